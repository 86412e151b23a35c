/*
 * Describes one Apollo GraphQL query that fetches the borrower dashboard task list, fixed to
 * completed tasks, for an optional loan and loan application. The client writes the two ids with
 * serializeVariables, sends either id() or document(), and turns the reply into Data with
 * adapter(). Data is a list of DashboardTasklist entries. Each entry keeps the server's __typename
 * plus the shared BorrowerDashboardItemsFragment, which holds the fields of whichever dashboard
 * item type came back.
 */
package app.graphql

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.graphql.adapter.BorrowerDashboardCompletedTasksQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional lets a caller leave a variable out (Optional.Absent) or send it explicitly, possibly as
 * null; the query declares both as nullable ID, so either form is accepted.
 */
data class BorrowerDashboardCompletedTasksQuery(
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
) : Query<BorrowerDashboardCompletedTasksQuery.Data> {
  /**
   * A fixed hex id for this operation, returned as is rather than computed from document(), so
   * editing the query text does not change it.
   */
  override fun id(): String =
      "4248d358167bef045e29573f48721d4cde036659d2b38824b6ff6e208b159dc4"

  /**
   * Parsing starts from a root field named "data" typed as the schema's Query object, which
   * matches the top-level key of a GraphQL response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Equals the operation name declared in the query text, which GraphQL uses to pick the operation
   * within a document.
   */
  override fun name(): String = "borrowerDashboardCompletedTasks"

  override fun document(): String = BORROWER_DASHBOARD_QUERY_TEXT

  /**
   * Writing is handed to the variables adapter, which gets this instance and reads loanGuid and
   * loanAppGuid from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = app.graphql.adapter.BorrowerDashboardCompletedTasksQuery_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      BorrowerDashboardCompletedTasksQuery_ResponseAdapter.obj()

  /**
   * The list is non-null; an empty list means the server returned no completed items.
   */
  data class Data(
    val dashboardTasklist: List<DashboardTasklist>,
  ) : Query.Data

  /**
   * The fragment field is nullable, so an entry whose type the fragment does not cover carries
   * only __typename, and callers tell item kinds apart by it.
   */
  data class DashboardTasklist(
    val __typename: String,
    val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment?,
  )

  companion object {
   /**
    * This is a raw string, so ${'$'} is how a literal dollar sign is written for the GraphQL
    * variables. The listType argument is hard-coded to "complete", so this query never asks for
    * other lists. Every fragment reached from BorrowerDashboardItemsFragment is defined in this
    * same string, because GraphQL rejects a spread of an undefined fragment. Aliases such as
    * disclosuresGuid: guid rename keys in the JSON reply.
    */
   val BORROWER_DASHBOARD_QUERY_TEXT: String
    get() = """query borrowerDashboardCompletedTasks(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { dashboardTasklist(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, listType: "complete") { __typename ...BorrowerDashboardItemsFragment } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TaskListGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"""
  }
}
