package app.ui.util

import android.content.res.Resources
import android.util.TypedValue
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt

/**
 * @return The pixels corresponding to the given dps.
 * @receiver [Float]
 */
fun Float.dpToRoundedPx(resources: Resources) = dpToPx(resources).roundToInt()

/**
 * @see [dpToRoundedPx]
 * @receiver [Float]
 */
fun Float.dpToPx(resources: Resources) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        resources.displayMetrics
)

/**
 * Rounds a floating-point number to n decimals.
 * @receiver [Float]
 */
fun Float.roundToDecimals(decimals: Int): Float {
    // With decimals = 2 the multiplier is 100: 3.14159f becomes rint(314.159) = 314, then 3.14.
    // Zero or negative decimals keep the multiplier at 1, which rounds to a whole number.
    var multiplier = 1f

    (0 until decimals).forEach {
        multiplier *= 10
    }

    return Math.rint((this * multiplier).toDouble()).toFloat() / multiplier
}

/**
 * Formats a number into a currency string rule
 */
fun Number.formatCurrency(): String = NumberFormat.getCurrencyInstance().apply {
    // The currency is fixed to USD, but symbol placement and separators follow the default locale.
    // With no fraction digits, 1234.6 formats as $1,235 in en-US.
    currency = Currency.getInstance(Locale.US)
    maximumFractionDigits = 0
}.format(this)

/**
 * Formats a number into a currency string rule and by default enables
 * currency grouping (100,000.00 instead of 100000.00).
 */
fun Number.formatCurrencyWithGrouping(useGrouping: Boolean = true): String = NumberFormat.getCurrencyInstance().apply {
    currency = Currency.getInstance(Locale.US)
    maximumFractionDigits = 2
    isGroupingUsed = useGrouping
}.format(this)

/**
 * Returns a percent from a number
 *
 * `30 becomes 30.00%`
 * `30.10f becomes 30.10%`
 */
fun Number.formatPercent(): String = DecimalFormat("#.00").format(this) + "%"

/**
 * Returns a percent from a number, truncated to an integer.
 *
 * `30 becomes 30%`
 * `30.10f becomes 30%`
 */
fun Number.formatPercentInt() = DecimalFormat("#").format(toInt()) + "%"
