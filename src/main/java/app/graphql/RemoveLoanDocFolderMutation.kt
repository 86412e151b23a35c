/*
 * Describes a GraphQL mutation that removes one loan document folder, chosen by docFolderGuid, and
 * reports how many of its documents were deleted or failed, with their ids. The Apollo runtime
 * gets the request text, id and name from the companion constants and writes the variable through
 * serializeVariables. It then parses the reply with the adapter from adapter() into Data and
 * Remove_loan_doc_folder.
 */
package app.graphql

import app.graphql.adapter.RemoveLoanDocFolderMutation_DataAdapter
import app.graphql.adapter.RemoveLoanDocFolderMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class RemoveLoanDocFolderMutation(
  val docFolderGuid: String,
) : Mutation<RemoveLoanDocFolderMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Passes this object so the generated variables adapter can read docFolderGuid; nothing is
    // written here directly.
    RemoveLoanDocFolderMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RemoveLoanDocFolderMutation_DataAdapter.obj()

  companion object {
    // Fixed value returned by id(); nothing here derives it from OPERATION_DOCUMENT, so editing
    // the document leaves it unchanged.
    val OPERATION_ID: String = "c392fcfd66408f0e10c5bbe4e30f600327fd652b21ede521bd610921506854e9"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation removeLoanDocFolder($docFolderGuid: ID!) {
     *   remove_loan_doc_folder(loan_doc_folder_guid: $docFolderGuid) {
     *     failed_loan_doc_count
     *     failed_loan_doc_ids
     *     deleted_loan_doc_count
     *     deleted_loan_doc_ids
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation removeLoanDocFolder(\$docFolderGuid: ID!) { remove_loan_doc_folder(loan_doc_folder_guid: \$docFolderGuid) { failed_loan_doc_count failed_loan_doc_ids deleted_loan_doc_count deleted_loan_doc_ids } }"

    val OPERATION_NAME: String = "removeLoanDocFolder"
  }

  data class Data(
    val remove_loan_doc_folder: Remove_loan_doc_folder?,
  ) : Mutation.Data

  /**
   * Both id lists are non-null but may hold null entries, and nothing here checks that each count
   * equals the size of its list.
   */
  data class Remove_loan_doc_folder(
    val failed_loan_doc_count: Int,
    val failed_loan_doc_ids: List<String?>,
    val deleted_loan_doc_count: Int,
    val deleted_loan_doc_ids: List<String?>,
  )
}
