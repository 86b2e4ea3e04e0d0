/*
 * Splits address lists separated by commas or whitespace into items and checks each item against
 * Android's Patterns.EMAIL_ADDRESS. normalizeSeparators collapses each run of spaces and commas
 * into one separator, and splitCommaList splits its comma form. The first-item, first-failure and
 * all-valid checks each build on that split list.
 */
package app.analytics;

import kotlin.collections.CollectionsKt;

import android.util.Patterns;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.regex.Matcher;

public abstract class EmailUtils {
    
    /**
     * Returns the first item failing the email check, or null when all pass or the input is null
     * or blank.
     */
    @Nullable
    public static final String firstNonEmailItem(@Nullable String commaList) {
        if (null == commaList || StringsKt.isBlank(commaList)) {
            return null;
        }
        
        List<String> items = splitCommaList(commaList);
        for (String item : items) {
            if (!isEmailAddress(item)) {
                return item;
            }
        }
        return null;
    }
    
    @NotNull
    public static final List<String> splitCommaList(@Nullable String commaList) {
        if (null == commaList || StringsKt.isBlank(commaList)) {
            return CollectionsKt.emptyList();
        }
    
        String normalizedList = normalizeSeparators(commaList, true);
        
        // With ignoreCase false and limit 0, split returns every piece; a single address with no
        // separator comes back as a one-item list.
        List<String> strings = StringsKt.split(normalizedList, new String[]{","}, false, 0);
        return strings;
    }
    
    @Nullable
    public static final String firstListItem(@Nullable String commaList) {
        List<String> strings = splitCommaList(commaList);
     
        // Null or blank input yields the empty list, so firstOrNull returns null.
        return CollectionsKt.firstOrNull(strings);
    }
    
    public static final boolean isEmailAddress(@Nullable final String email) {
        if (null == email || StringsKt.isBlank(email)) {
            return false;
        }
    
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(email);
        return matcher.matches();
    }
    
    /**
     * Null or blank input gives false, yet an empty item list gives true.
     */
    public static final boolean allEmailAddresses(@Nullable final String emailList) {
        if (null == emailList || StringsKt.isBlank(emailList)) {
            return false;
        }
        
        List<String> strings = splitCommaList(emailList);
        if (null != strings && !strings.isEmpty()) {

            for (String string : strings) {
                if (!isEmailAddress(string)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
    
    @NotNull
    public static final String normalizeSeparators(@Nullable String commaList, boolean toCommas) {
        if (null == commaList || StringsKt.isBlank(commaList)) {
            return "";
        }
    
        String multipleSpace = StringsKt.trim(new Regex("[\\s,]+").replace(commaList, " ")).toString();
        // toCommas selects which replace call runs, and the two calls swap the space and comma
        // arguments.
        String normalizedList = toCommas ? StringsKt.replace(multipleSpace, " ", ",", false) : StringsKt.replace(multipleSpace, ",", " ", false);
        return normalizedList;
    }
}
