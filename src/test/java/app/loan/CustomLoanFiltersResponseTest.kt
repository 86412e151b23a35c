/*
 * Tests how CustomLoanFiltersResponse turns the server's filter JSON into typed sections and
 * writes them back. One shared response holds two blocks. The loans block has a sorting section
 * and a filter section of five filters of different filter_type values. The loan_applications
 * block has an empty filter section. getFilters picks a block by LoanType2, toMap writes the
 * parsed result out for a round trip, and addConnectedFilter changes a section in place.
 */
package app.loan

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Filtering the pipeline: the custom loan filters the server sends and the app keeps. */
@RunWith(RobolectricTestRunner::class)
class CustomLoanFiltersResponseTest {

    /**
     * The Closed selection is a string rather than a boolean, the officer filter has no key_value,
     * and Priority is a type the tests expect back as a bool filter.
     */
    private val response = JSONObject("""{
      "loans": {
        "sorting_options": [{"section_key":"sort","section_title":"Sort by","filters":[
          {"key_value":"updated_at","filter_type":"Sorting","label_name":"Last updated","sort_type":"desc"}]}],
        "filtering_options": [{"section_key":"main","section_title":"Filters","filters":[
          {"key_value":"active","filter_type":"Bool","true_label":"Active","false_label":"Inactive","true_checked":true},
          {"filter_type":"Loan Officer","lo_name":"Pat Lee","lo_id":"42"},
          {"key_value":"folder","filter_type":"Loan Folder","loan_folders":["Open","Closed"],
           "loan_folders_selected":{"Open":true,"Closed":"maybe"}},
          {"key_value":"milestone","filter_type":"Milestone","milestones":["Applied","Funded"],
           "milestones_selected":{"Funded":true}},
          {"key_value":"rush","filter_type":"Priority","true_label":"Rush","false_label":"Normal"}]}]
      },
      "loan_applications": {"sorting_options": [], "filtering_options": [
        {"section_key":"apps","section_title":"Apps","filters":[]}]}
    }""")

    @Test
    fun loansAndLoanAppsKeepTheirOwnFilters() {
        val parsed = CustomLoanFiltersResponse.parser(response)

        assertEquals("main", parsed.getFilters(LoanType2.LOANS)!!.filterSections.single().sectionKey)
        assertEquals("apps", parsed.getFilters(LoanType2.LOAN_APPS)!!.filterSections.single().sectionKey)
        // A null loans block makes getFilters return null rather than an empty wrapper.
        assertNull(CustomLoanFiltersResponse.parser(JSONObject("""{"loans":null}""")).getFilters(LoanType2.LOANS))
    }

    @Test
    fun eachFilterIsReadAsItsTypeAndAnUnknownTypeAsABoolFilter() {
        val loans = CustomLoanFiltersResponse.parser(response).getFilters(LoanType2.LOANS)!!
        val filters = loans.filterSections.single().filters

        val bool = filters[0] as LoanFilter.BoolLoanFilter
        assertTrue(bool.trueChecked)
        // false_checked is absent from the JSON, so falseChecked reads as false, while
        // true_checked is kept as true.
        assertEquals(false, bool.falseChecked)
        val officer = filters[1] as LoanFilter.LoanOfficerFilter
        // The officer filter's JSON has no key_value, yet keyValue is "42", the value of lo_id.
        assertEquals("42", officer.keyValue)
        val folder = filters[2] as LoanFilter.FolderLoanFilter
        assertEquals(listOf("Open", "Closed"), folder.folders)
        // The string "maybe" for Closed reads as false rather than failing the parse.
        assertEquals(mapOf("Open" to true, "Closed" to false), folder.foldersSelected)
        val milestone = filters[3] as LoanFilter.MilestoneLoanFilter
        // Applied has no entry in milestones_selected and gets none in the parsed map.
        assertEquals(mapOf("Funded" to true), milestone.milestonesSelected)
        // Priority matches no known type, so the parser falls back to BoolLoanFilter and keeps its
        // labels.
        val unknown = filters[4] as LoanFilter.BoolLoanFilter
        assertEquals("Rush", unknown.trueLabel)
        assertEquals("desc", (loans.sortingSections.single().filters.single() as LoanFilter.SortingFilter).sortType)
    }

    @Test
    fun theFiltersWrittenOutParseBackTheSame() {
        val parsed = CustomLoanFiltersResponse.parser(response)
        // The toMap output is parsed again through JSONObject, so the keys it writes must be the
        // ones the parser reads.
        val again = CustomLoanFiltersResponse.parser(JSONObject(parsed.toMap()))

        fun LoanFilter.asMap() = toMap()
        // Each wrapper is flattened to the maps of its filters, sorting sections first, so the
        // comparison covers every filter in the block.
        fun CustomLoanFilterWrapper?.all() = this!!.let { w -> (w.sortingSections + w.filterSections).flatMap { s -> s.filters.map { it.asMap() } } }
        assertEquals(parsed.getFilters(LoanType2.LOANS).all(), again.getFilters(LoanType2.LOANS).all())
        assertEquals(parsed.getFilters(LoanType2.LOAN_APPS).all(), again.getFilters(LoanType2.LOAN_APPS).all())
    }

    @Test
    fun theAppUserFilterIsAddedOnce() {
        val section = CustomLoanFiltersResponse.parser(response).getFilters(LoanType2.LOANS)!!.filterSections.single()
        // Called twice: the second call must not add another is_connected filter.
        section.addConnectedFilter()
        section.addConnectedFilter()

        // Five parsed filters plus one connected filter make six.
        assertEquals(6, section.filters.size)
        assertEquals(1, section.filters.count { it.keyValue == "is_connected" })
    }
}
