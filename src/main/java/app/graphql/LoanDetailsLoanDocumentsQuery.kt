/*
 * Describes one GraphQL query that fetches a loan's details limited to documents, for the Apollo
 * client to run. Apollo calls serializeVariables to write the two optional ids, sends document()
 * or id(), and decodes the reply through adapter() into Data, which holds a single LoanDetails
 * with its __typename and the shared LoanDetailsFragment. The query text and the parsing side must
 * stay in step, because the adapters read fields by the response names the text defines.
 */
package app.graphql

import app.graphql.adapter.LoanDetailsDataAdapter
import app.graphql.adapter.LoanDetailsLoanDocumentsInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.dashboard.fragment.LoanDetailsFragment

/**
 * Both ids are Optional because the document declares them as nullable ID variables: Absent leaves
 * a variable out and Present(null) sends null. onlyDocs is not a parameter; it is fixed to true in
 * the text.
 */
data class LoanDetailsLoanDocumentsQuery(
  val appUserGuid: Optional<String?>,
  val loanGuid: Optional<String?>,
) : Query<LoanDetailsLoanDocumentsQuery.Data> {
  /**
   * Constant identifier paired with the document text below; if the text changes, this value no
   * longer matches it.
   */
  override fun id(): String = "4c698a671a96287d7afeb7343768670b8489585026eaa9fb0bd083f4b3e8f933"

  /**
   * Root field named data of type Query, which Apollo uses as the starting point when it reads or
   * writes this result in its normalized cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "loanDetailsLoanDocuments"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated input adapter reads appUserGuid and loanGuid from this instance and writes
    // them.
    LoanDetailsLoanDocumentsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Delegates to the companion, so the text can be read without building a query.
   */
  override fun document(): String = QueryDocument.document()

  /**
   * obj() wraps the data adapter so that it parses the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = LoanDetailsDataAdapter.obj()

  companion object QueryDocument {
    // The operation selects loanDetails with onlyDocs hard-coded to true and defines every
    // fragment it spreads. GraphQL rejects a spread of an undefined fragment and also an unused
    // fragment, so adding or removing one means editing both places. Aliases such as
    // headerLoanGuid or folderGuid give same-named fields of different union members their own
    // response keys, and the adapters read those keys. Groups nest only one level: the rows inside
    // LoanDetailsGroupFragment reuse the row fragments but not the group fragment itself.
    fun document(): String =
      "query loanDetailsLoanDocuments(\$appUserGuid: ID, \$loanGuid: ID) { loanDetails(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, onlyDocs: true) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsBorrowerTask { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"
  }

  /**
   * Holds the only root field the document selects; its type is non-null.
   */
  data class Data(
    val loanDetails: LoanDetails,
  ) : Query.Data

  /**
   * __typename is selected next to the LoanDetailsFragment spread, so it is read here beside the
   * fragment's data.
   */
  data class LoanDetails(
    val __typename: String,
    val loanDetailsFragment: LoanDetailsFragment,
  )
}
