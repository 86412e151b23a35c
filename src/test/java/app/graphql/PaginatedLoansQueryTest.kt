/*
 * Covers PaginatedLoansQuery, the paged loan list. The variables helper serializes a query's
 * arguments, and the remaining tests read a full page and an empty last page. Kotlin names such as
 * loanFolders and currentMilestone go out under snake_case server keys. Only Present arguments and
 * filter fields are written, and Present(null) is sent as an explicit null. A page carries
 * filteredTotal, pageInfo with endCursor and hasNextPage, and nodes that resolve through
 * paginatedLoanSnapshotFragment into milestones, borrower pairs and task counts.
 */
package app.graphql

import app.mapper2.DateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import lending.FilterLoanType
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The loan pipeline and its filters: one page of loans asked for and read back. */
class PaginatedLoansQueryTest {

    private val scalars = CustomScalarAdapters.Builder()
        .add(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter()).build()

    /**
     * serializeVariables writes bare pairs, so the helper adds the enclosing object and flushes
     * before reading the buffer.
     */
    private fun variables(query: PaginatedLoansQuery): JSONObject {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).apply {
            beginObject()
            query.serializeVariables(this, scalars)
            endObject()
            flush()
        }
        return JSONObject(buffer.readUtf8())
    }

    @Test
    fun onlyTheArgumentsAndFiltersGivenAreSentUnderTheServerNames() {
        // The named arguments mix values, an explicit null for after, and a nested filter object
        // whose loanFolders and currentMilestone test the snake_case renaming. Any argument not
        // named stays at its default and is missing from the key set below.
        val sent = variables(PaginatedLoansQuery(
            filters = Optional.Present(FilterLoanType(
                active = Optional.Present(true),
                loanFolders = Optional.Present(listOf("Open")),
                currentMilestone = Optional.Present(null),
            )),
            search = Optional.Present("Doe"),
            after = Optional.Present(null),
            first = Optional.Present(25),
        ))

        // An exact key set: arguments that were not passed are not written.
        assertEquals(setOf("filters", "search", "after", "first"), sent.keySet())
        // isNull alone would also pass for a missing key, so the key-set check above is what
        // proves after was sent as null.
        assertTrue(sent.isNull("after"))
        assertEquals(25, sent.getInt("first"))
        val filters = sent.getJSONObject("filters")
        // Filter fields likewise appear only when given, under their snake_case names, with
        // current_milestone present as a null.
        assertEquals(setOf("active", "loan_folders", "current_milestone"), filters.keySet())
        assertEquals("Open", filters.getJSONArray("loan_folders").getString(0))
        assertTrue(filters.isNull("current_milestone"))
    }

    @Test
    fun aPageGivesItsLoansTheirBorrowersAndTheNextCursor() {
        // One loan node with a single milestone, a borrower pair without a co-borrower, one
        // appraisal history entry and a task count of 2 of 5. filteredTotal 31 with hasNextPage
        // true describes one page of a larger result.
        val json = """{"loans":{"filteredTotal":31,"pageInfo":{"endCursor":"c25","hasNextPage":true},"nodes":[
            {"__typename":"Loan","id":"7","guid":"L7","loan_amount":300000.5,"created_at":"2024-01-02T03:04:05Z",
             "updated_at":null,"active":true,"is_last_completed_milestone_visible":null,
             "loan_milestones":[{"__typename":"LoanMilestone","completed":true,"isCurrentMilestone":false,"notes":null,
               "status":"done","status_time":null,"loan_milestone_definition":{"step":1,"name":"Applied",
               "description":null,"client_msg":null,"partner_msg":null,"originator_msg":null}}],
             "borrower_pairs":[{"__typename":"BorrowerPair","pair_index":0,"pair_id":"P1",
               "borrower":{"__typename":"LoanBorrower","first_name":"Jo","last_name":"Doe","id":"B1","main_phone":null,
                 "home_phone":null,"cell_phone":null,"work_phone":null,"email":null,"econsent_status":null,
                 "app_user":null,"guid":"GB1"},"co_borrower":null}],
             "rate_locked":false,"rate_lock_enabled":null,"rate_lock_color":null,"ob_loan":null,
             "appraisals":[{"appraisal_histories":{"nodes":[{"servicer_read":false}]}}],
             "disclosure_alert_count":1,"pending_voa_orders":0,"needing_report_approval_voa_orders":null,
             "partner_can_view_doc_status_section":null,"partner_can_view_milestones":null,
             "partner_loan_task_count":{"complete":2,"total":5}}]}}"""

        // A query with all defaults is enough for reading a response.
        val loans = PaginatedLoansQuery().adapter()
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), scalars).loans!!

        assertEquals(31, loans.filteredTotal)
        assertEquals("c25", loans.pageInfo.endCursor)
        // single() also asserts that the page holds exactly one node.
        val loan = loans.nodes!!.single().paginatedLoanSnapshotFragment
        assertEquals("L7", loan.guid)
        // created_at parses through DateAdapter to the epoch milliseconds of the UTC timestamp in
        // the JSON. updated_at, null there, stays null.
        assertEquals(1704164645000L, loan.createdAt?.time)
        assertNull(loan.updatedAt)
        // Each milestone resolves through loanMilestoneFragment, and its definition supplies the
        // step name.
        assertEquals("Applied", loan.loanMilestones!!.single().loanMilestoneFragment.loanMilestoneDefinition?.name)
        // The borrower's fields come through loanBorrowerFragment. coBorrower is null because the
        // JSON gives co_borrower as null.
        val pair = loan.borrowerPairs!!.single().borrowerPairFragment
        assertEquals("Jo", pair.borrower?.loanBorrowerFragment?.firstName)
        assertNull(pair.coBorrower)
        // partner_loan_task_count is read as partnerLoanTaskCount, so total is 5.
        assertEquals(5, loan.partnerLoanTaskCount?.total)
    }

    @Test
    fun theLastPageHasNoCursorAndMayHaveNoNodes() {
        // filteredTotal is 0 and nodes is null, so nodes is nullable rather than always a list.
        val loans = PaginatedLoansQuery().adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(
            """{"loans":{"filteredTotal":0,"pageInfo":{"endCursor":null,"hasNextPage":false},"nodes":null}}""")), scalars).loans!!

        // On the last page, hasNextPage is false and endCursor is null.
        assertFalse(loans.pageInfo.hasNextPage)
        assertNull(loans.pageInfo.endCursor)
        assertNull(loans.nodes)
    }
}
