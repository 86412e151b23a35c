package contacts

import app.loan.LoanBorrower
import org.json.JSONObject
import util.optBooleanValue
import util.optMappedObject

internal object BorrowerJsonMapper : (JSONObject) -> AbstractContact.BorrowerContact {
    /**
     * A missing is_co_borrower means a primary borrower. The nested "borrower" object is parsed by
     * LoanBorrower's own mapper.
     */
    override fun invoke(it: JSONObject) = AbstractContact.BorrowerContact(
        contactId = ContactJson.fromJsonWithDefault(it, ContactType.BORROWER, "contact_guid"),
        isCoBorrower = it.optBooleanValue("is_co_borrower", default = false),
        borrower = it.optMappedObject("borrower", LoanBorrower.jsonMapper())
    )
}
