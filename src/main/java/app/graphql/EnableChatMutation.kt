package app.graphql

import adapter.EnableChatMutation_ResponseAdapter
import adapter.EnableChatMutation_VariablesAdapter
import h7.a0_2
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.o_2
import l7.g_2

/**
 * The document declares optIn as Boolean!, so it is a plain non-null Boolean. It is sent as the
 * enabled argument of enable_contextual_chat.
 */
data class EnableChatMutation(
  val optIn: Boolean,
) : a0_2<EnableChatMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun c(): String = OPERATION_DOCUMENT

  override fun a(writer: g_2, customScalarAdapters: o_2) {
    EnableChatMutation_VariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  // Default-argument call: mask 1 leaves the second parameter at its default.
  override fun b(): b_2<Data> = d_2.d(EnableChatMutation_ResponseAdapter, false, 1, null)

  data class Data(
    val enable_contextual_chat: Enable_contextual_chat?,
  ) : d0_2.a_2

  /**
   * The whole payload may be null. When present, it always carries success and enabled, but
   * error_message may be null.
   */
  data class Enable_contextual_chat(
    val success: Boolean,
    val enabled: Boolean,
    val error_message: String?,
  )

  companion object {
    const val OPERATION_ID: String = "3e433c312807a66534a4e69e5745c62277edb692453cb9e352ca2812faa119fa"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation enableChat(${'$'}optIn: Boolean!) { enable_contextual_chat(enabled: ${'$'}optIn) { success enabled error_message } }"

    const val OPERATION_NAME: String = "enableChat"
  }
}
