/*
 * Reads a BorrowerDashboardLoanProgressQuery response whose dashboardProgress list may hold null
 * entries. Each non-null entry goes through the shared dashboard-item fragment, and the test walks
 * it down to an expansion panel, its one card and the card's mixed items. Milestone, Divider and
 * Tidbit entries come back under loanStep, flag and tidbit, and only the property matching an
 * entry's __typename is non-null. The date scalar adapter is registered as in the other dashboard
 * tests, though this response has no date values.
 */
package app.graphql

import app.mapper2.DateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Following loan progress: the progress panel of milestones and loan facts. */
class BorrowerDashboardLoanProgressQueryTest {

    /**
     * Custom scalar adapters handed to fromJson: ISO8601DateTime, declared as kotlin.any, is read
     * through DateAdapter.
     */
    private val scalars = CustomScalarAdapters.Builder()
        .add(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter()).build()

    @Test
    fun theProgressPanelGivesItsMilestonesAndFactsInOrder() {
        // A null sits between the panel and the spacer to check that the list keeps null entries
        // at their positions. The JSON key cards becomes cardList and items becomes itemList on
        // the Kotlin side.
        val json = """{"dashboardProgress":[
          {"__typename":"ExpansionPanel","style":"progress",
           "panelTitle":{"__typename":"Title","title":"Loan progress","headingLevel":2,"count":null,"countColor":null},
           "cards":[{"__typename":"ExpansionCard",
             "cardTitle":{"__typename":"Title","title":"Milestones","headingLevel":3,"count":null,"countColor":null},
             "items":[
               {"__typename":"Milestone","stepNumber":1,"totalSteps":3,"currentStep":false,"complete":true,
                "title":"Application","subtitle":"Done"},
               {"__typename":"Milestone","stepNumber":2,"totalSteps":3,"currentStep":true,"complete":false,
                "title":"Processing","subtitle":"In progress"},
               {"__typename":"Divider","show":true},
               {"__typename":"Tidbit","key":"Loan amount","value":"${'$'}300,000","size":null}],
             "footerAction":"expandLoanDetails","footerText":"See details"}]},
          null,
          {"__typename":"Spacer","space":12}]}"""

        val items = BorrowerDashboardLoanProgressQuery().adapter()
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), scalars).dashboardProgress

        // Only the fragment matching the entry's __typename, here ExpansionPanel, is non-null
        // inside borrowerDashboardItemsFragment.
        val panel = items[0]!!.borrowerDashboardItemsFragment.expansionPanelFragment!!
        assertEquals("Loan progress", panel.panelTitle?.title)
        // single() both returns the card and asserts the panel holds exactly one.
        val card = panel.cardList!!.single()
        assertEquals("expandLoanDetails", card.footerAction)
        val entries = card.itemList!!
        // mapNotNull drops the Divider and Tidbit entries, whose loanStep is null, leaving the two
        // milestone titles in JSON order.
        assertEquals(listOf("Application", "Processing"), entries.mapNotNull { it.loanStep?.title })
        assertEquals(true, entries[1].loanStep!!.currentStep)
        assertEquals(true, entries[2].flag?.show)
        assertNull(entries[2].loanStep)
        // ${'$'} yields a literal dollar sign in a raw string, matching the same escape in the
        // JSON.
        assertEquals("${'$'}300,000", entries[3].tidbit?.value)
        assertNull(items[1])
        // The spacer's 12 is an integer in the JSON and reads back as 12.0.
        assertEquals(12.0, items[2]!!.borrowerDashboardItemsFragment.spacerFragment!!.space, 0.0)
    }
}
