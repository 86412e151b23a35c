/*
 * Describes one GraphQL query for the Apollo client. The query object carries four optional GUIDs,
 * hands itself to a variables adapter when the request is written, and returns a data adapter that
 * turns the response into Data. The operation text in the companion calls the loanDetails field
 * with onlyDocs fixed to true and selects the whole LoanDetailsFragment tree, with every fragment
 * appended to the same string. Data wraps one non-null LoanDetails, which keeps the __typename
 * next to the parsed fragment. Because it is a data class, two queries with equal variables
 * compare equal.
 */
package app.graphql

import app.dashboard.fragment.LoanDetailsFragment
import app.graphql.adapter.LoanDetailsLoanDocFolderQueryDataAdapter
import app.graphql.adapter.LoanDetailsLoanDocFolderQueryVariablesAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The document declares all four variables as nullable ID, so each is an Optional and any of them
 * may be left absent; which combination the server needs to find a folder is not decided here.
 */
data class LoanDetailsLoanDocFolderQuery(
    val loanDocFolderGuid: Optional<String>,
    val appUserGuid: Optional<String>,
    val loanAppGuid: Optional<String>,
    val loanGuid: Optional<String>,
) : Query<LoanDetailsLoanDocFolderQuery.Data> {
    /**
     * Fixed operation id that Apollo can send in place of the document text, so it has to stay
     * paired with the document string below.
     */
    override fun id(): String = "0a6878e2b346d387c4a74b8fe0e08853a89b3d2f0352fe750ff411e12d2556d0"

    // Returns the operation document.
    override fun document(): String = document

    /**
     * Describes the response root as a field named data of the schema type Query, as for any query
     * operation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Must match the operation name written in the document, loanDetailsLoanDocFolder.
     */
    override fun name(): String = "loanDetailsLoanDocFolder"

    // Writes the operation variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the query itself, so the adapter reads the four Optional properties from this
        // instance when it writes the variables JSON.
        LoanDetailsLoanDocFolderQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    // Returns the adapter that reads the response data.
    override fun adapter(): Adapter<Data> = LoanDetailsLoanDocFolderQueryDataAdapter.obj()

    /**
     * The string holds the query followed by every fragment it spreads, directly or nested:
     * LoanDetailsFragment spreads the rows fragment, which spreads LoanDetailsGroupFragment, which
     * spreads the row fragments again. A fragment missing from the string would make the document
     * invalid for the server.
     */
    companion object {
        // @JvmField exposes document to Java callers as a static field on the query class instead
        // of through a getter on the companion.
        @JvmField
        val document: String =
            "query loanDetailsLoanDocFolder(${'$'}loanDocFolderGuid: ID, ${'$'}appUserGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}loanGuid: ID) { loanDetails(loanDocFolderGuid: ${'$'}loanDocFolderGuid, appUserGuid: ${'$'}appUserGuid, loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid, onlyDocs: true) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsBorrowerTask { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"
    }

    /**
     * loanDetails is a non-null property, so Data can only be built when the response contains
     * that field.
     */
    data class Data(
        val loanDetails: LoanDetails,
    ) : Query.Data

    /**
     * __typename is selected explicitly next to the spread, and loanDetailsFragment holds the
     * fields of the whole fragment tree, filled in by the data adapter.
     */
    data class LoanDetails(
        val __typename: String,
        val loanDetailsFragment: LoanDetailsFragment,
    )
}
