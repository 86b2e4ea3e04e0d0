/*
 * Holds stateless helpers for resource lookups, JSON array extraction, keyboard control, coloring
 * text, comparing doubles approximately, escaping CSV fields and formatting. Most lookups go
 * through the application-wide Resources and Context from LLDApplication, so the application must
 * be set up before they are called. The object keeps no state of its own, and each function works
 * independently. Extension functions such as scaleRecyclerFling, toColoredSpannable and
 * approxEquals are members of the object, so callers need AppUtils in scope to use them.
 */
package app.analytics

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupMenu
import androidx.annotation.DimenRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.attr.BaseFragment
import java.text.NumberFormat
import java.time.LocalDate
import java.util.Locale
import java.util.UUID
import kotlin.math.absoluteValue
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.MainActivity
import org.json.JSONException
import org.json.JSONObject

object AppUtils {

/**
 * Doubles a private value of the pager's inner [RecyclerView] via reflection.
 */
fun ViewPager2.scaleRecyclerFling() {
    // Reads ViewPager2's private mRecyclerView field; getDeclaredField throws NoSuchFieldException
    // if the field is not present in the linked library.
    val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
        isAccessible = true
    }.get(this) as RecyclerView
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
        isAccessible = true
    }
    val touchSlop = touchSlopField.get(recyclerView) as Int
    // Doubles the slop on each call, so calling it twice on the same pager leaves it at four times
    // the original.
    touchSlopField.set(recyclerView, touchSlop * 2)
}

/**
 * Text outside the outer braces is dropped, so "cb({\"items\":[{\"a\":1}]})" parses as
 * {"items":[{"a":1}]}. With no '{', indexOf gives -1 and substring throws, and a missing arrayName
 * makes getJSONArray throw JSONException.
 */
@Throws(JSONException::class)
fun parseJsonArray(json: String, arrayName: String): List<JSONObject> {
    // Extract the content between the first '{' and the last '}'
    val cleanedJson = json
            .substring(json.indexOf("{"), json.lastIndexOf("}") + 1)

    val jsonObject = JSONObject(cleanedJson)
    val jsonArray = jsonObject.getJSONArray(arrayName)
    val jsonList = mutableListOf<JSONObject>()
    for (i in 0 until jsonArray.length()) {
        jsonList.add(jsonArray.getJSONObject(i))
    }
    return jsonList
}

/**
 * Reads a raw resource and returns its content as a string.
 */
fun readRawResource(res: Resources, resourceId: Int): String {
    return res.openRawResource(resourceId).bufferedReader().use { it.readText() }
}

fun getStringResourceByName(resourceName: String): String {
    // getIdentifier returns 0 for an unknown name, and that case gives an empty string instead of
    // throwing.
    return LLDApplication.getAppResources().getIdentifier(resourceName, "string", LLDApplication.getAppContext().packageName)
            .let { resourceId ->
                if (resourceId != 0) LLDApplication.getAppContext().getString(resourceId) else ""
            }
}

fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Both values come from the system Resources, so they give the whole display's metrics rather than
 * the app's configuration, and are read again on each access.
 */
val screenHeight: Int
    get() = Resources.getSystem().displayMetrics.heightPixels
val screenWidth: Int
    get() = Resources.getSystem().displayMetrics.widthPixels

/**
 * Truncates toward zero; a height of 2339 gives 584.
 */
fun quarterScreenHeight(): Int = (screenHeight * 0.25).toInt()

fun getPluralString(resId: Int, intQuantity: Int, vararg formatArgs: Any): String {
    return LLDApplication.getAppResources().getQuantityString(resId, intQuantity, *formatArgs)
}

// Applies a fixed foreground color to the whole string
fun String?.toColoredSpannable(): Spannable? {
    // Null input gives null, a blank string gives an empty builder, and otherwise the whole text
    // gets one color span.
    if (this == null) return null
    return if (isBlank()) {
        SpannableStringBuilder("")
    } else {
        val span = ForegroundColorSpan(LLDApplication.getAppResources().getColor(2131099671, null))
        SpannableStringBuilder(this).apply {
            setSpan(
                    span,
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


}

/**
 * Generates new [UUID] and converts it to the uppercase string.
 */
@JvmStatic
fun generateUuid(): String = UUID.randomUUID().toString().uppercase(Locale.ROOT)

/**
 * Shifts a left by 16 bits and adds b; a = 3 and b = 5 give 3 * 65536 + 5 = 196613.
 */
fun combineIntPair(a: Int, b: Long): Long {
    return (a.toLong() shl 16) + b
}

@JvmStatic
fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
    return LLDApplication.getAppResources().getString(resId, *formatArgs)
}

fun restartApp(activity: FragmentActivity, fragment: BaseFragment) {
    val intent: Intent = Intent(activity, MainActivity::class.java)
    // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task; exiting the runtime afterwards
    // kills the current process.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    fragment.startActivity(intent)
    Runtime.getRuntime().exit(0)
}

/**
 * Returns an empty string if the resource id is 0.
 */
@JvmStatic @JvmOverloads
fun getStringOrEmpty(resId: Int, res: Resources = LLDApplication.getAppResources()): String {
    if (resId == 0) return ""
    return res.getString(resId)
}

/**
 * Used to show keyboard programmatically. Set [toEnd] to move cursor of an [EditText] to end of text.
 */
fun showKeyboard(v: View, toEnd: Boolean = false) {
    (LLDApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(v, 0)
    if (toEnd && v is EditText) {
        // Posting defers the cursor move until queued view work has run, so the selection lands at
        // the end of the text as laid out.
        v.post { v.setSelection(v.length()) }
    }
}

/**
 * Used to hide keyboard programmatically.
 */
fun hideKeyboard(v: View) {
     (LLDApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(v.windowToken, 0);
}

/**
 * Null counts as the minimum date.
 */
fun isMinDate(date: LocalDate?): Boolean {
    return date == null || date == LocalDate.MIN
}

/**
 * Checks if the double is zero or null.
 */
fun Double?.isZero(): Boolean {
    // Null is treated as zero.
    this ?: return true
    return this.approxEquals(0.0)
}

fun buildWarningText() : Spannable {
    val warningString = getStringOrEmpty(2132017664)
    val spannable: Spannable = SpannableStringBuilder(warningString)
    spannable.setSpan(
            ForegroundColorSpan(LLDApplication.getAppResources().getColor(2131099666, null)),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

/**
 * Checks if the double values has approx difference less then 0.000001.
 */
fun Double.approxEquals(other: Double): Boolean {
    // The comparison is strict, so a difference of exactly 0.000001 is not equal.
    return (this - other).absoluteValue < 0.000001
}

fun approxEqualsInt(value: Double, other: Int): Boolean {
    return value.approxEquals(other.toDouble())
}

/**
 * Checks if the double values has approx difference less [distance].
 */
fun approxEqualsWithin(value: Double?, other: Double?, distance: Double): Boolean {
    // Null on either side counts as 0.0; null against 0.5 within distance 1.0 gives true.
    return ((value ?: 0.0) - (other ?: 0.0)).absoluteValue < distance
}

/**
 * Prepares a CSV field: quotes are doubled and line breaks are replaced with spaces.
 */
fun escapeCsvField(field: String?): String? {
    // Only "\n" is replaced, so a "\r" stays, and the field is not wrapped in quotes.
    return field?.replace("\"", "\"\"")?.replace("\n", " ")
}

fun setForceShowIcon(popupMenu: PopupMenu, forceShow: Boolean) {
    popupMenu.setForceShowIcon(forceShow)
}

fun formatPercent(percent: Float, maxDigits: Int): String {
    return with(NumberFormat.getPercentInstance()) {
        maximumFractionDigits = maxDigits
        // The percent format multiplies by 100 and uses the default locale; 0.1234 with maxDigits
        // 1 gives "12.3%" in an English locale.
        format(percent)
    }
}

fun dimensionPixelSize(@DimenRes resourceId: Int): Int {
    // getDimension returns a float that toInt truncates, so 10.7 px becomes 10.
    return LLDApplication.getAppResources().getDimension(resourceId).toInt()
}
}
