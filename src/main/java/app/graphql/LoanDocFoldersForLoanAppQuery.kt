/*
 * Lists the document folders of one loan application as an Apollo query. loanAppGuid is the only
 * variable, written through LoanAppGuidInputAdapter. The response adapter fills Data with a
 * nullable user_loan_app, whose folder list holds __typename plus the LoanDocFolderFragment data
 * per entry. Class and property names keep the snake_case field names of the document. This keeps
 * them matched to the JSON keys.
 */
package app.graphql

import app.dashboard.fragment.LoanDocFolderFragment
import app.graphql.adapter.LoanAppGuidInputAdapter
import app.graphql.adapter.LoanDocFoldersForLoanAppResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LoanDocFoldersForLoanAppQuery(val loanAppGuid: String): Query<LoanDocFoldersForLoanAppQuery.Data> {

    data class Data(val user_loan_app: LoanDocFoldersForLoanAppQuery.User_loan_app?): Query.Data {

    }

    /**
     * Both the list and its entries are nullable, so a caller may get null for the whole list or
     * find null slots inside it.
     */
    data class User_loan_app(val loan_doc_folders: List<LoanDocFoldersForLoanAppQuery.Loan_doc_folder?>?) {

    }

    data class Loan_doc_folder(val __typename: String, val loanDocFolderFragment: LoanDocFolderFragment) {

    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // Uses LoanAppGuidInputAdapter rather than an adapter named after this operation, and hands
      // it this instance, the holder of loanAppGuid.
      LoanAppGuidInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<LoanDocFoldersForLoanAppQuery.Data> {
      return LoanDocFoldersForLoanAppResponseAdapter.obj()
    }

    override fun document(): String {
      return Companion.document()
    }

    override fun id(): String {
      return ID
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String {
      return OPERATION_NAME
    }

    companion object {
      const val ID: String = "7f6b475eaf75ca35a7c21f2485b67876f70a707821bc1d285b24f92e4025db39"

      const val OPERATION_NAME: String = "loanDocFoldersForLoanApp"

      fun document(): String {
        // The variable is named loanAppGuid but is passed as the guid argument. LoanDocFragment is
        // defined here because LoanDocFolderFragment spreads it for each entry of loan_docs.
        return "query loanDocFoldersForLoanApp(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
      }
    }
}
