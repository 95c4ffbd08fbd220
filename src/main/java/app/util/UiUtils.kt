/*
 * Provides stateless UI helpers: a natural string comparison, rendering a view into a bitmap,
 * colour and dimension lookups, title-casing, and list conversions. Each function works only on
 * its arguments.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * After lowercasing both strings, one marker walks each string. Equal characters advance both
 * markers. Digit runs are read whole and added to running totals. A mismatch adds both character
 * codes and stops. The result is the difference of the two totals.
 */
fun String.compareNatural(other: String, withNumericalCompare: Boolean, interpretNumbersWithReversePrecedence: Boolean = false): Int {
    val s1 = this.lowercase(Locale.ROOT)
    val s2 = other.lowercase(Locale.ROOT)
    if (!withNumericalCompare) {
        return s1.compareTo(s2)
    }
    if (s1 == s2) {
        return 0
    }
    var thisMarker = 0
    var thatMarker = 0
    var s1Num = 0
    var s2Num = 0
    while (thisMarker < s1.length || thatMarker < s2.length) {
        if (s1Num != s2Num) {
            break
        }
        // When one string runs out, the other's leftover length decides the order; for example,
        // "ab" against "abcd" gives 0 - 2 = -2.
        if (thisMarker < s1.length && thatMarker >= s2.length) {
            s1Num += s1.length - thisMarker
            break
        } else if (thatMarker < s2.length && thisMarker >= s1.length) {
            s2Num += s2.length - thatMarker
            break
        }

        if (s1[thisMarker].isDigit() && s2[thatMarker].isDigit()) {
            // The lead character of this field is a number. Compare the entire number
            // strings as numbers.
            var thisNumStr = ""
            var thatNumStr = ""
            var thisChar: Char
            var thatChar: Char
            while (thisMarker < s1.length && s1[thisMarker].isDigit()) {
                thisChar = s1[thisMarker]
                thisNumStr += thisChar
                thisMarker++
            }
            while (thatMarker < s2.length && s2[thatMarker].isDigit()) {
                thatChar = s2[thatMarker]
                thatNumStr += thatChar
                thatMarker++
            }
            // For "item9" against "item10", the letters match and then 9 and 10 are added, giving
            // -1, so "item9" sorts first. With reverse precedence the numbers swap and the result
            // is 1.
            s1Num += if (interpretNumbersWithReversePrecedence) thatNumStr.toInt() else thisNumStr.toInt()
            s2Num += if (interpretNumbersWithReversePrecedence) thisNumStr.toInt() else thatNumStr.toInt()
        } else if (s1[thisMarker] == s2[thatMarker]) { //compares symbols or letters
            // These characters are the same. Advance both markers.
            thisMarker++
            thatMarker++
        } else {
            // A digit facing a non-digit also lands here and is decided by character code.
            s1Num += s1[thisMarker].code
            s2Num += s2[thatMarker].code
            break
        }
    }
    return s1Num - s2Num
}

/**
 * Forces the view to be measured, laid out and drawn into a new bitmap.
 **/
fun viewToBitmap(context: Context, view: View): Bitmap {
    val displayMetrics = context.resources.displayMetrics
    view.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    // The view is laid out across the whole display, while the bitmap takes the view's measured
    // size.
    view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
    view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    view.buildDrawingCache()
    val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}

fun List<Long>.toCalendarList(): List<Calendar> {
    return map { millis ->
        val calendar = Calendar.getInstance()
        calendar.time = Date(millis)
        calendar
    }
}

fun getColorCompat(context: Context, code: Int): Int = ContextCompat.getColor(
    context,
    code
)

/**
 * Null, empty and unparseable input all give the same fallback colour, because parseColor throws
 * on bad input.
 */
fun parseColorOrDefault(color: String?): Int = runCatching {
    when {
        color.isNullOrEmpty() -> Color.parseColor("#0073BD")
        else -> Color.parseColor(color)
    }
}.getOrElse {
    Color.parseColor("#0073BD")
}

private fun getDimenPixelSize(res: Resources, identifier: String): Int {
    // getIdentifier returns 0 when the platform has no dimen of that name, and then 0 pixels is
    // returned.
    val resourceId: Int = res.getIdentifier(identifier, "dimen", "android")
    return if (resourceId > 0) {
        res.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun getStatusBarHeight(res: Resources): Int {
    return getDimenPixelSize(res, "status_bar_height")
}

/**
 * Lowercases the string, then uppercases the first character and each character that follows
 * whitespace, '(' or a digit; for example, "GARE (NORD) 2b" becomes "Gare (Nord) 2B".
 */
fun String.createTitleCase(): String {
    var isPrevCharacterSkippable = true // initial true because start of input is equal end of line
    val chars = this.lowercase(Locale.ROOT).toCharArray()
    val size = length
    for (i in 0 until size) {
        val ch = chars[i]
        if (ch.isWhitespace() || ch == '(' || ch.isDigit()) {
            isPrevCharacterSkippable = true
        } else if (isPrevCharacterSkippable) {
            chars[i] = ch.uppercaseChar()
            isPrevCharacterSkippable = false
        }
    }
    return String(chars)
}

/**
 * The keys are the list positions 0, 1, 2 and so on, appended in increasing order.
 */
fun <T> List<T>.toSparseArray(): SparseArray<T> {
    return SparseArray<T>().apply {
        forEachIndexed { index, t ->
            append(index, t)
        }
    }
}

/**
 * The functions of this file under the `UiUtils.name(...)` form that Kotlin callers use.
 */
object UiUtils {
    fun parseColorOrDefault(color: String?) = app.util.parseColorOrDefault(color)
    fun getColorCompat(context: Context, code: Int) = app.util.getColorCompat(context, code)
    fun getStatusBarHeight(res: Resources) = app.util.getStatusBarHeight(res)
    fun viewToBitmap(context: Context, view: View) = app.util.viewToBitmap(context, view)
}
