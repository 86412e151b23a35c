/*
 * Defines a GraphQL query that asks the server for one loan's details, limited to milestones, and
 * gives back its result in typed form. The client reads document() for the query text and calls
 * serializeVariables() to write appUserGuid and loanGuid. It then calls adapter() to parse the
 * response's data object into LoanDetailsData, which holds one LoanDetails whose fields sit in the
 * shared LoanDetailsFragment. The query text pulls in a tree of fragments: a context block plus a
 * list of rows, each row matched by __typename, with group rows nesting the same row fragments one
 * level deeper. Equality and hashing of the query use only the two variables.
 */
package app.graphql

import app.graphql.adapter.LoanDetailsLoanProgressQueryDataAdapter
import app.graphql.adapter.LoanDetailsLoanProgressQueryVariablesAdapter
import app.dashboard.fragment.LoanDetailsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Request for one loan's details. Both variables are wrapped in Optional and may be null.
 * onlyMilestones is fixed to true inside QUERY_DOCUMENT, so it cannot be set from here.
 */
class LoanDetailsLoanProgressQuery(
  val appUserGuid: Optional<String?>,
  val loanGuid: Optional<String?>
) : Query<LoanDetailsLoanProgressQuery.LoanDetailsData> {
  /**
   * Reads the companion getter, so the text sent is exactly QUERY_DOCUMENT and holds no
   * per-instance values; the variables travel separately through serializeVariables.
   */
  override fun document(): String = QUERY_DOCUMENT

  /**
   * Describes the root selection as a field named data of object type Query, the level where the
   * parsed response starts.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Equals the operation name declared at the start of QUERY_DOCUMENT.
   */
  override fun name(): String = "loanDetailsLoanProgress"

  /**
   * Returns this fixed string on every call; nothing in this class derives it from QUERY_DOCUMENT,
   * so editing the query text leaves it unchanged.
   */
  override fun id(): String = "8206b79dc165092cfd987e6765e6cb2be142b6d1f7bda76ed14b9666a5ad1d24"

  /**
   * obj() wraps the data adapter as an object adapter, which turns the JSON data object into
   * LoanDetailsData and back.
   */
  override fun adapter(): Adapter<LoanDetailsData> = LoanDetailsLoanProgressQueryDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter receives the whole instance and reads both Optional fields from it;
    // customScalarAdapters is handed through unchanged for any custom scalar mapping.
    LoanDetailsLoanProgressQueryVariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  /**
   * Compares the Optional wrappers themselves, so Optional.Absent and a Present holding null count
   * as different values.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDetailsLoanProgressQuery) return false
    if (appUserGuid != other.appUserGuid) return false
    if (loanGuid != other.loanGuid) return false
    return true
  }

  /**
   * Combines both hashes in the same order as equals, e.g. hashes 7 and 3 give 7 * 31 + 3 = 220;
   * large values simply wrap on Int overflow.
   */
  override fun hashCode(): Int {
    var result = appUserGuid.hashCode()
    result = result * 31 + loanGuid.hashCode()
    return result
  }

  override fun toString(): String = "LoanDetailsLoanProgressQuery(appUserGuid=$appUserGuid, loanGuid=$loanGuid)"

  /**
   * Root of the parsed response; loanDetails is non-null, so a parsed result always carries one
   * LoanDetails.
   */
  class LoanDetailsData(
    val loanDetails: LoanDetails
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanDetailsData) return false
      if (loanDetails != other.loanDetails) return false
      return true
    }

    override fun hashCode(): Int {
      var result = loanDetails.hashCode()
      return result
    }

    /**
     * Labels itself as Data rather than with the class name.
     */
    override fun toString(): String = "Data(loanDetails=$loanDetails)"
  }

  /**
   * Pairs the response's __typename with the fragment's fields.
   */
  class LoanDetails(
    val typename: String,
    val loanDetailsFragment: LoanDetailsFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanDetails) return false
      // The type name takes part in equality, so identical fragment data under different
      // __typename values is not equal.
      if (typename != other.typename) return false
      if (loanDetailsFragment != other.loanDetailsFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + loanDetailsFragment.hashCode()
      return result
    }

    /**
     * Prints the field under its GraphQL name __typename.
     */
    override fun toString(): String = "LoanDetails(__typename=$typename, loanDetailsFragment=$loanDetailsFragment)"
  }

  /**
   * Holds the query text shared by every instance of this class.
   */
  companion object {
    /**
     * One string holding the operation followed by all fragment definitions; \$ escapes Kotlin
     * templating so the literal $appUserGuid and $loanGuid reach the server. Aliases such as
     * headerLoanGuid: loanGuid or disclosuresGuid: guid give fields of different union members
     * distinct response keys, so the overlapping selections do not collide. onlyMilestones: true
     * and the fragment list are part of this text, so changing them means editing the string.
     */
    val QUERY_DOCUMENT: String
      get() = "query loanDetailsLoanProgress(\$appUserGuid: ID, \$loanGuid: ID) { loanDetails(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, onlyMilestones: true) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsBorrowerTask { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"
  }
}
