/*
 * Defines one GraphQL mutation that turns contextual chat on or off and reports the outcome, wired
 * for the Apollo runtime. optIn is written through the variables adapter, and adapter() parses the
 * response into Data.
 */
package app.graphql

import app.graphql.adapter.EnableChatMutation_ResponseAdapter
import app.graphql.adapter.EnableChatMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * optIn is a non-null Boolean because the document declares it as Boolean!, so a value is always
 * sent.
 */
data class EnableChatMutation(
  val optIn: Boolean,
) : Mutation<EnableChatMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    EnableChatMutation_VariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  // Default-argument call: mask 1 leaves the second parameter at its default.
  override fun adapter(): Adapter<Data> = EnableChatMutation_ResponseAdapter.obj()

  data class Data(
    val enable_contextual_chat: Enable_contextual_chat?,
  ) : Mutation.Data

  /**
   * success and error_message carry the outcome, and error_message is nullable. enabled is the
   * chat state as returned by the server, separate from the requested optIn.
   */
  data class Enable_contextual_chat(
    val success: Boolean,
    val enabled: Boolean,
    val error_message: String?,
  )

  companion object {
    const val OPERATION_ID: String = "3e433c312807a66534a4e69e5745c62277edb692453cb9e352ca2812faa119fa"

    /**
     * ${'$'} inserts a literal dollar sign, so $optIn reaches the server as a GraphQL variable
     * rather than being read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation enableChat(${'$'}optIn: Boolean!) { enable_contextual_chat(enabled: ${'$'}optIn) { success enabled error_message } }"

    const val OPERATION_NAME: String = "enableChat"
  }
}
