/*
 * Tests LoanKey's Parcelable round trip and its equality. The throughParcel helper lets a test
 * write any values, including ones a real key never writes, and read them back through CREATOR.
 */
package app.loan

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loan key that screens hand each other as the `abstract_loan_id` extra. */
@RunWith(RobolectricTestRunner::class)
class LoanKeyTest {

    private fun throughParcel(write: (Parcel) -> Unit): LoanKey {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            // Writing leaves the data position at the end, so it is reset to zero before CREATOR
            // reads.
            parcel.setDataPosition(0)
            return LoanKey.CREATOR.createFromParcel(parcel)
        } finally {
            // recycle runs in finally, so the parcel goes back to the pool even when reading
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun aKeyComesBackFromAParcelWithItsTypeAndAlternateId() {
        val key = LoanKey(LoanType.LOAN_APP, "A1", "55")
        val back = throughParcel { key.writeToParcel(it, 0) }

        assertEquals(LoanType.LOAN_APP, back.loanType)
        assertEquals("A1", back.guid)
        assertEquals("55", back.alternateId)
    }

    @Test
    fun anUnknownTypeReadsAsALoanAndAMissingGuidAsAnUnusableKey() {
        // Writes a type int that names no loan type, then a null guid and a null alternate id, in
        // the order the reader takes them.
        val back = throughParcel { it.writeInt(99); it.writeString(null); it.writeString(null) }

        assertEquals(LoanType.LOAN, back.loanType)
        // A null alternate id reads back as an empty string.
        assertEquals("", back.alternateId)
        assertFalse(LoanKeys.isUsable(back))
    }

    @Test
    fun keysAreTheSameLoanByTypeAndGuidOnly() {
        // alternateId is left out of equality, so keys that differ only there are the same loan.
        assertEquals(LoanKey(LoanType.LOAN, "L1", "7"), LoanKey(LoanType.LOAN, "L1", "8"))
        assertNotEquals(LoanKey(LoanType.LOAN, "L1"), LoanKey(LoanType.REMOTE_LOAN, "L1"))
        // A blank alternate id falls back to the guid.
        assertEquals("L1", LoanKey(LoanType.LOAN, "L1", " ").alternateId)
    }
}
