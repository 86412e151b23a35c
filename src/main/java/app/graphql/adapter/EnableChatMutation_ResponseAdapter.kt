/*
 * Converts the JSON result of EnableChatMutation, a single nullable object under
 * enable_contextual_chat, into its Kotlin classes and back. The outer adapter matches only that
 * key and hands the nested object to Enable_contextual_chat. That adapter gathers success, enabled
 * and error_message in any key order and builds the result once no listed key remains. Writing
 * goes the other way with a fixed key order.
 */
package app.graphql.adapter

import app.graphql.EnableChatMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of EnableChatMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object EnableChatMutation_ResponseAdapter : Adapter<EnableChatMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("enable_contextual_chat")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableChatMutation.Data {
    var _enable_contextual_chat: EnableChatMutation.Enable_contextual_chat? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() parses the nested object, and nullable() accepts a JSON null, which leaves
        // enable_contextual_chat null in Data.
        0 -> _enable_contextual_chat = Enable_contextual_chat.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return EnableChatMutation.Data(
      enable_contextual_chat = _enable_contextual_chat
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnableChatMutation.Data) {
    writer.name("enable_contextual_chat")
    Enable_contextual_chat.obj().nullable().toJson(writer, customScalarAdapters, value.enable_contextual_chat)
  }

  object Enable_contextual_chat : Adapter<EnableChatMutation.Enable_contextual_chat> {
    /**
     * Positions 0, 1 and 2 are the branch numbers used in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("success", "enabled", "error_message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableChatMutation.Enable_contextual_chat {
      var _success: Boolean? = null
      var _enabled: Boolean? = null
      var _error_message: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter has no nullable() wrapper here, so success and enabled must be real
          // booleans. The !! below also fails if either key is missing.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _error_message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // error_message is the only field that may be absent; a reply carrying just success and
      // enabled still builds.
      return EnableChatMutation.Enable_contextual_chat(
        success = _success!!,
        enabled = _enabled!!,
        error_message = _error_message
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnableChatMutation.Enable_contextual_chat) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("error_message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error_message)
    }
  }
}
