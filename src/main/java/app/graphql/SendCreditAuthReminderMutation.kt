package app.graphql

import app.graphql.adapter.SendCreditAuthReminderDataAdapter
import app.graphql.adapter.SendCreditAuthReminderInputAdapter

/**
 * The operation is named sendCreditAuthReminder, but it selects the root field
 * sendCreditAuthorizationReminder. The property in SendCreditAuthReminderData follows the field
 * name. Both identifiers are nullable ID in the document.
 */
data class SendCreditAuthReminderMutation(
  public val loanGuid: h7.f0_2<String?>,
  public val loanAppGuid: h7.f0_2<String?>,
) : h7.a0_2<SendCreditAuthReminderMutation.SendCreditAuthReminderData> {
  override fun id(): String = OPERATION_ID

  override fun c(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // Serializes the mutation variables.
  override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2) {
    SendCreditAuthReminderInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  // Response adapter for the mutation data.
  override fun b(): h7.b_2<SendCreditAuthReminderData> =
      h7.d_2.d(SendCreditAuthReminderDataAdapter, false)

  /**
   * sendCreditAuthorizationReminder is nullable. success can be read only when a result object is
   * present.
   */
  public data class SendCreditAuthReminderData(
    public val sendCreditAuthorizationReminder: SendCreditAuthorizationReminder?,
  ) : h7.d0_2.a_2 {
    override fun toString(): String =
        "Data(sendCreditAuthorizationReminder=$sendCreditAuthorizationReminder)"
  }

  public data class SendCreditAuthorizationReminder(
    public val success: Boolean,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "6b9269b1998f2900d78ddf3d7598030a6f7ad0542b661b6a2ef906cb5442225e"

    public const val OPERATION_NAME: String = "sendCreditAuthReminder"

    public val OPERATION_DOCUMENT: String
      get() = "mutation sendCreditAuthReminder(\$loanGuid: ID, \$loanAppGuid: ID) { sendCreditAuthorizationReminder(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { success } }"
  }
}
