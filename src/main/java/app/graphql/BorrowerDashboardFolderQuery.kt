/*
 * Describes one GraphQL query that fetches the dashboard items of one loan document folder, in the
 * form Apollo needs to send and decode it. The two constructor values become the query variables
 * through the variables adapter. The data adapter reads the response into Data, where each
 * folder's content entries carry their __typename next to the decoded
 * BorrowerDashboardItemsFragment. The query text, name and id are fixed, so only the constructor
 * values change between calls.
 */
package app.graphql

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.graphql.adapter.BorrowerDashboardFolderDataAdapter
import app.graphql.adapter.BorrowerDashboardFolderQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * As a data class, two queries with the same folder id and drafts flag are equal and hash the
 * same. loanDocFolder fills $loanDocFolder, which the server receives as the loanDocFolderGuid
 * argument, and hasDrafts fills $hasDrafts. Both are non-null in the document, so every call must
 * send both.
 */
data class BorrowerDashboardFolderQuery(val loanDocFolder: String, val hasDrafts: Boolean) : Query<BorrowerDashboardFolderQuery.Data> {

    /**
     * Holds the root field dashboardDocFolder as a non-nullable list with one entry for each
     * folder the server returns.
     */
    data class Data(val dashboardDocFolder: List<DashboardDocFolder>) : Query.Data

    /**
     * content is nullable, so a folder can come back with null content rather than an empty list,
     * and callers must check for null before iterating.
     */
    data class DashboardDocFolder(val content: List<BorrowerDashboardFolderQuery.Content>?)

    /**
     * __typename names the concrete member of DashboardDetailsUnion, for example TaskCard or
     * Document, and so tells which of the fragment's parts are filled in.
     */
    data class Content(val __typename: String, val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment)

    companion object {
        /**
         * Holds the query text plus every fragment it spreads, down to nested ones such as
         * TaskListFragment and LoanDetailsDisclosuresFragment. Several fields use aliases, for
         * example disclosuresGuid: guid, so the response uses the alias names as its JSON keys.
         * Renaming an alias here changes the key the data adapter has to read.
         */
        const val QUERY_DOCUMENT = "query borrowerDashboardFolder(\$loanDocFolder: ID!, \$hasDrafts: Boolean!) { dashboardDocFolder(loanDocFolderGuid: \$loanDocFolder, hasDrafts: \$hasDrafts) { content { __typename ...BorrowerDashboardItemsFragment } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TaskListGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"
    }

    /**
     * Fixed identifier for this operation; it does not depend on the variables, so every instance
     * reports the same id.
     */
    override fun id(): String = "aca8193e35d892618bc357508d5038004766e5dfa5bb698d9391bc494d67249a"

    /**
     * Describes the response as a root field named data of the Query type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Matches the operation name borrowerDashboardFolder inside QUERY_DOCUMENT.
     */
    override fun name(): String = "borrowerDashboardFolder"

    override fun document(): String = QUERY_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes loanDocFolder and hasDrafts into the JSON variables object through the variables
        // adapter, which receives this query instance.
        BorrowerDashboardFolderQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the data adapter so that it reads the whole response object into Data.
     */
    override fun adapter(): Adapter<Data> = BorrowerDashboardFolderDataAdapter.obj()
}
