/*
 * Asks the server to send a share email of a given EmailType, optionally tied to a servicer, a
 * partner or an address, and reports whether it was sent. ShareAppVariablesAdapter writes the
 * variables, and SendEmailDataAdapter parses the reply into ShareAppData.
 */
package app.graphql

import app.graphql.adapter.SendEmailDataAdapter
import app.graphql.adapter.ShareAppVariablesAdapter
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
 * The document declares emailType as EmailType!, so it is not Optional; the other three may be
 * left absent.
 */
public data class ShareAppMutation(
  public val emailType: EmailType,
  public val servicerGuid: Optional<String?>,
  public val partnerGuid: Optional<String?>,
  public val email: Optional<String?>,
) : Mutation<ShareAppMutation.ShareAppData> {
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ShareAppVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<ShareAppData> = SendEmailDataAdapter.obj()

  public override fun document(): String = ShareAppDocument.getDocument()

  public override fun id(): String = "7e38df771531aee068341a309d8d9de55df09017a17566e5b18768750508a38f"

  /**
   * Root described as a field named data of type Mutation, as Apollo expects for mutations.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  public override fun name(): String = "shareApp"

  /**
   * The server field is send_email; shareApp is a second name for the same value.
   */
  public data class ShareAppData(
    public val sendEmail: SendEmail?,
  ) : Mutation.Data {
    /** The result of sending the share, as the share flow reads it. */
    val shareApp: SendEmail? get() = sendEmail

    // String form uses the GraphQL field name.
    public override fun toString(): String = "Data(send_email=$sendEmail)"
  }

  /**
   * success is non-null while error is nullable, so error may be null whatever success holds.
   */
  public data class SendEmail(
    public val error: String?,
    public val success: Boolean,
  ) {
    // String form uses the GraphQL type name.
    public override fun toString(): String = "Send_email(error=$error, success=$success)"
  }

  public companion object ShareAppDocument {
    /**
     * Each variable maps to a snake_case argument of send_email; for example, servicerGuid is
     * passed as servicer_guid.
     */
    public fun getDocument(): String = "mutation shareApp(${'$'}emailType: EmailType!, ${'$'}servicerGuid: ID, ${'$'}partnerGuid: ID, ${'$'}email: String) { send_email(email_type: ${'$'}emailType, servicer_guid: ${'$'}servicerGuid, partner_guid: ${'$'}partnerGuid, email: ${'$'}email) { error success } }"
  }
}
