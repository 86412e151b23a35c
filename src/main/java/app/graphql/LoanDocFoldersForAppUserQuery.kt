/*
 * Describes the loanDocFoldersForAppUser GraphQL query, which looks up one app user by guid and
 * returns that user's loan document folders. The variables adapter writes the single optional
 * variable, and the response is read into Data, then App_user, then a list of Loan_doc_folder.
 * Each folder's fields come through LoanDocFolderFragment, the same fragment the
 * createBorrowerTasks mutation selects, so both operations yield folder data of the same shape.
 */
package app.graphql

import app.graphql.adapter.LoanDocFoldersForAppUserQueryDataAdapter
import app.graphql.adapter.LoanDocFoldersForAppUserQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.dashboard.fragment.LoanDocFolderFragment

/**
 * If appUserGuid is Absent, the variable is omitted and the app_user(guid:) argument receives no
 * value.
 */
data class LoanDocFoldersForAppUserQuery(
  val appUserGuid: Optional<String?>,
) : Query<LoanDocFoldersForAppUserQuery.Data> {
  override fun adapter(): Adapter<Data> = LoanDocFoldersForAppUserQueryDataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "394319164b650dc224c1ef8a42750cd78646846c980bcd93a8047dd2422d5fe1"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "loanDocFoldersForAppUser"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    LoanDocFoldersForAppUserQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters,
        this)
  }

  /**
   * app_user and its loan_doc_folders are both nullable, so a missing user and a user without a
   * folder list must each be handled. An empty list is distinct from null.
   */
  data class Data(
    val app_user: App_user?,
  ) : Query.Data

  data class App_user(
    val loan_doc_folders: List<Loan_doc_folder>?,
  )

  data class Loan_doc_folder(
    val __typename: String,
    val loanDocFolderFragment: LoanDocFolderFragment,
  )

  companion object {
    /**
     * \$ is escaped so the sent text keeps the GraphQL variable marker. LoanDocFragment is
     * included because LoanDocFolderFragment spreads it inside loan_docs.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query loanDocFoldersForAppUser(\$appUserGuid: ID) { app_user(guid: \$appUserGuid) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
  }
}
