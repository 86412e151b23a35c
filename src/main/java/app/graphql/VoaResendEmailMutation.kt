/*
 * Describes the voaResendEmail GraphQL mutation for the Apollo client.
 * VoaResendEmailVariablesAdapter writes order_guid into the request, and
 * VoaResendEmailResponseAdapter reads the reply into Data, which holds the voa_resend_email result
 * with its success flag. Equality, hashing and toString rely on order_guid alone.
 */
package app.graphql

import app.graphql.adapter.VoaResendEmailResponseAdapter
import app.graphql.adapter.VoaResendEmailVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class VoaResendEmailMutation(
  val order_guid: String
) : Mutation<VoaResendEmailMutation.Data> {
  override fun id(): String = "358b451ff7bfb6a78a0ef6f8ac01f22a5a68060e0663eba535cf0aeb62738e93"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "voaResendEmail"

  override fun document(): String = mutationDocument

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VoaResendEmailVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VoaResendEmailResponseAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VoaResendEmailMutation) return false

    return this.order_guid == other.order_guid
  }

  override fun hashCode(): Int = order_guid.hashCode()

  override fun toString(): String = """VoaResendEmailMutation(order_guid=$order_guid)"""


  companion object {
    val mutationDocument: String
      get() = """mutation voaResendEmail(${'$'}order_guid: ID!) { voa_resend_email(order_guid: ${'$'}order_guid) { success } }"""
  }
  data class Voa_resend_email(

      val success: Boolean
  )

  data class Data(

      val voa_resend_email: Voa_resend_email?
  ) : Mutation.Data {
    /**
     * Camel-case alias that returns the same object as voa_resend_email. It is a getter, not a
     * constructor parameter, so it plays no part in Data's equals, hashCode, copy or toString.
     */
    val voaResendEmail: Voa_resend_email? get() = voa_resend_email
  }
}
