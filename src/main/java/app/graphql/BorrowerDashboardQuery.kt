/*
 * Requests the borrower dashboard and holds the reply. Three optional IDs go out as variables
 * through BorrowerDashboardQueryAdapter. The reply comes back through the response adapter as a
 * list of dashboard details, each holding a list of content items. Every item is one member of
 * DashboardDetailsUnion, read into BorrowerDashboardItemsFragment, and its __typename tells which
 * kind of card, title, task or document the server sent.
 */
package app.graphql

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.graphql.adapter.BorrowerDashboardQueryAdapter
import app.graphql.adapter.BorrowerDashboardQueryResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each variable uses Apollo's Optional, which keeps an omitted value (Optional.Absent) apart from
 * a present one, and a present value may itself be null. All three map to nullable ID arguments,
 * so any mix of them may be sent.
 */
data class BorrowerDashboardQuery(
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
  val appUserGuid: Optional<String?>,
) : Query<BorrowerDashboardQuery.Data> {

  override fun adapter(): Adapter<Data> = BorrowerDashboardQueryResponseAdapter.obj()

  /**
   * document() and query() return the same text, so the companion's string can be read without an
   * instance.
   */
  override fun document(): String = BorrowerDashboardQuery.query()

  override fun id(): String = "230f5e05637993b31f57a9c41656dc6535a4a36e13c3cc64d2c2e46b097b9884"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Must equal the operation name written in query().
   */
  override fun name(): String = "borrowerDashboard"

  /**
   * The variables adapter writes the three Optional fields of this instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = BorrowerDashboardQueryAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * dashboardDetails itself is never null, but its entries may be null. Each entry's content list
   * and the items in it may be null too, so consumers check at every level.
   */
  data class Data(
    val dashboardDetails: List<DashboardDetail?>
  ) : Query.Data

  data class DashboardDetail(
    val content: List<Content?>?
  )

  /**
   * __typename is requested beside the fragment so the reader can tell which union member each
   * item is.
   */
  data class Content(
    val __typename: String,
    val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment
  )

  companion object {
    /**
     * Every fragment definition after the operation must be in this one string, because
     * BorrowerDashboardItemsFragment spreads each of them directly or through nested fragments.
     * For example, TaskListGroupFragment spreads TaskListFragment, which spreads TitleFragment. In
     * the same way, FeedCardFragment reaches CardContentItemsFragment through
     * ExpansionPanelFragment and ExpansionCardFragment. Aliases such as taskCardFragmentIcon,
     * documentGuid and inCard give fields distinct response keys. This way, selections merged into
     * the same union don't clash under GraphQL's field-merging rule when they share a name but
     * differ in type.
     */
    fun query(): String = "query borrowerDashboard(\$loanGuid: ID, \$loanAppGuid: ID, \$appUserGuid: ID) { dashboardDetails(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, appUserGuid: \$appUserGuid) { content { __typename ...BorrowerDashboardItemsFragment } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TaskListGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"
  }
}
