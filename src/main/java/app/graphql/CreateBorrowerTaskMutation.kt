package app.graphql

import app.dashboard.fragment.LoanDocFolderFragment
import app.graphql.adapter.CreateBorrowerTaskResponseAdapter
import app.graphql.adapter.CreateBorrowerTaskVariablesAdapter
import h7.a0_2
import h7.b_2
import h7.d
import h7.d0_2
import h7.f0_2
import h7.o_2
import l7.g_2

/**
 * taskName is the only plain non-null property, matching the only required variable, String!.
 * Every other variable is optional and wrapped in f0_2 with a nullable type.
 */
data class CreateBorrowerTaskMutation(
  val loanGuid: f0_2<String?>,
  val taskName: String,
  val appUserGuid: f0_2<String?>,
  val loanAppGuid: f0_2<String?>,
  val borrowerID: f0_2<String?>,
  val eventMessage: f0_2<String?>,
  val sendEmail: f0_2<Boolean?>,
  val sendNotification: f0_2<Boolean?>,
) : a0_2<CreateBorrowerTaskMutation.Data> {
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    CreateBorrowerTaskVariablesAdapter.d(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = CreateBorrowerTaskResponseAdapter.d()

  override fun c(): String = queryText

  override fun id(): String = "71f2c68f0273bc9d30c805b292e4b6ac477ab26ccf515a08281a445c748c65f8"

  /**
   * Matches the operation name written in queryText.
   */
  override fun name(): String = "createBorrowerTask"

  data class Data(val create_loan_doc_folder: Create_loan_doc_folder?) : d0_2.a_2

  data class Create_loan_doc_folder(val loan_doc_folder: Loan_doc_folder?)

  /**
   * Holds __typename plus the fields selected through the LoanDocFolderFragment spread.
   */
  data class Loan_doc_folder(val __typename: String, val loanDocFolderFragment: LoanDocFolderFragment)

  companion object {
    /**
     * LoanDocFragment is defined here because LoanDocFolderFragment spreads it for loan_docs.
     * GraphQL requires every spread fragment to be defined in the same document.
     */
    val queryText: String = "mutation createBorrowerTask(${"$"}loanGuid: ID, ${"$"}taskName: String!, ${"$"}appUserGuid: ID, ${"$"}loanAppGuid: ID, ${"$"}borrowerID: ID, ${"$"}eventMessage: String, ${"$"}sendEmail: Boolean, ${"$"}sendNotification: Boolean) { create_loan_doc_folder(loan_guid: ${"$"}loanGuid, task_name: ${"$"}taskName, app_user_guid: ${"$"}appUserGuid, loan_app_guid: ${"$"}loanAppGuid, borrower_id: ${"$"}borrowerID, event_message: ${"$"}eventMessage, send_email: ${"$"}sendEmail, send_notification: ${"$"}sendNotification) { loan_doc_folder { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
  }
}
