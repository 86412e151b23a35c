/*
 * Calls the payment validators with fixed inputs: card numbers by prefix and length, expiry
 * strings relative to the current year, security code length by card, and partial amounts against
 * a total.
 */
package payment

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CardValidationTest {

    @Test
    fun cardNumbersNeedAKnownPrefixAndTheirLength() {
        assertTrue(isCardNumberValid("4111111111111111"))
        assertTrue(isCardNumberValid("378282246310005"))     // '3' cards may have 15 digits
        assertFalse(isCardNumberValid("411111111111111"))    // 15 digits only for '3'
        assertFalse(isCardNumberValid("7111111111111111"))   // unknown prefix
        assertFalse(isCardNumberValid(""))
    }

    @Test
    fun expiryMustBeFourDigitsAValidMonthAndNotPast() {
        val now = Calendar.getInstance()
        val nextYear = (now.get(Calendar.YEAR) + 1) % 100
        // Adding 99 instead of subtracting 1 keeps the result in 0 to 99, so when the year's last
        // two digits are 00 it gives 99 rather than -1.
        val lastYear = (now.get(Calendar.YEAR) + 99) % 100
        assertTrue(isExpirationDateValid("%02d%02d".format(1, nextYear)))
        assertFalse(isExpirationDateValid("%02d%02d".format(12, lastYear)))
        // Month 13 with a future year fails on the month alone.
        assertFalse(isExpirationDateValid("13%02d".format(nextYear)))
        assertFalse(isExpirationDateValid("12/3"))
    }

    @Test
    fun securityCodeLengthFollowsTheCardAndPartialPaymentsStayBelowTheTotal() {
        assertTrue(isSecurityCodeValid("1234", "378282246310005"))
        assertFalse(isSecurityCodeValid("123", "378282246310005"))
        assertTrue(isSecurityCodeValid("123", "4111111111111111"))
        assertTrue(isPartialPaymentValid(50.0, 100.0))
        // An amount equal to the total, zero or null is refused, while 50 of 100 passes.
        assertFalse(isPartialPaymentValid(100.0, 100.0))
        assertFalse(isPartialPaymentValid(0.0, 100.0))
        assertFalse(isPartialPaymentValid(null, 100.0))
    }
}
