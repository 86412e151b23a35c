/*
 * Tests the Validators singleton's email and phone checks, including that null and empty input are
 * refused.
 */
package app.loans

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {
    @Test
    fun emailAndPhoneAreCheckedAndEmptyValuesRefused() {
        // An address with nothing after the @ is refused.
        assertTrue(Validators.INSTANCE.isEmail("jo@example.com"))
        assertFalse(Validators.INSTANCE.isEmail("jo@"))
        assertFalse(Validators.INSTANCE.isEmail(null))
        assertTrue(Validators.INSTANCE.isPhone("555-123-4567"))
        assertFalse(Validators.INSTANCE.isPhone(""))
    }
}
