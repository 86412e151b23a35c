/*
 * Validation and error-message functions for the payment form's card number, expiry, security
 * code, partial amount and ZIP fields. Each is*Valid function returns a Boolean, and its matching
 * *Error function picks a string resource through the Context. Card rules depend only on the
 * number's first character: '3' means a 15-digit number and a 4-digit security code. Expiry checks
 * compare against a month and year captured once per process.
 */
package payment

import android.content.Context
import android.text.TextUtils
import app.graphql.ResourceIds
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formatting as MM/yy and splitting on the slash gives two-digit month and year strings; because
 * it is lazy, the clock is read only on first use and that value is reused afterwards.
 */
private val currentExpiryParts by lazy {
    SimpleDateFormat("MM/yy", Locale.US)
        .format(System.currentTimeMillis())
        .split("/")
}

/**
 * Allowed first characters; an empty number has a null first character and matches none of them.
 */
private val cardPrefixDigits = listOf('3', '4', '5', '6')

fun isCardNumberValid(cardNumber: String): Boolean {
    val firstChar = cardNumber.firstOrNull()
    if (cardPrefixDigits.none { firstChar == it }) {
        return false
    }
    // Numbers starting with '3' may have 15 digits; 16 digits are accepted for every prefix
    return if (firstChar == '3' && cardNumber.length == 15) {
        true
    } else {
        cardNumber.length == 16
    }
}

fun cardNumberError(
    cardNumber: String,
    context: Context,
): String {
    if (cardNumber.isBlank()) {
        return context.getString(ResourceIds.noError)
    }
    val firstChar = cardNumber.firstOrNull()
    val isAmexCard = firstChar != null && firstChar == '3'
    // Branches run in order, so a '3' number of the wrong length never reaches the 16-digit
    // branches.
    return when {
        isAmexCard && cardNumber.length != 15 -> context.getString(ResourceIds.cardNumberLength, 15)
        cardNumber.length == 16 -> context.getString(ResourceIds.invalidCardNumber)
        else -> context.getString(ResourceIds.cardNumberLength, 16)
    }
}

/**
 * Checks if expiration date format is valid
 */
fun isExpirationDateValid(expirationDate: String): Boolean {
    // Expects four digits with no separator; for example, "1133" gives month 11 and year 33.
    if (expirationDate.length != 4 || !TextUtils.isDigitsOnly(expirationDate)) {
        return false
    }
    val month = expirationDate.take(2).toInt()
    val year = expirationDate.takeLast(2).toInt()
    return month in 1..12 && isExpiryNotPast(month, year)
}

/**
 * Checks if expiration date is not in the past
 */
private fun isExpiryNotPast(
    month: Int,
    year: Int,
): Boolean {
    val currentMonth = currentExpiryParts.first().toInt()
    val currentYear = currentExpiryParts.last().toInt()
    // A month earlier than the current one needs a later year; otherwise the same year is enough.
    // With current month 6 and year 40, 05/41 passes, 05/40 fails and 06/40 passes.
    return if (month < currentMonth) year > currentYear else year >= currentYear
}

/**
 * Returns error message for expiration date validation
 */
fun expirationDateError(
    expirationDate: String,
    context: Context,
): String {
    if (expirationDate.length != 4 || !TextUtils.isDigitsOnly(expirationDate)) {
        return context.getString(ResourceIds.invalidExpirationDate)
    }
    val month = expirationDate.take(2).toInt()
    val year = expirationDate.takeLast(2).toInt()
    // After the format check, a month above 12 is reported before a date in the past.
    return when {
        month > 12 -> context.getString(ResourceIds.invalidExpirationDate)
        !isExpiryNotPast(month, year) -> context.getString(ResourceIds.expirationDateInPast)
        else -> context.getString(ResourceIds.invalidExpirationDate)
    }
}

/**
 * Validates partial payment amount
 */
fun isPartialPaymentValid(
    partialAmount: Double?,
    fullAmount: Double?,
): Boolean = partialAmount != null && partialAmount != 0.0 && partialAmount < (fullAmount ?: 0.0)

/**
 * Checks if security code length is valid
 */
fun isSecurityCodeValid(
    securityCode: String,
    cardNumber: String,
): Boolean {
    val firstChar = cardNumber.firstOrNull()
    val isAmexCard = firstChar != null && firstChar == '3'
    val expectedLength = if (isAmexCard) 4 else 3
    return securityCode.length == expectedLength
}

/**
 * Returns error message for partial payment amount validation
 */
fun partialAmountError(
    partialAmount: Double?,
    fullAmount: Double?,
    context: Context,
): String =
    when {
        // Checked in order: missing, zero, then above the full amount, where a null full amount
        // counts as 0.
        partialAmount == null -> context.getString(ResourceIds.amountRequired)
        partialAmount == 0.0 -> context.getString(ResourceIds.amountZero)
        partialAmount > (fullAmount ?: 0.0) -> context.getString(ResourceIds.amountTooHigh)
        else -> context.getString(ResourceIds.amountRequired)
    }

/**
 * Returns error message for security code validation
 */
fun securityCodeError(
    securityCode: String,
    cardNumber: String,
    context: Context,
): String {
    val firstChar = cardNumber.firstOrNull()
    val isAmexCard = firstChar != null && firstChar == '3'

    return when {
        // The 4-digit rule for '3' cards is tested before the general 3-digit rule.
        isAmexCard && securityCode.length != 4 -> context.getString(ResourceIds.securityCodeLength, 4)
        securityCode.length != 3 -> context.getString(ResourceIds.securityCodeLength, 3)
        else -> context.getString(ResourceIds.noError)
    }
}

/**
 * Checks if ZIP code format is valid
 */
fun isZipCodeValid(zipCode: String): Boolean = zipCode.length == 5

/**
 * Returns error message for ZIP code validation
 */
fun zipCodeError(
    zipCode: String,
    context: Context,
): String =
    if (zipCode.isBlank()) {
        // Blank input gets the noError string; any other text is reported as invalid, because
        // isZipCodeValid needs exactly 5 characters.
        context.getString(ResourceIds.noError)
    } else {
        context.getString(ResourceIds.zipCodeInvalid)
    }
