/*
 * Describes a GraphQL mutation that asks the server to send an email for one loan document, with
 * an optional loan, loan application and recipient address. Apollo writes the five constructor
 * values through serializeVariables, sends document(), and reads the reply into Data. There,
 * send_email may be null; when present, it carries a success flag and an optional error text.
 */
package app.graphql

import app.graphql.adapter.SendLetterEmailMutationResponseAdapter
import app.graphql.adapter.SendLetterEmailMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.EmailType

/**
 * Only loanDocGuid and emailType are non-null (ID!, EmailType!) in document(). The other three are
 * Optional because their variables are nullable.
 */
data class SendLetterEmailMutation(
  val loanDocGuid: String,
  val emailType: EmailType,
  val loanGuid: Optional<String>,
  val loanAppGuid: Optional<String>,
  val email: Optional<String>,
) : Mutation<SendLetterEmailMutation.Data> {
  data class Data(
    val send_email: Send_email?,
  ) : Mutation.Data
  /**
   * success is non-null whenever send_email is present, while error may be null. They are separate
   * fields in the reply, so callers read both.
   */
  data class Send_email(
    val success: Boolean,
    val error: String?,
  )
  companion object {
    /**
     * Each variable maps to a snake_case argument of send_email, for example loanDocGuid to
     * loan_doc_guid.
     */
    fun document(): String =
        "mutation sendLetterEmail(${'$'}loanDocGuid: ID!, ${'$'}emailType: EmailType!, ${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}email: String) { send_email(loan_doc_guid: ${'$'}loanDocGuid, email_type: ${'$'}emailType, loan_guid: ${'$'}loanGuid, loan_app_guid: ${'$'}loanAppGuid, email: ${'$'}email) { success error } }"
  }
  override fun id(): String = "a8064212fb4eb1610f4b57dbecc287cdf691aa9c9def3dfc0b7a205c16ab4872"
  override fun document(): String = Companion.document()
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "sendLetterEmail"
  override fun adapter(): Adapter<SendLetterEmailMutation.Data> = SendLetterEmailMutationResponseAdapter.obj()
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      SendLetterEmailMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
}
