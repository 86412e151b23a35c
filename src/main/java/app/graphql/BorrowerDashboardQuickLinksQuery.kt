/*
 * Describes a GraphQL query that fetches the items for a borrower dashboard's quick links,
 * optionally scoped by an app user GUID. Apollo's runtime writes appUserGuid through
 * serializeVariables and decodes the reply with the adapter from adapter() into Data. In Data, the
 * dashboardQuickLinks list holds one DashboardQuickLink per item. Each item's fields come from the
 * BorrowerDashboardItemsFragment spread. The query text must therefore carry that fragment and
 * every fragment it pulls in, which is why QueryDocument is so long.
 */
package app.graphql

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.graphql.adapter.BorrowerDashboardQuickLinksQuery_ResponseAdapter
import app.graphql.adapter.BorrowerDashboardQuickLinksQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * appUserGuid is wrapped in Optional rather than typed as a plain String. This matches the document,
 * where $appUserGuid is declared as ID with no "!", so the variable is optional.
 */
data class BorrowerDashboardQuickLinksQuery(
  val appUserGuid: Optional<String?>,
) : Query<BorrowerDashboardQuickLinksQuery.Data> {
  override fun id(): String = "9ec393d895246cd6b7145368dea0b37d41ab4b5e5ac11951ec7a628fdf16330a"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "borrowerDashboardQuickLinks"

  override fun adapter(): Adapter<Data> = BorrowerDashboardQuickLinksQuery_ResponseAdapter.Data.obj()

  /**
   * Apollo's Optional tells apart Optional.Absent, Optional.Present(null) and
   * Optional.Present(value). Absent lets the variable be left out of the request entirely, while
   * Present(null) asks for an explicit null, and a server may treat these two differently.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BorrowerDashboardQuickLinksQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = QueryDocument

  /**
   * The list type is non-null, so callers need no null check before iterating it.
   */
  data class Data(
    val dashboardQuickLinks: List<DashboardQuickLink>,
  ) : Query.Data

  /**
   * __typename names the concrete member of DashboardDetailsUnion, for example TaskCard or Spacer,
   * and tells which of the fragment's type-conditioned parts carry data; the document selects
   * __typename at every level that can hold several types.
   */
  data class DashboardQuickLink(
    val __typename: String,
    val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment,
  )

  companion object {
    /**
     * Holds the operation plus every fragment it uses, each definition separated by two spaces.
     * GraphQL rejects a document that spreads an undefined fragment or defines an unused one, so
     * the set must stay closed. For example, BorrowerDashboardItemsFragment spreads
     * TaskListGroupFragment, which spreads TaskListFragment, which spreads TitleFragment and
     * TaskCardFragment, and TaskCardFragment reaches LoanDetailsDisclosuresFragment through
     * taskDetail. Aliases such as disclosuresGuid: guid become the keys in the JSON reply. The
     * backslash before each dollar sign keeps Kotlin from reading $appUserGuid as string
     * interpolation.
     */
    val QueryDocument: String
      get() = "query borrowerDashboardQuickLinks(\$appUserGuid: ID) { dashboardQuickLinks(appUserGuid: \$appUserGuid) { __typename ...BorrowerDashboardItemsFragment } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TaskListGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"
  }
}
