package app.graphql

import app.graphql.adapter.RenameLoanDocFolderAdapter
import app.graphql.adapter.RenameLoanDocFolderVariablesAdapter

data class RenameLoanDocFolderMutation(
  val docFolderGuid: String,
  val name: String,
) : h7.a0_2<RenameLoanDocFolderMutation.Data> {
  override fun b(): h7.b_2<Data> = h7.d_2.d(RenameLoanDocFolderAdapter, false)

  override fun c(): String = MUTATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2) {
    RenameLoanDocFolderVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val rename_loan_doc_folder: Rename_loan_doc_folder?,
  ) : h7.d0_2.a_2

  /**
   * The payload and its folder may both be null; only the folder guid is non-null once a folder is
   * returned.
   */
  data class Rename_loan_doc_folder(
    val loan_doc_folder: Loan_doc_folder?,
  )

  data class Loan_doc_folder(
    val guid: String,
    val name: String?,
  )

  companion object Mutation {
    const val OPERATION_ID: String =
        "0b6e321873ad85fcdc8301602ed4bff0a6c1fdcd30c8959348921e4336b74dd0"

    /**
     * Both variables are declared non-null, matching the non-null properties; the ${'$'} escapes
     * keep $docFolderGuid and $name out of Kotlin templating.
     */
    val MUTATION_DOCUMENT: String =
        "mutation renameLoanDocFolderMutation(${'$'}docFolderGuid: ID!, ${'$'}name: String!) { rename_loan_doc_folder(doc_folder_guid: ${'$'}docFolderGuid, name: ${'$'}name) { loan_doc_folder { guid name } } }"

    val OPERATION_NAME: String = "renameLoanDocFolderMutation"
  }
}
