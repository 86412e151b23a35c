/*
 * Checks the update and remove loan-partner mutations, both built from a LoanPartnerUpdate input.
 * The variables helper serializes an operation's variables into a JSONObject, and loanAfter is a
 * shared loan response read back through each mutation's adapter. Only the Optional input fields
 * given as Present are written, under snake_case keys inside a loan_partner object. isBuyerAgent
 * is passed as a plain Boolean and is written in both tests. The loan read back exposes its agents
 * through a loanAgent fragment, plus a list of partners.
 */
package app.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import lending.LoanPartnerUpdate
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** Managing a loan's agents and partners: setting and removing an agent, and the loan's agents read back. */
class LoanPartnerMutationsTest {

    /**
     * serializeVariables writes only bare pairs, so the helper adds the enclosing object and
     * flushes before parsing the buffer's text.
     */
    private fun variables(operation: Operation<*>): JSONObject {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).apply {
            beginObject()
            operation.serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
            flush()
        }
        return JSONObject(buffer.readUtf8())
    }

    /**
     * buyer_agent is filled, seller_agent is null, and partners holds one entry with a null user,
     * so each nullable branch of the loan gets read.
     */
    private val loanAfter = """{"buyer_agent":{"__typename":"LoanPartner","id":"LP1","full_name":"Ann Lee",
        "partner":{"id":"P1","guid":"GP1","full_name":"Ann Lee","profile_img_url":null,"phone":"555-0100",
          "unformatted_phone":"5550100","unformatted_office_phone":null,"email":"ann@example.com",
          "user":{"company":{"name":"Lee Realty"}}}},
        "seller_agent":null,
        "partners":[{"id":"P9","guid":"GP9","full_name":"Title Co","profile_img_url":null,"phone":null,
          "unformatted_phone":null,"unformatted_office_phone":null,"email":null,"user":null}]}"""

    @Test
    fun settingABuyersAgentSendsTheLoanAndPartnerAndReadsTheAgentsBack() {
        // Only loanGuid and partnerGuid are Present. The key-set check below shows the ID-based
        // fields are not sent.
        val mutation = UpdateLoanPartnerMutation(LoanPartnerUpdate(isBuyerAgent = true,
            loanGuid = Optional.Present("L1"), partnerGuid = Optional.Present("GP1")))

        val sent = variables(mutation).getJSONObject("loan_partner")
        assertEquals(setOf("is_buyer_agent", "loan_guid", "partner_guid"), sent.keySet())
        assertEquals(true, sent.getBoolean("is_buyer_agent"))

        val loan = mutation.adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(
            """{"update_loan_partners":{"loan":$loanAfter}}""")), CustomScalarAdapters.Empty).update_loan_partners!!.loan!!
        // Within loanAgent, the partner object is read as user and that partner's own user object
        // as user.user, so two levels share one name.
        val agent = loan.buyer_agent!!.loanAgent
        assertEquals("GP1", agent.user?.guid)
        assertEquals("Lee Realty", agent.user?.user?.company?.name)
        assertNull(loan.seller_agent)
        // The partner entry's user is null, and only its full_name is checked.
        assertEquals("Title Co", loan.partners!!.single().full_name)
    }

    @Test
    fun removingASellersAgentSendsItAsNotTheBuyersAgent() {
        // Removal uses the ID fields instead of the GUID fields, with isBuyerAgent false.
        val mutation = RemoveLoanPartnerMutation(LoanPartnerUpdate(isBuyerAgent = false, loanId = Optional.Present("7"),
            partnerId = Optional.Present("P3")))

        val sent = variables(mutation).getJSONObject("loan_partner")
        assertFalse(sent.getBoolean("is_buyer_agent"))
        assertEquals("7", sent.getString("loan_id"))
        assertEquals("P3", sent.getString("partner_id"))

        // The same loan response is reused under remove_loan_partner, the remove mutation's own
        // root field.
        val loan = mutation.adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(
            """{"remove_loan_partner":{"loan":$loanAfter}}""")), CustomScalarAdapters.Empty).remove_loan_partner!!.loan!!
        // full_name from the JSON is read as fullName on the agent fragment.
        assertEquals("Ann Lee", loan.buyer_agent!!.loanAgent.fullName)
    }
}
