/*
 * Describes a GraphQL query that fetches the borrower dashboard items for one loan, chosen by
 * loanGuid. serializeVariables hands this object to the variables adapter to write loanGuid.
 * adapter() parses the response into LoanDetailsData. document() returns the full text, with every
 * fragment the operation needs appended after the query itself. Each DashboardLoanDetail carries
 * its __typename alongside BorrowerDashboardItemsFragment, which holds whichever union member the
 * server sent.
 */
package app.graphql

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.graphql.adapter.BorrowerDashboardLoanDetailsQueryDataAdapter
import app.graphql.adapter.BorrowerDashboardLoanDetailsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Being a data class, its equality and hashing follow loanGuid, so two queries for the same loan
 * compare equal.
 */
data class BorrowerDashboardLoanDetailsQuery(
    val loanGuid: String
) : Query<BorrowerDashboardLoanDetailsQuery.LoanDetailsData> {
    /**
     * Writes loanGuid as the $loanGuid variable; the non-null property fits the document's ID!
     * declaration.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        BorrowerDashboardLoanDetailsQueryVariablesAdapter.serialize(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<LoanDetailsData> = BorrowerDashboardLoanDetailsQueryDataAdapter.obj()

    override fun document(): String = OperationText.document()

    /**
     * A fixed string returned by every instance, whatever loanGuid holds.
     */
    override fun id(): String = "531cec62154008b7fbb6cbf97e6b6f14a5813050d48a2412e1a97f0bd2ad55c2"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Must match the operation name in the document text.
     */
    override fun name(): String = "borrowerDashboardLoanDetails"

    /**
     * __typename names the concrete DashboardDetailsUnion member, which decides which of the
     * fragment's type conditions applied.
     */
    data class DashboardLoanDetail(
        val __typename: String,
        val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment
    )

    /**
     * The list itself is non-null, but any entry in it may be null.
     */
    data class LoanDetailsData(
        val dashboardLoanDetails: List<DashboardLoanDetail?>
    ) : Query.Data {
        override fun toString(): String = "Data(dashboardLoanDetails=$dashboardLoanDetails)"
    }

    companion object OperationText {
        /**
         * The query selects only __typename and BorrowerDashboardItemsFragment; everything else
         * comes from nested fragments. For example, a TaskGroup item goes through
         * TaskListGroupFragment, whose incompleteTasks and completeTasks use TaskListFragment,
         * which reaches TaskCardFragment and, through taskDetail, LoanDetailsDisclosuresFragment.
         * A DashboardFeedCard goes from FeedCardFragment to ExpansionPanelFragment to
         * ExpansionCardFragment to CardContentItemsFragment. Aliases such as disclosuresGuid: guid
         * or cardSubtitle: subtitle make the alias the response key, so renaming one here changes
         * the JSON the parser sees. ${'$'} puts a literal dollar sign into the text rather than
         * starting a Kotlin template.
         */
        fun document() =
                "query borrowerDashboardLoanDetails(${'$'}loanGuid: ID!) { dashboardLoanDetails(loanGuid: ${'$'}loanGuid) { __typename ...BorrowerDashboardItemsFragment } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TaskListGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"
    }
}
