package app.graphql

import app.dashboard.fragment.LoanDetailsFragment
import app.graphql.adapter.LoanDetailsQueryAdapter
import app.graphql.adapter.LoanIdentifiersInputAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query for one loan's details. All three identifiers are declared in the document as nullable ID,
 * so the document itself requires none of them to be set.
 */
data class LoanDetailsQuery(
  public val appUserGuid: Optional<String?>,
  public val loanGuid: Optional<String?>,
  public val loanAppGuid: Optional<String?>,
) : Query<LoanDetailsQuery.LoanDetailsData> {
  /**
   * Returns a constant, so every instance reports the same id whatever its variable values are.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full document text, including every fragment definition that the query spreads.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The value "loanDetails" is both the operation name after "query" in the document and the root
   * field it selects.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  // Serializes the query variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query object is passed to LoanIdentifiersInputAdapter. A new constructor property
    // is sent only if that adapter writes it.
    LoanIdentifiersInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  // Response adapter for the query data.
  override fun adapter(): Adapter<LoanDetailsData> = LoanDetailsQueryAdapter.obj()

  /**
   * Root result. loanDetails is non-null here, while the two mutations in this package hold their
   * results as nullable.
   */
  data class LoanDetailsData(
    public val loanDetails: LoanDetails,
  ) : Query.Data {
    // Output starts with "Data(" instead of the class name that the data-class default toString
    // would print.
    override fun toString(): String = "Data(loanDetails=$loanDetails)"
  }

  /**
   * Holds the root field's __typename next to the spread of LoanDetailsFragment. Every field
   * selected below this level is carried by LoanDetailsFragment, not by this class.
   */
  data class LoanDetails(
    public val __typename: String,
    public val loanDetailsFragment: LoanDetailsFragment,
  )

  /**
   * The KDoc on OPERATION_DOCUMENT and its getter string are two copies of one query. Only the
   * string is returned by document(), so edits go into the string, and the KDoc must be kept in step by
   * hand.
   */
  public companion object {
    /**
     * Returned by id(). It is a fixed string, independent of the variables and of
     * OPERATION_DOCUMENT as written here.
     */
    public const val OPERATION_ID: String =
        "af538232db992f5d452831f127fe231e2987b1a354662009112bf08da0bd3864"

    /**
     * Many union members select fields under aliases, such as headerLoanGuid,
     * grantOrRevokeLoanGuid, requestInfoLoanGuid, formRequestGuid, disclosuresGuid, folderGuid and
     * loanDocId. A response object uses the alias as its key, so renaming an alias changes the key
     * the data is read from. In LoanDetailsContinueLoanApp, guid carries loanAppGuid and
     * description carries subtitle.
     */
    public const val OPERATION_NAME: String = "loanDetails"

    /**
     * query loanDetails($appUserGuid: ID, $loanGuid: ID, $loanAppGuid: ID) {
     *   loanDetails(appUserGuid: $appUserGuid, loanGuid: $loanGuid, loanAppGuid: $loanAppGuid) {
     *     __typename
     *     ...LoanDetailsFragment
     *   }
     * }
     *
     * fragment LoanDetailsContextFragment on LoanDetailsResult {
     *   loanDetailsContext {
     *     appUserGuid
     *     loanGuid
     *     loanAppGuid
     *     loanDocFolderGuid
     *     canUploadDocs
     *   }
     * }
     *
     * fragment EvidenceOfInsuranceTaskFragment on TaskInterface {
     *   __typename
     *   ... on EvidenceOfInsuranceTask {
     *     guid
     *     completed
     *     activationRoute
     *   }
     * }
     *
     * fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsBorrowerTask {
     *     task {
     *       __typename
     *       ...EvidenceOfInsuranceTaskFragment
     *     }
     *   }
     * }
     *
     * fragment LoanDetailsDividerFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsDivider {
     *     placeholder
     *   }
     * }
     *
     * fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsGrantOrRevokeAccess {
     *     partnerHasAccess
     *     title
     *     actionText
     *     grantOrRevokeLoanGuid: loanGuid
     *   }
     * }
     *
     * fragment LoanDetailsHeaderFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsHeader {
     *     title
     *     type
     *     headerLoanGuid: loanGuid
     *     loanAppGuid
     *     badgeCount
     *   }
     * }
     *
     * fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsKeyValues {
     *     keyValues {
     *       key
     *       value
     *       type
     *     }
     *   }
     * }
     *
     * fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsLoanApplicationStatus {
     *     title
     *     description
     *     buttonText
     *     useEmbedded
     *     allowChanges
     *     loanAppGuid
     *   }
     * }
     *
     * fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsLoanProgress {
     *     displaySmaller
     *     displayAccessory
     *     totalMilestoneCount
     *     loanGuid
     *     milestone {
     *       status
     *       completed
     *       loan_id
     *       isCurrentMilestone
     *       loan_milestone_definition {
     *         name
     *         description
     *         step
     *       }
     *     }
     *   }
     * }
     *
     * fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion {
     *   __typename
     *   ... on LoanDetailsAddLoanTask {
     *     title
     *     loanGuid
     *     loanAppGuid
     *     borrowerId
     *   }
     * }
     *
     * fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion {
     *   __typename
     *   ... on CustomFormRequest {
     *     formRequestGuid: guid
     *     formRequestName: name
     *     formRequestIsAccepted: accepted
     *     formRequestIsCompleted: completed
     *     formRequestCompletedAt: completed_at
     *     formRequestCompletedLoanDoc: completed_loan_doc {
     *       id
     *     }
     *   }
     * }
     *
     * fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion {
     *   __typename
     *   ... on DisclosureAssignment {
     *     disclosuresGuid: guid
     *     disclosuresName: name
     *     disclosuresCompleted: completed
     *     disclosuresActionType: action_type
     *     disclosuresSublabel: sub_label
     *     disclosuresDueAt: due_at
     *     disclosuresCompletedAt: completed_at
     *     disclosuresStartedAt: started_at
     *     disclosureStatus: status
     *     disclosuresPackage: disclosure_package {
     *       disclosurePackageLoanGuid: loan_guid
     *     }
     *     formatted_vendor_name
     *     disclosuresUserAssignments: user_assignments {
     *       assignmentType: type
     *       assignmentLabel: label
     *       assignmentStyle: style
     *     }
     *     entity {
     *       __typename
     *     }
     *     assignee {
     *       assigneeContactType: contact_type
     *       assigneefullName: full_name
     *       assigneePhone: phone
     *       assigneeEmail: email
     *       assigneeGuid: guid
     *     }
     *   }
     * }
     *
     * fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion {
     *   __typename
     *   ... on LoanDetailsContinueLoanApp {
     *     title
     *     description: subtitle
     *     guid: loanAppGuid
     *   }
     * }
     *
     * fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion {
     *   __typename
     *   ... on LoanDocFolder {
     *     folderGuid: guid
     *     folderName: name
     *     folderStatus: status
     *     status_message
     *     owning_loan_guid
     *     owning_user_loan_app_guid
     *     owning_app_user_guid
     *   }
     * }
     *
     * fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion {
     *   __typename
     *   ... on LoanDoc {
     *     loanDocId: id
     *     loanDocGuid: guid
     *     loanDocName: name
     *     status
     *     can_view
     *     image_url
     *     notes
     *   }
     * }
     *
     * fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsLoanTask {
     *     task {
     *       __typename
     *       ...LoanDetailsAddLoanTaskFragment
     *       ...LoanDetailsCustomFormRequestFragment
     *       ...LoanDetailsDisclosuresFragment
     *       ...LoanDetailsContinueLoanAppFragment
     *       ...LoanDetailsLoanDocFolderFragment
     *       ...LoanDetailsLoanDocFragment
     *     }
     *   }
     * }
     *
     * fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsUploadButtons {
     *     disabled
     *     disabledMessage
     *   }
     * }
     *
     * fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsRequestInfo {
     *     title
     *     buttonText
     *     requestInfoLoanGuid: loanGuid
     *   }
     * }
     *
     * fragment LoanDetailsButtonFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsButton {
     *     title
     *     action
     *     icon
     *   }
     * }
     *
     * fragment LoanDetailsGroupFragment on LoanDetailsUnion {
     *   __typename
     *   ... on LoanDetailsGroup {
     *     title
     *     rows {
     *       __typename
     *       ...LoanDetailsBorrowerTasksFragment
     *       ...LoanDetailsDividerFragment
     *       ...LoanDetailsGrantOrRevokeAccessFragment
     *       ...LoanDetailsHeaderFragment
     *       ...LoanDetailsKeyValuesFragment
     *       ...LoanDetailsLoanApplicationStatusFragment
     *       ...LoanDetailsLoanProgressFragment
     *       ...LoanDetailsLoanTaskFragment
     *       ...LoanDetailsUploadButtonsFragment
     *       ...LoanDetailsRequestInfoFragment
     *       ...LoanDetailsButtonFragment
     *     }
     *   }
     * }
     *
     * fragment LoanDetailsRowsFragment on LoanDetailsResult {
     *   loanDetailsRows {
     *     __typename
     *     ...LoanDetailsBorrowerTasksFragment
     *     ...LoanDetailsDividerFragment
     *     ...LoanDetailsGrantOrRevokeAccessFragment
     *     ...LoanDetailsGroupFragment
     *     ...LoanDetailsHeaderFragment
     *     ...LoanDetailsKeyValuesFragment
     *     ...LoanDetailsLoanApplicationStatusFragment
     *     ...LoanDetailsLoanProgressFragment
     *     ...LoanDetailsLoanTaskFragment
     *     ...LoanDetailsUploadButtonsFragment
     *     ...LoanDetailsRequestInfoFragment
     *     ...LoanDetailsButtonFragment
     *   }
     * }
     *
     * fragment LoanDetailsFragment on LoanDetailsResult {
     *   __typename
     *   ...LoanDetailsContextFragment
     *   ...LoanDetailsRowsFragment
     * }
     */
    public val OPERATION_DOCUMENT: String
      get() = "query loanDetails(\$appUserGuid: ID, \$loanGuid: ID, \$loanAppGuid: ID) { loanDetails(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { __typename ...LoanDetailsFragment } }  fragment LoanDetailsContextFragment on LoanDetailsResult { loanDetailsContext { appUserGuid loanGuid loanAppGuid loanDocFolderGuid canUploadDocs } }  fragment EvidenceOfInsuranceTaskFragment on TaskInterface { __typename ... on EvidenceOfInsuranceTask { guid completed activationRoute } }  fragment LoanDetailsBorrowerTasksFragment on LoanDetailsUnion { __typename ... on LoanDetailsBorrowerTask { task { __typename ...EvidenceOfInsuranceTaskFragment } } }  fragment LoanDetailsDividerFragment on LoanDetailsUnion { __typename ... on LoanDetailsDivider { placeholder } }  fragment LoanDetailsGrantOrRevokeAccessFragment on LoanDetailsUnion { __typename ... on LoanDetailsGrantOrRevokeAccess { partnerHasAccess title actionText grantOrRevokeLoanGuid: loanGuid } }  fragment LoanDetailsHeaderFragment on LoanDetailsUnion { __typename ... on LoanDetailsHeader { title type headerLoanGuid: loanGuid loanAppGuid badgeCount } }  fragment LoanDetailsKeyValuesFragment on LoanDetailsUnion { __typename ... on LoanDetailsKeyValues { keyValues { key value type } } }  fragment LoanDetailsLoanApplicationStatusFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanApplicationStatus { title description buttonText useEmbedded allowChanges loanAppGuid } }  fragment LoanDetailsLoanProgressFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanProgress { displaySmaller displayAccessory totalMilestoneCount loanGuid milestone { status completed loan_id isCurrentMilestone loan_milestone_definition { name description step } } } }  fragment LoanDetailsAddLoanTaskFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsAddLoanTask { title loanGuid loanAppGuid borrowerId } }  fragment LoanDetailsCustomFormRequestFragment on LoanDetailsLoanTaskUnion { __typename ... on CustomFormRequest { formRequestGuid: guid formRequestName: name formRequestIsAccepted: accepted formRequestIsCompleted: completed formRequestCompletedAt: completed_at formRequestCompletedLoanDoc: completed_loan_doc { id } } }  fragment LoanDetailsDisclosuresFragment on LoanDetailsLoanTaskUnion { __typename ... on DisclosureAssignment { disclosuresGuid: guid disclosuresName: name disclosuresCompleted: completed disclosuresActionType: action_type disclosuresSublabel: sub_label disclosuresDueAt: due_at disclosuresCompletedAt: completed_at disclosuresStartedAt: started_at disclosureStatus: status disclosuresPackage: disclosure_package { disclosurePackageLoanGuid: loan_guid } formatted_vendor_name disclosuresUserAssignments: user_assignments { assignmentType: type assignmentLabel: label assignmentStyle: style } entity { __typename } assignee { assigneeContactType: contact_type assigneefullName: full_name assigneePhone: phone assigneeEmail: email assigneeGuid: guid } } }  fragment LoanDetailsContinueLoanAppFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDetailsContinueLoanApp { title description: subtitle guid: loanAppGuid } }  fragment LoanDetailsLoanDocFolderFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDocFolder { folderGuid: guid folderName: name folderStatus: status status_message owning_loan_guid owning_user_loan_app_guid owning_app_user_guid } }  fragment LoanDetailsLoanDocFragment on LoanDetailsLoanTaskUnion { __typename ... on LoanDoc { loanDocId: id loanDocGuid: guid loanDocName: name status can_view image_url notes } }  fragment LoanDetailsLoanTaskFragment on LoanDetailsUnion { __typename ... on LoanDetailsLoanTask { task { __typename ...LoanDetailsAddLoanTaskFragment ...LoanDetailsCustomFormRequestFragment ...LoanDetailsDisclosuresFragment ...LoanDetailsContinueLoanAppFragment ...LoanDetailsLoanDocFolderFragment ...LoanDetailsLoanDocFragment } } }  fragment LoanDetailsUploadButtonsFragment on LoanDetailsUnion { __typename ... on LoanDetailsUploadButtons { disabled disabledMessage } }  fragment LoanDetailsRequestInfoFragment on LoanDetailsUnion { __typename ... on LoanDetailsRequestInfo { title buttonText requestInfoLoanGuid: loanGuid } }  fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { title action icon } }  fragment LoanDetailsGroupFragment on LoanDetailsUnion { __typename ... on LoanDetailsGroup { title rows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } } }  fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...LoanDetailsBorrowerTasksFragment ...LoanDetailsDividerFragment ...LoanDetailsGrantOrRevokeAccessFragment ...LoanDetailsGroupFragment ...LoanDetailsHeaderFragment ...LoanDetailsKeyValuesFragment ...LoanDetailsLoanApplicationStatusFragment ...LoanDetailsLoanProgressFragment ...LoanDetailsLoanTaskFragment ...LoanDetailsUploadButtonsFragment ...LoanDetailsRequestInfoFragment ...LoanDetailsButtonFragment } }  fragment LoanDetailsFragment on LoanDetailsResult { __typename ...LoanDetailsContextFragment ...LoanDetailsRowsFragment }"
  }
}
