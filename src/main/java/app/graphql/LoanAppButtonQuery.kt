/*
 * Defines a GraphQL query that fetches a user's borrower action button (title, message, a
 * start-new-loan-app flag and a loan app guid) for an optional loan guid and loan app guid. The
 * Apollo runtime reads the text from document(), writes the two variables through
 * serializeVariables, and parses the reply with adapter() into Data, then User, then App_user,
 * then Borrower_action_button, where each of these levels may be null.
 */
package app.graphql

import app.graphql.adapter.LoanAppButtonQueryDataAdapter
import app.graphql.adapter.LoanAppButtonQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each variable is an Optional, so a caller can either leave it out of the request or send it as
 * null.
 */
data class LoanAppButtonQuery(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>
) : Query<LoanAppButtonQuery.Data> {
  /**
   * Names the response root as a "data" field of type Query, which is the object that parsing
   * starts from.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "loanAppButtonQuery"

  override fun id(): String = "318ac87acfe828cb41480a4ee79e2a9375c34c8f5058bb2e414b5e18919e0042"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query instance is passed in whole, and the generated variables adapter decides which of
    // the two Optionals get written.
    LoanAppButtonQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoanAppButtonQueryDataAdapter.obj()

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val app_user: App_user?
  )

  data class App_user(
    val borrower_action_button: Borrower_action_button?
  )

  data class Borrower_action_button(
    val title: String,
    val buttonMessage: String,
    val startNewLoanApp: Boolean,
    val loanAppGuid: String?
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query loanAppButtonQuery(${'$'}loanGuid: String, ${'$'}loanAppGuid: String) { user { app_user { borrower_action_button(loan_guid: ${'$'}loanGuid, loan_app_guid: ${'$'}loanAppGuid) { title buttonMessage startNewLoanApp loanAppGuid } } } }"
  }
}
