/*
 * Tests LoanMapper, which maps the overview fragments of two GraphQL queries, one for a loan and
 * one for a loan application, into the screen's SylaVio model. Responses are parsed with the same
 * custom scalar setup as the app's client, so ISO8601DateTime strings go through DateAdapter
 * before mapping. One test covers a loan with borrower, co-borrower, agents and an embedded
 * application. The other covers a loan application whose borrower comes from its app user.
 */
package app.mapper2

import app.graphql.GetLoanAppSylaVioQuery
import app.graphql.GetSylaVioQuery
import app.loan2.Borrower
import app.loan2.SylaVio
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The loan overview for the loan officer: the overview read from the server and mapped for the screen. */
class LoanMapperTest {

    // As the app's GraphQL client registers it (api/ApiClients.kt).
    private val scalars = CustomScalarAdapters.Builder()
        .add(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter()).build()

    /**
     * One generic extension lets both query types parse through their own adapter with the scalar
     * adapters above.
     */
    private fun <D : Query.Data> Query<D>.parse(json: String): D =
        adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), scalars)

    @Test
    fun aLoanOverviewNamesItsBorrowersAgentsAndApplication() {
        // Some fields arrive null, some flags as strings, and the two agents differ: one has a
        // partner and one does not.
        val data = GetSylaVioQuery("L1").parse("""{"loan":{"__typename":"Loan","id":"7","guid":"L1",
            "allow_credit_order":true,"allow_prequal":false,"allow_pre_approval":null,"allow_voa_order":true,
            "has_voa_order":false,"pending_voa_orders":2,"latest_loan_doc_upload":"2024-03-01T10:00:00Z",
            "loan_milestones":[{"isCurrentMilestone":true,"loan_milestone_definition":{"name":"Applied"}}],
            "borrower":{"__typename":"LoanBorrower","app_user":{"name":"Jo Doe","id":"5","guid":"U5"},"full_name":null,"co_borrower":false},
            "co_borrower":{"__typename":"LoanBorrower","app_user":null,"full_name":"Sam Doe","co_borrower":true},
            "loan_amount":250000.0,"loan_type":"FHA","loan_program":null,"loan_purpose":"Purchase",
            "prequal_sent_date":null,"preapp_sent_date":"2024-03-02T00:00:00Z",
            "user_loan_app":{"__typename":"UserLoanApp","submitted_at":"2024-02-01T00:00:00Z","allow_credit_order":null,
              "allow_pre_approval":true,"allow_prequal":null,"guid":"A1","phases_complete":4,"total_phases":6,
              "status_message":null,"status":{"started":"true","rejected":null,"submitted":true}},
            "buyer_agent":{"partner":{"__typename":"Partner","name":"Ann","last_name":"Lee","profile_img_url":null}},
            "seller_agent":{"partner":null},"partners":[]}}""")

        val overview = LoanMapper.mapLoan(data.loan!!.sylaVio)

        assertEquals(SylaVio.OverviewType.LOAN, overview.type)
        // The borrower's name, id and guid come from its app_user.
        assertEquals(Borrower("Jo Doe", "5", "U5", Borrower.BorrowerType.Borrower), overview.borrower)
        // With no app_user, the co-borrower takes full_name and gets an empty id and guid.
        assertEquals(Borrower("Sam Doe", "", "", Borrower.BorrowerType.CoBorrower), overview.coBorrower)
        // The expected millis are the upload instant read as UTC, so DateAdapter must honour the
        // trailing Z.
        assertEquals(1709287200000L, overview.latestLoanDocUploadDate?.time)
        // A null prequal date stays null, while the preapproval date in the same response is set.
        assertNull(overview.prequalSentDate)
        val app = overview.loanApp!!
        // currentPhase is phases_complete, 4 of the 6 total phases.
        assertEquals(4, app.currentPhase)
        // The application's null allow_prequal maps to false.
        assertEquals(false, app.allowPrequal)
        // started "true", submitted true and rejected null together read as started, submitted and
        // not rejected.
        assertEquals(true, app.status.started && app.status.submitted && !app.status.rejected)
        // The buyer agent's first name comes from the partner's name field.
        assertEquals("Ann", overview.buyerAgent?.firstName)
        // A seller agent whose partner is null maps to no agent at all.
        assertNull(overview.sellerAgent)
    }

    @Test
    fun aLoanApplicationOverviewFallsBackToItsUserAndReadsItsProgress() {
        val data = GetLoanAppSylaVioQuery("A1").parse("""{"user_loan_app":{"__typename":"UserLoanApp","id":"9","guid":"A1",
            "allow_credit_order":false,"allow_prequal":null,"allow_pre_approval":true,"allow_voa_order":null,
            "has_voa_order":null,"pending_voa_orders":"3","submitted_at":null,"phases_complete":"2","total_phases":6,
            "app_user":{"id":"5","guid":"U5","name":"Jo Doe"},"borrower":{"full_name":null},
            "prequal_sent_date":null,"preapp_sent_date":null,"status_message":"In progress",
            "status":{"started":"true","rejected":"false","submitted":false}}}""")

        val overview = LoanMapper.mapLoanApp(data.user_loan_app!!.loanAppSylaVio)

        assertEquals(SylaVio.OverviewType.LOAN_APPLICATION, overview.type)
        // borrower.full_name is null, so the borrower is built from app_user.
        assertEquals(Borrower("Jo Doe", "5", "U5", Borrower.BorrowerType.Borrower), overview.borrower)
        // pending_voa_orders arrives as the string "3" and is read as the number 3.
        assertEquals(3, overview.pendingVOAOrders)
        // A null allow_prequal maps to false.
        assertEquals(false, overview.allowPrequal)
        val app = overview.loanApp!!
        // phases_complete "2" is read as 2.
        assertEquals(2, app.currentPhase)
        assertEquals(true, app.status.started)
        // rejected sent as the text "false" reads as false.
        assertEquals(false, app.status.rejected)
        assertEquals("In progress", app.statusMessage)
    }
}
