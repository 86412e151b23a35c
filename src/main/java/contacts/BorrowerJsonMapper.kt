/*
 * Maps a borrower JSON object to a BorrowerContact, with a BORROWER id read from the contact_guid
 * key.
 */
package contacts

import app.loan.LoanBorrower
import org.json.JSONObject
import app.ui.util.optBooleanValue
import app.ui.util.optMappedObject

internal object BorrowerJsonMapper : (JSONObject) -> AbstractContact.BorrowerContact {
    /**
     * A missing is_co_borrower reads as false, and the nested "borrower" object goes through
     * LoanBorrower's own mapper.
     */
    override fun invoke(it: JSONObject) = AbstractContact.BorrowerContact(
        contactID = ContactJson.fromJsonWithDefault(it, ContactType.BORROWER, "contact_guid"),
        isCoBorrower = it.optBooleanValue("is_co_borrower", default = false),
        loanBorrower = it.optMappedObject("borrower", LoanBorrower.jsonMapper())
    )
}
