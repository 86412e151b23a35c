package app.ui.util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Null becomes 0.0.
 */
fun Double?.unboxOrZero(): Double = this ?: 0.0

fun Double.roundTo(decimals: Int): Double = String.format(Locale.US, "%.${decimals}f", this).toDouble()

/**
 * Formats amount to US dollars currency string.
 * If you set [wholeNumber] parameter to true, it will remove any decimal points
 * [NumberFormat.setMaximumFractionDigits] from the result string.
 */
fun Double.formatCurrency(wholeNumber: Boolean = false): String {
    // Grouping and symbol placement follow the default locale. Only the currency is fixed to USD.
    return NumberFormat.getCurrencyInstance().apply {
        currency = Currency.getInstance(Locale.US)
        if (wholeNumber) {
            // NumberFormat rounds half-even by default, so 2.5 gives "$2" and 3.5 gives "$4" in a
            // US locale.
            maximumFractionDigits = 0
        }
    }.format(this)
}
