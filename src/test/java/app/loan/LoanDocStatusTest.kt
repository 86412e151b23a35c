/*
 * Tests LoanDocStatus.fromValue, which maps the status text shown for a requested document to an
 * enum value, including counted phrases and empty or unknown text.
 */
package app.loan

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Requested documents and their review: the document status read from the server's text. */
class LoanDocStatusTest {

    @Test
    fun displayPhrasesAndKeysMapToTheirStatus() {
        // Phrases with a count are matched by their wording. "2 Uploads Rejected" gives REJECTED,
        // while plain "3 Uploads" gives INCOMPLETE.
        assertEquals(LoanDocStatus.REJECTED, LoanDocStatus.fromValue("2 Uploads Rejected"))
        assertEquals(LoanDocStatus.INCOMPLETE, LoanDocStatus.fromValue("3 Uploads"))
        assertEquals(LoanDocStatus.INCOMPLETE, LoanDocStatus.fromValue("Get Started"))
        assertEquals(LoanDocStatus.COMPLETE, LoanDocStatus.fromValue("Completed"))
        assertEquals(LoanDocStatus.PROCESSING, LoanDocStatus.fromValue("Processing"))
    }

    @Test
    fun noTextIsUndefinedAndUnknownTextIsNoStatus() {
        // Null and empty text both give UNDEFINED, while text that matches nothing gives null, so
        // callers must handle both.
        assertEquals(LoanDocStatus.UNDEFINED, LoanDocStatus.fromValue(null))
        assertEquals(LoanDocStatus.UNDEFINED, LoanDocStatus.fromValue(""))
        assertNull(LoanDocStatus.fromValue("Archived"))
    }
}
