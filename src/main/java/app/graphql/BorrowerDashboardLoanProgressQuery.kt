/*
 * Describes one Apollo GraphQL query that fetches borrower dashboard items for a loan, picked out
 * by up to three optional IDs. A client calls serializeVariables to write the three constructor
 * values through BorrowerDashboardLoanProgressQueryAdapter. It then sends the text from document()
 * or the fixed id(), and parses the reply into Data with the adapter from adapter(). Data holds a
 * list of DashboardProgress entries, and each one pairs the server's __typename with a
 * BorrowerDashboardItemsFragment that carries that union member's fields. The query object holds
 * only its three immutable variables.
 */
package app.graphql

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.graphql.adapter.BorrowerDashboardLoanProgressQueryAdapter
import app.graphql.adapter.BorrowerDashboardLoanProgressQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each variable defaults to Optional.Absent, so BorrowerDashboardLoanProgressQuery() with no
 * arguments is valid. Optional.Present(null) is a different value from Absent, and
 * BorrowerDashboardLoanProgressQueryAdapter decides how each one is written out. Because this is a
 * data class, two queries with equal Optionals compare equal.
 */
data class BorrowerDashboardLoanProgressQuery(
  val loanGuid: Optional<String?> = Optional.Absent,
  val loanAppGuid: Optional<String?> = Optional.Absent,
  val appUserGuid: Optional<String?> = Optional.Absent,
) : Query<BorrowerDashboardLoanProgressQuery.Data> {
  /**
   * Returns a fixed identifier string unchanged. Nothing in this class derives it from
   * OPERATION_DOCUMENT, so editing the document does not change it.
   */
  override fun id(): String = "33d5ec2a13e08aa0b9b6de71fdb86ea89c42bc0160723f7c60b9fbc223124aec"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Names the response root data, with object type Query. No selections are attached here, so
   * reading the fields is left to the adapter from adapter().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the variables adapter and passes this, so the adapter can read loanGuid,
    // loanAppGuid and appUserGuid. customScalarAdapters is forwarded as it came in.
    BorrowerDashboardLoanProgressQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter as an object adapter, so it reads one JSON object for the data
   * root.
   */
  override fun adapter(): Adapter<Data> = BorrowerDashboardLoanProgressQueryDataAdapter.obj()

  /**
   * The list itself is non-null, but each element may be null, so consumers must skip or handle
   * null entries before reading the fragment.
   */
  data class Data(
    val dashboardProgress: List<DashboardProgress?>,
  ) : Query.Data

  /**
   * __typename names the DashboardDetailsUnion member the server returned.
   * BorrowerDashboardItemsFragment carries the fields of whichever of its sixteen spreads matches
   * that member.
   */
  data class DashboardProgress(
    val __typename: String,
    val borrowerDashboardItemsFragment: BorrowerDashboardItemsFragment,
  )

  /**
   * In OPERATION_DOCUMENT, ${'$'} produces a literal dollar sign, so Kotlin does not treat
   * $loanGuid as a string template. The fragments nest: TaskListGroupFragment reaches
   * TaskCardFragment through TaskListFragment, and TaskCardFragment reaches
   * LoanDetailsDisclosuresFragment through taskDetail. Many fields are aliased, for example
   * disclosuresGuid: guid or inCard: wrapInCard. The JSON keys in the reply are therefore the
   * aliases, and any adapter reading them must use those names.
   */
  companion object {
    /**
     * Full GraphQL document of this operation, including all the fragments it uses.
     */
    const val OPERATION_DOCUMENT: String =
        "query borrowerDashboardLoanProgress(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}appUserGuid: ID) { dashboardProgress(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, appUserGuid: ${'$'}appUserGuid) { __typename ...BorrowerDashboardItemsFragment } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids taskDetail { __typename ...LoanDetailsDisclosuresFragment } unactionableText }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }  fragment TidbitFragment on Tidbit { __typename key value size }  fragment DividerFragment on Divider { __typename show }  fragment MilestoneFragment on Milestone { __typename stepNumber totalSteps currentStep complete title subtitle }  fragment CardContentItemsFragment on CardContentUnion { __typename ...TidbitFragment ...DividerFragment ...TitleFragment ...MilestoneFragment ...ZeroStateCardFragment }  fragment ExpansionCardFragment on ExpansionCard { __typename cardTitle { __typename ...TitleFragment } items { __typename ...CardContentItemsFragment } footerAction footerText }  fragment ExpansionPanelFragment on ExpansionPanel { __typename style panelTitle { __typename ...TitleFragment } cards { __typename ...ExpansionCardFragment } }  fragment AddDocPaneFragment on AddDocPane { __typename addDocPaneIcon: icon text action }  fragment FolderHeaderFragment on FolderHeader { __typename docUploadHeaderTitle: title subtitle subtitleColor description }  fragment DocumentFragment on Document { __typename documentGuid: guid documentTitle: title status accentColor documentAction: action actionIcon url }  fragment DocumentDraftsFragment on DocumentDrafts { __typename }  fragment QuickLinkFragment on QuickLink { __typename title action actionUrl launchBrowser }  fragment QuickLinkCardFragment on QuickLinkCard { __typename quickLinks { __typename ...QuickLinkFragment } }  fragment TidbitSubtitleFragment on Subtitle { __typename subtitle icon }  fragment FlexRowFragment on FlexRow { __typename content { __typename ...TidbitFragment ...QuickLinkFragment } }  fragment FeedCardFragment on DashboardFeedCard { __typename title cardSubtitle: subtitle titleDivider illustration mobileFooterText mobileFooterAction content { __typename ...DividerFragment ...TidbitSubtitleFragment ...ExpansionPanelFragment ...FlexRowFragment ...SpacerFragment } }  fragment CallToActionCardFragment on DashboardCallToActionCard { __typename title callToActionSubtitle: subtitle illustration description callToActionText actionType actionUrl }  fragment BorrowerDashboardItemsFragment on DashboardDetailsUnion { __typename ...TaskCardFragment ...TaskListGroupFragment ...ZeroStateCardFragment ...SmallButtonFragment ...TitleFragment ...SpacerFragment ...ExpansionPanelFragment ...AddDocPaneFragment ...FolderHeaderFragment ...DocumentFragment ...DocumentDraftsFragment ...QuickLinkCardFragment ...QuickLinkFragment ...FeedCardFragment ...FlexRowFragment ...CallToActionCardFragment }"

    /**
     * Name of the operation as declared in the document.
     */
    const val OPERATION_NAME: String = "borrowerDashboardLoanProgress"
  }
}
