package app.graphql

import app.graphql.adapter.SendLetterEmailMutationResponseAdapter
import app.graphql.adapter.SendLetterEmailMutationVariablesAdapter
import h7.a0_2
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.g_2
import lending.EmailType

/**
 * Only loanDocGuid and emailType are non-null (ID!, EmailType!) in document(). The other three are
 * f0_2 because their variables are nullable.
 */
data class SendLetterEmailMutation(
  val loanDocGuid: String,
  val emailType: EmailType,
  val loanGuid: f0_2<String>,
  val loanAppGuid: f0_2<String>,
  val email: f0_2<String>,
) : a0_2<SendLetterEmailMutation.Data> {
  data class Data(
    val send_email: Send_email?,
  ) : d0_2.a_2
  /**
   * success is non-null but error is nullable, and send_email itself may be null, so callers check
   * both levels.
   */
  data class Send_email(
    val success: Boolean,
    val error: String?,
  )
  companion object {
    fun document(): String =
        "mutation sendLetterEmail(${'$'}loanDocGuid: ID!, ${'$'}emailType: EmailType!, ${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}email: String) { send_email(loan_doc_guid: ${'$'}loanDocGuid, email_type: ${'$'}emailType, loan_guid: ${'$'}loanGuid, loan_app_guid: ${'$'}loanAppGuid, email: ${'$'}email) { success error } }"
  }
  override fun id(): String = "a8064212fb4eb1610f4b57dbecc287cdf691aa9c9def3dfc0b7a205c16ab4872"
  override fun c(): String = document()
  override fun name(): String = "sendLetterEmail"
  override fun b(): b_2<SendLetterEmailMutation.Data> = d_2.d(
      SendLetterEmailMutationResponseAdapter)
  override fun a(writer: g_2, customScalarAdapters: o_2): Unit =
      SendLetterEmailMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
}
