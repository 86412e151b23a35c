/*
 * Reads BorrowerDashboardTasksQuery responses whose dashboardTasklist entries resolve through
 * taskListGroupFragment. Each group holds incomplete and complete task rows typed by __typename. A
 * TaskCard row exposes its fields under loan, and its taskDetail fills onDisclosureAssignment only
 * when the detail's __typename is DisclosureAssignment. The parse helper fixes the query arguments
 * and registers the date scalar adapter so the disclosure due date reads as a time value.
 */
package app.graphql

import app.mapper2.DateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A borrower's open and done tasks: the task groups the task screens show. */
class BorrowerDashboardTasksQueryTest {

    private val scalars = CustomScalarAdapters.Builder()
        .add(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter()).build()

    /**
     * The arguments are fixed because they do not change how the response is read: loan GUID L1 is
     * Present and the other two are Absent.
     */
    private fun parse(json: String) = BorrowerDashboardTasksQuery(Optional.Present("L1"), Optional.Absent, Optional.Absent)
        .adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), scalars)

    @Test
    fun openAndDoneTasksAreReadWithTheDisclosureATaskLeadsTo() {
        // The trailing Banner entry has no fields besides its typename. It checks that an
        // unmatched type yields a null group fragment instead of a parse failure.
        val data = parse("""{"dashboardTasklist":[{"__typename":"TaskGroup","incompleteTasksTitle":"To do",
            "completeTasksTitle":"Done",
            "incompleteTasks":[
              {"__typename":"Title","title":"Today","headingLevel":2,"count":1,"countColor":null},
              {"__typename":"TaskCard","title":"Sign disclosures","subtitle":null,"taskCardFragmentIcon":"pen",
               "accentColor":null,"action":"startDisclosureAssignment","urgent":true,"taskStatus":"open",
               "taskCardFragmentActionIcon":null,"guid":"T1","guidType":"assignment","activationRoute":null,
               "docGuids":["D1","D2"],"unactionableText":null,
               "taskDetail":{"__typename":"DisclosureAssignment","disclosuresGuid":"AS1","disclosuresName":"Initial",
                 "disclosuresCompleted":false,"disclosuresActionType":"esign","disclosuresSublabel":null,
                 "disclosuresDueAt":"2024-05-01T00:00:00Z","disclosuresCompletedAt":null,"disclosuresStartedAt":null,
                 "disclosureStatus":"pending","disclosuresPackage":{"disclosurePackageLoanGuid":"L1"},
                 "formatted_vendor_name":"Vendor","disclosuresUserAssignments":[{"assignmentType":"sign",
                 "assignmentLabel":"Sign","assignmentStyle":null}],"entity":{"__typename":"Loan"},"assignee":null}}],
            "completeTasks":[{"__typename":"ZeroStateCard","title":"Nothing done yet","subtitle":null,
              "primaryColor":null,"image":null}]},
            {"__typename":"Banner"}]}""")

        val group = data.dashboardTasklist[0].taskListGroupFragment!!
        assertEquals("To do", group.incompleteTasksTitle)
        // Row 0 is a Title, read through title.
        assertEquals(1, group.incompleteTasks[0].title?.count)
        // Row 1 is the TaskCard, whose fields sit under the loan property.
        val task = group.incompleteTasks[1].loan!!
        assertEquals("startDisclosureAssignment", task.action)
        assertEquals(true, task.urgent)
        assertEquals(listOf("D1", "D2"), task.docGuids)
        // onDisclosureAssignment is non-null because taskDetail's __typename is
        // DisclosureAssignment.
        val disclosure = task.taskDetail!!.onDisclosureAssignment!!
        assertEquals("AS1", disclosure.disclosuresGuid)
        assertEquals("L1", disclosure.disclosuresPackage?.disclosurePackageLoanGuid)
        // disclosuresDueAt goes through the registered DateAdapter. The expected number is the
        // epoch milliseconds of the UTC due-date string in the JSON, so any zone shift in parsing
        // would change it.
        assertEquals(1714521600000L, disclosure.disclosuresDueAt?.time)
        // The ZeroStateCard in completeTasks is read through illustration.
        assertEquals("Nothing done yet", group.completeTasks.single().illustration?.title)
        // The Banner entry matches no group type, so its taskListGroupFragment is null.
        assertNull(data.dashboardTasklist[1].taskListGroupFragment)
    }

    @Test
    fun aTaskWhoseDetailIsNotADisclosureKeepsOnlyTheDetailType() {
        // Null titles, urgent, taskStatus and docGuids, and an empty completeTasks list, show
        // those fields accept null or empty values.
        val data = parse("""{"dashboardTasklist":[{"__typename":"TaskGroup","incompleteTasksTitle":null,
            "completeTasksTitle":null,"completeTasks":[],"incompleteTasks":[{"__typename":"TaskCard","title":"Upload",
            "subtitle":null,"taskCardFragmentIcon":null,"accentColor":null,"action":"uploadDocument","urgent":null,
            "taskStatus":null,"taskCardFragmentActionIcon":null,"guid":"T2","guidType":"loan_doc_folder",
            "activationRoute":null,"docGuids":null,"unactionableText":null,"taskDetail":{"__typename":"LoanDocFolder"}}]}]}""")

        val task = data.dashboardTasklist.single().taskListGroupFragment!!.incompleteTasks.single().loan!!
        // A LoanDocFolder detail keeps only its __typename.
        assertEquals("LoanDocFolder", task.taskDetail?.__typename)
        // The disclosure part is null because the detail's type is not DisclosureAssignment.
        assertNull(task.taskDetail?.onDisclosureAssignment)
    }
}
