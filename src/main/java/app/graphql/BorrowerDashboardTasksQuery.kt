/*
 * Describes one GraphQL query that fetches the borrower dashboard task list for a loan, a loan
 * application and a list type, and ties it to the Apollo runtime. The runtime reads the document,
 * name and id from the companion constants. It writes the three variables through the variables
 * adapter and parses the reply through the response adapter into Data. Each element of Data's list
 * carries a __typename and an optional TaskGroup fragment.
 */
package app.graphql

import app.dashboard.fragment.SectionDto
import app.graphql.adapter.BorrowerDashboardTasksQuery_ResponseAdapter
import app.graphql.adapter.BorrowerDashboardTasksQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The constructor has no defaults, so callers must pass all three variables. Optional.Absent
 * leaves one out, while Optional.Present(null) gives an explicit null.
 */
data class BorrowerDashboardTasksQuery(

    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val listType: Optional<String?>
) : Query<BorrowerDashboardTasksQuery.Data> {

    override fun document(): String =
        OPERATION_DOCUMENT

    /**
     * Builds a new root field named data of type Query on every call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String =
        OPERATION_NAME

    override fun id(): String =
        OPERATION_ID

    override fun adapter(): Adapter<Data> =
        BorrowerDashboardTasksQuery_ResponseAdapter.obj()

    /**
     * Writes this instance's variables as JSON, passing customScalarAdapters along so that custom
     * scalars among them can be written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        BorrowerDashboardTasksQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
            this)
    }

    data class Data(
        val dashboardTasklist: List<DashboardTasklist>
    ) : Query.Data

    /**
     * taskListGroupFragment is nullable because the fragment is declared on TaskGroup, so its
     * fields apply only when an element is of that type; __typename tells which type came back.
     */
    data class DashboardTasklist(
        val __typename: String,
        val taskListGroupFragment: SectionDto?
    )

    companion object {

        const val OPERATION_ID: String =
            "ff68963e3995d7503b63547a7230e26ffdd96bd079ec7892739fe4315fbca886"

        const val OPERATION_NAME: String = "borrowerDashboardTasks"

        /**
         * ${'$'} yields a literal dollar sign, so $loanGuid and the other variables reach the
         * server as GraphQL variables rather than Kotlin templates. Every fragment that is spread,
         * directly or through another fragment, must be defined in this text:
         * TaskListGroupFragment uses TaskListFragment, which uses five others, and
         * TaskCardFragment uses LoanDetailsDisclosuresFragment. Aliases such as disclosuresGuid:
         * guid rename fields in the response.
         */
        val OPERATION_DOCUMENT: String
            get() = "query borrowerDashboardTasks(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}listType: String) { dashboardTasklist(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, listType: ${'$'}listType) { __typename ...TaskListGroupFragment } }  " +
                "fragment TitleFragment on Title { __typename title headingLevel count countColor }  " +
                "fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  " +
                "fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  " +
                "fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  " +
                "fragment SpacerFragment on Spacer { __typename space }  " +
                "fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  " +
                "fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  " +
                "fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }"
    }
}
