/*
 * Defines the sendCreditAuthReminder GraphQL mutation for Apollo. It sends two optional guids
 * through SendCreditAuthReminderInputAdapter and reads back a single success flag through
 * SendCreditAuthReminderDataAdapter. id, name and document all come from the companion constants,
 * so the document string, its id and both adapters must be changed together.
 */
package app.graphql

import app.graphql.adapter.SendCreditAuthReminderDataAdapter
import app.graphql.adapter.SendCreditAuthReminderInputAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * With Optional, an Absent guid leaves the variable out of the request, while Present(null) sends
 * it as an explicit null.
 */
data class SendCreditAuthReminderMutation(
  public val loanGuid: Optional<String?>,
  public val loanAppGuid: Optional<String?>,
) : Mutation<SendCreditAuthReminderMutation.SendCreditAuthReminderData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  // Serializes the mutation variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SendCreditAuthReminderInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  // Response adapter for the mutation data.
  override fun adapter(): Adapter<SendCreditAuthReminderData> =
      SendCreditAuthReminderDataAdapter.obj()

  /**
   * The field is nullable, so a reply that carries null here still parses, and callers must check
   * it before reading success.
   */
  public data class SendCreditAuthReminderData(
    public val sendCreditAuthorizationReminder: SendCreditAuthorizationReminder?,
  ) : Mutation.Data {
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

    /**
     * The backslashes keep each $ as a GraphQL variable marker rather than a Kotlin string
     * template.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation sendCreditAuthReminder(\$loanGuid: ID, \$loanAppGuid: ID) { sendCreditAuthorizationReminder(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { success } }"
  }
}
