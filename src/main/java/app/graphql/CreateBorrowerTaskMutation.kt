/*
 * Describes the createBorrowerTask GraphQL mutation, which calls create_loan_doc_folder with a
 * required task name and optional loan, user, borrower and notification inputs. Apollo writes the
 * properties as variables through CreateBorrowerTaskVariablesAdapter, sends queryText, and reads
 * the reply through CreateBorrowerTaskResponseAdapter into Data, then Create_loan_doc_folder, then
 * Loan_doc_folder. The folder's own fields come back as a LoanDocFolderFragment rather than as
 * properties of these classes.
 */
package app.graphql

import app.dashboard.fragment.LoanDocFolderFragment
import app.graphql.adapter.CreateBorrowerTaskResponseAdapter
import app.graphql.adapter.CreateBorrowerTaskVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * taskName is the only plain non-null property, matching the only required variable, String!.
 * Every other variable is optional and wrapped in Optional with a nullable type.
 */
data class CreateBorrowerTaskMutation(
  val loanGuid: Optional<String?>,
  val taskName: String,
  val appUserGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
  val borrowerID: Optional<String?>,
  val eventMessage: Optional<String?>,
  val sendEmail: Optional<Boolean?>,
  val sendNotification: Optional<Boolean?>,
) : Mutation<CreateBorrowerTaskMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateBorrowerTaskVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateBorrowerTaskResponseAdapter.obj()

  override fun document(): String = queryText

  override fun id(): String = "71f2c68f0273bc9d30c805b292e4b6ac477ab26ccf515a08281a445c748c65f8"

  /**
   * The root type is Mutation, not Query, matching the operation keyword in queryText.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "createBorrowerTask"

  /**
   * Both create_loan_doc_folder and its loan_doc_folder may be null, so reaching the folder takes
   * two null checks.
   */
  data class Data(val create_loan_doc_folder: Create_loan_doc_folder?) : Mutation.Data

  data class Create_loan_doc_folder(val loan_doc_folder: Loan_doc_folder?)

  /**
   * __typename is requested next to the fragment spread in queryText, and the fields selected by
   * that spread are parsed into loanDocFolderFragment.
   */
  data class Loan_doc_folder(val __typename: String, val loanDocFolderFragment: LoanDocFolderFragment)

  companion object {
    /**
     * ${"$"} yields a literal dollar sign for each GraphQL variable. The document must carry both
     * fragment definitions, since LoanDocFolderFragment spreads LoanDocFragment for each entry in
     * loan_docs.
     */
    val queryText: String = "mutation createBorrowerTask(${"$"}loanGuid: ID, ${"$"}taskName: String!, ${"$"}appUserGuid: ID, ${"$"}loanAppGuid: ID, ${"$"}borrowerID: ID, ${"$"}eventMessage: String, ${"$"}sendEmail: Boolean, ${"$"}sendNotification: Boolean) { create_loan_doc_folder(loan_guid: ${"$"}loanGuid, task_name: ${"$"}taskName, app_user_guid: ${"$"}appUserGuid, loan_app_guid: ${"$"}loanAppGuid, borrower_id: ${"$"}borrowerID, event_message: ${"$"}eventMessage, send_email: ${"$"}sendEmail, send_notification: ${"$"}sendNotification) { loan_doc_folder { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
  }
}
