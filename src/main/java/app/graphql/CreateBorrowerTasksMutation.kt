/*
 * Describes the createBorrowerTasks GraphQL mutation for the Apollo client. The constructor holds
 * the variables, serializeVariables hands them to the generated variables adapter, and adapter()
 * parses the response into the nested Data classes. The response path runs from Data to
 * create_loan_doc_folders, then to a list of Loan_doc_folder, and each folder carries its fields
 * through LoanDocFolderFragment.
 */
package app.graphql

import app.graphql.adapter.CreateBorrowerTasksMutationDataAdapter
import app.graphql.adapter.CreateBorrowerTasksMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.dashboard.fragment.LoanDocFolderFragment

/**
 * Each Optional variable can be Absent, which leaves it out of the request, or Present with a
 * value or null. tasks is a plain List because the document declares it as a required non-null
 * list of CreateLoanDocType.
 */
data class CreateBorrowerTasksMutation(
  val loanGuid: Optional<String?>,
  val tasks: List<Any>,
  val appUserGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
  val borrowerID: Optional<String?>,
) : Mutation<CreateBorrowerTasksMutation.Data> {
  override fun adapter(): Adapter<Data> = CreateBorrowerTasksMutationDataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "8daea478d5126fd13a2fc3b07f1150f54c7f0873e8faf67a7e6617b5e6ee6bc7"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "createBorrowerTasks"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Passes this instance so the adapter can read the five constructor values and write them as
    // the variables object.
    CreateBorrowerTasksMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters,
        this)
  }

  /**
   * create_loan_doc_folders and its loan_doc_folders list are both nullable, so callers must
   * handle null at each level. An empty list is not the same as null.
   */
  data class Data(
    val create_loan_doc_folders: Create_loan_doc_folders?,
  ) : Mutation.Data

  data class Create_loan_doc_folders(
    val loan_doc_folders: List<Loan_doc_folder>?,
  )

  data class Loan_doc_folder(
    val __typename: String,
    val loanDocFolderFragment: LoanDocFolderFragment,
  )

  companion object {
    /**
     * The \$ escapes stop Kotlin from interpolating, so the sent text keeps literal GraphQL
     * variables such as $loanGuid. Both fragment definitions are appended because the operation
     * spreads LoanDocFolderFragment, which in turn spreads LoanDocFragment. Dropping either one
     * leaves a spread undefined.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation createBorrowerTasks(\$loanGuid: ID, \$tasks: [CreateLoanDocType!]!, \$appUserGuid: ID, \$loanAppGuid: ID, \$borrowerID: ID) { create_loan_doc_folders(loan_guid: \$loanGuid, tasks: \$tasks, app_user_guid: \$appUserGuid, loan_app_guid: \$loanAppGuid, borrower_id: \$borrowerID) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
  }
}
