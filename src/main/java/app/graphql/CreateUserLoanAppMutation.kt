/*
 * Describes the Apollo mutation that creates a loan application for one app user, who is
 * identified by a required guid. Apollo writes that guid through the variables adapter and sends
 * the mutation text or its id. It parses the reply into Data, whose result holds an errors list
 * and, when present, the new application's guid and embedded_url.
 */
package app.graphql

import app.graphql.adapter.CreateUserLoanAppMutation_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * appUserGuid is non-null because the mutation declares it as ID!.
 */
data class CreateUserLoanAppMutation(
  val appUserGuid: String,
) : Mutation<CreateUserLoanAppMutation.Data> {
  override fun id(): String =
      "afc69eb8603646d40ce08148b2bde0f35d9fd88cf446a08f48dc3a81c0718a1d"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "CreateUserLoanApp"

  override fun document(): String = CREATE_USER_LOAN_APP_QUERY_TEXT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = app.graphql.adapter.CreateUserLoanAppMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreateUserLoanAppMutation_ResponseAdapter.obj()

  /**
   * Both create_user_loan_app and its user_loan_app are nullable, so a reply may lack either one,
   * and errors is an untyped list whose elements stay as Any?.
   */
  data class Data(
    val create_user_loan_app: Create_user_loan_app?,
  ) : Mutation.Data

  data class Create_user_loan_app(
    val errors: List<Any?>?,
    val user_loan_app: User_loan_app?,
  )

  /**
   * When user_loan_app is present, guid and embedded_url are both non-null.
   */
  data class User_loan_app(
    val guid: String,
    val embedded_url: String,
  )

  companion object {
   val CREATE_USER_LOAN_APP_QUERY_TEXT: String
    get() = """mutation CreateUserLoanApp(${'$'}appUserGuid: ID!) { create_user_loan_app(app_user_guid: ${'$'}appUserGuid) { errors user_loan_app { guid embedded_url } } }"""
  }
}
