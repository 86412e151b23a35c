/*
 * Maps the chat channel-read mutation's response JSON to nested Kotlin objects and back. The top
 * adapter reads createOrUpdateChannelRead, the nested CreateOrUpdateChannelRead adapter reads
 * channelRead, and ChannelRead reads the updatedAt date through a custom scalar adapter. Parents
 * open each child object with obj() and let nullable() turn a JSON null into a null field without
 * entering the child. With no !! anywhere, absent keys leave fields null instead of throwing.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChatChannelReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of CreateOrUpdateChatChannelReadMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CreateOrUpdateChatChannelReadMutationDataAdapter : Adapter<CreateOrUpdateChatChannelReadMutation.Data> {
  /**
   * Position 0 matches the 0 branch in fromJson, and toJson writes the same literal, so these
   * three must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("createOrUpdateChannelRead")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChatChannelReadMutation.Data {
    var _createOrUpdateChannelRead: CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead? = null

    // The loop ends when selectName returns -1, meaning no listed key remains. A repeated key is
    // read again and the last value is kept.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _createOrUpdateChannelRead = CreateOrUpdateChannelRead.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateOrUpdateChatChannelReadMutation.Data(
      createOrUpdateChannelRead = _createOrUpdateChannelRead
    )
  }

  /**
   * This assumes the enclosing object is already open; the braces are written by whatever wraps
   * this adapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdateChatChannelReadMutation.Data) {
    writer.name("createOrUpdateChannelRead")
    CreateOrUpdateChannelRead.obj().nullable().toJson(writer, customScalarAdapters, value.createOrUpdateChannelRead)
  }

  object CreateOrUpdateChannelRead : Adapter<CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead> {
    private val RESPONSE_NAMES: List<String> = listOf("channelRead")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead {
      var _channelRead: CreateOrUpdateChatChannelReadMutation.ChannelRead? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channelRead = ChannelRead.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This level is built even when channelRead was missing, with that field null.
      return CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead(
        channelRead = _channelRead
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead) {
      writer.name("channelRead")
      ChannelRead.obj().nullable().toJson(writer, customScalarAdapters, value.channelRead)
    }
  }

  object ChannelRead : Adapter<CreateOrUpdateChatChannelReadMutation.ChannelRead> {
    private val RESPONSE_NAMES: List<String> = listOf("updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChatChannelReadMutation.ChannelRead {
      var _updatedAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The scalar adapter is looked up from customScalarAdapters for
          // Iso8601DateTimeTypes.getDateTimeType() on every read. It is only called for a non-null
          // value, because nullable() consumes a JSON null itself.
          0 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty object yields ChannelRead(updatedAt = null).
      return CreateOrUpdateChatChannelReadMutation.ChannelRead(
        updatedAt = _updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdateChatChannelReadMutation.ChannelRead) {
      writer.name("updatedAt")
      // A null updatedAt is written as a JSON null.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}
