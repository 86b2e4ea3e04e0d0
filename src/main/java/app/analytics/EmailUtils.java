package app.analytics;

import A3.p_2;

import android.util.Patterns;

import g5.j_2;
import g5.m_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.regex.Matcher;

public abstract class EmailUtils {
    
    /**
     * Returns the first item failing the email check, or null when all pass or the input is null
     * or flagged by m_2.O.
     */
    @Nullable
    public static final String firstNonEmailItem(@Nullable String commaList) {
        if (null == commaList || m_2.O(commaList)) {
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
        if (null == commaList || m_2.O(commaList)) {
            return p_2.i();
        }
    
        // Normalizes with toCommas set before splitting on ",".
        String normalizedList = normalizeSeparators(commaList, true);
        
        List<String> strings = m_2.m0(normalizedList, new String[]{","}, false, 0, 6, null);
        return strings;
    }
    
    @Nullable
    public static final String firstListItem(@Nullable String commaList) {
        List<String> strings = splitCommaList(commaList);
     
        return (String) p_2.g0(strings);
    }
    
    public static final boolean isEmailAddress(@Nullable final String email) {
        if (null == email || m_2.O(email)) {
            return false;
        }
    
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(email);
        return matcher.matches();
    }
    
    /**
     * Null or m_2.O-flagged input gives false, yet an empty item list gives true.
     */
    public static final boolean allEmailAddresses(@Nullable final String emailList) {
        if (null == emailList || m_2.O(emailList)) {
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
        if (null == commaList || m_2.O(commaList)) {
            return "";
        }
    
        // The pattern matches any run of whitespace and commas, so "a, ,b" holds one run between a
        // and b.
        String multipleSpace = m_2.G0(new j_2("[\\s,]+").f(commaList, " ")).toString();
        // toCommas selects which m_2.u call runs, and the two calls swap the space and comma
        // arguments.
        String normalizedList = toCommas ? m_2.u(multipleSpace, " ", ",", false, 4, null) : m_2.u(multipleSpace, ",", " ", false, 4, null);
        return normalizedList;
    }
}
