/*
 * Describes the mutation that renames a loan document folder. It carries the folder guid and the
 * new name, and supplies the mutation text, id and name. One adapter writes the two variables and
 * another parses the result. The result returns the folder's guid and name, so callers can read
 * the name as stored after the rename.
 */
package app.graphql

import app.graphql.adapter.RenameLoanDocFolderAdapter
import app.graphql.adapter.RenameLoanDocFolderVariablesAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class RenameLoanDocFolderMutation(
  val docFolderGuid: String,
  val name: String,
) : Mutation<RenameLoanDocFolderMutation.Data> {
  override fun adapter(): Adapter<Data> = RenameLoanDocFolderAdapter.obj()

  override fun document(): String = MUTATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * The root field is typed as Mutation rather than Query, which matches the operation kind in
   * MUTATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RenameLoanDocFolderVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val rename_loan_doc_folder: Rename_loan_doc_folder?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class Rename_loan_doc_folder(
    val loan_doc_folder: Loan_doc_folder?,
  )

  /**
   * guid is non-null whenever loan_doc_folder is present, while name and both enclosing objects
   * may be null.
   */
  data class Loan_doc_folder(
    val guid: String,
    val name: String?,
  )

  companion object Mutation {
    const val OPERATION_ID: String =
        "0b6e321873ad85fcdc8301602ed4bff0a6c1fdcd30c8959348921e4336b74dd0"

    val MUTATION_DOCUMENT: String =
        "mutation renameLoanDocFolderMutation(${'$'}docFolderGuid: ID!, ${'$'}name: String!) { rename_loan_doc_folder(doc_folder_guid: ${'$'}docFolderGuid, name: ${'$'}name) { loan_doc_folder { guid name } } }"

    val OPERATION_NAME: String = "renameLoanDocFolderMutation"
  }
}
