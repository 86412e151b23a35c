/*
 * Describes the voaBorrowerFixLink GraphQL mutation for Apollo. OrderMessageInputAdapter writes
 * order_guid and message as variables, and queryText supplies the mutation document.
 * VoaBorrowerFixLinkResponseAdapter reads the reply into Data. The result exposes only a success
 * flag, inside a nullable wrapper.
 */
package app.graphql

import app.graphql.adapter.OrderMessageInputAdapter
import app.graphql.adapter.VoaBorrowerFixLinkResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * order_guid matches the required ID! variable, and message matches a nullable String, so
 * Optional<String?> lets a caller omit it or send null explicitly.
 */
data class VoaBorrowerFixLinkMutation(val order_guid: String, val message: Optional<String?>) :
    Mutation<VoaBorrowerFixLinkMutation.Data> {
  data class Data(
    val voa_send_borrower_fix_accounts_link: Voa_send_borrower_fix_accounts_link?
  ) : Mutation.Data

  data class Voa_send_borrower_fix_accounts_link(
    val success: Boolean
  )

  companion object {
    fun queryText(): String = "mutation voaBorrowerFixLink(\$order_guid: ID!, \$message: String) { voa_send_borrower_fix_accounts_link(order_guid: \$order_guid, message: \$message) { success } }"
  }

  override fun id(): String =
      "d64136a6381c3d0bfb1883c51cfd8a466579b01db83b2213da57a260ff40c4d4"

  /**
   * The root type here is Mutation, unlike the query operations, whose root is Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "voaBorrowerFixLink"

  override fun document(): String = queryText()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = OrderMessageInputAdapter.writeValue(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = VoaBorrowerFixLinkResponseAdapter.obj()
}
