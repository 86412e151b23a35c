/*
 * Describes a GraphQL query for the document folders of one loan, optionally filtered to one
 * borrower. Apollo sends document() with the variables written by
 * LoanDocFoldersForLoanQueryAdapter. It parses the reply through
 * LoanDocFoldersForLoanQueryDataAdapter into Data, then Loan, then a list of folders that each
 * carry LoanDocFolderFragment data.
 */
package app.graphql

import app.dashboard.fragment.LoanDocFolderFragment
import app.graphql.adapter.LoanDocFoldersForLoanQueryAdapter
import app.graphql.adapter.LoanDocFoldersForLoanQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LoanDocFoldersForLoanQuery(
  val loanID: Optional<String?>,
  val loanBorrowerId: Optional<String?>,
) : Query<LoanDocFoldersForLoanQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanDocFoldersForLoanQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoanDocFoldersForLoanQueryDataAdapter.obj()

  data class Data(
    val loan: Loan?,
  ) : Query.Data

  data class Loan(
    val loan_doc_folders: List<Loan_doc_folder>?,
  )

  /**
   * Each folder keeps its __typename beside the data parsed from the spread
   * ...LoanDocFolderFragment.
   */
  data class Loan_doc_folder(
    val __typename: String,
    val loanDocFolderFragment: LoanDocFolderFragment,
  )

  companion object {
    const val OPERATION_ID: String = "52f3a2e22e89547d5f3c0e0a797a026582429afa35c9d526c13f8940799c530f"

    /**
     * LoanDocFolderFragment spreads LoanDocFragment for each loan_docs entry, so both fragment
     * definitions follow the query in the same string.
     */
    val OPERATION_DOCUMENT: String =
        "query loanDocFoldersForLoan(\$loanID: ID, \$loanBorrowerId: ID) { loan(guid: \$loanID) { loan_doc_folders(folder_borrower_id: \$loanBorrowerId) { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"

    const val OPERATION_NAME: String = "loanDocFoldersForLoan"
  }
}
