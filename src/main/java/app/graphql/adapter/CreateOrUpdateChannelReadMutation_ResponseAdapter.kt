/*
 * Parses and writes the JSON data of the channel-read mutation as three nested levels: Data holds
 * createOrUpdateChannelRead, which holds channelRead, which holds the updatedAt date. Each parent
 * reads its child through obj().nullable(), so the child adapter runs inside braces that are
 * already open, and a JSON null skips it. Every field at every level is nullable and none is
 * forced with !!, so a missing key yields null rather than an exception.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChannelReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of CreateOrUpdateChannelReadMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CreateOrUpdateChannelReadMutation_ResponseAdapter : Adapter<CreateOrUpdateChannelReadMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createOrUpdateChannelRead")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChannelReadMutation.Data {
    var _createOrUpdateChannelRead: CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead? = null

    // The loop stops at the -1 that selectName returns when no listed key is left. Keys outside
    // the list never reach a branch.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _createOrUpdateChannelRead = CreateOrUpdateChannelRead.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An empty object {} gives Data(createOrUpdateChannelRead = null).
    return CreateOrUpdateChannelReadMutation.Data(
      createOrUpdateChannelRead = _createOrUpdateChannelRead
    )
  }

  /**
   * The caller must have opened the enclosing object; only the name and its value are written
   * here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdateChannelReadMutation.Data) {
    writer.name("createOrUpdateChannelRead")
    CreateOrUpdateChannelRead.obj().nullable().toJson(writer, customScalarAdapters, value.createOrUpdateChannelRead)
  }

  object CreateOrUpdateChannelRead : Adapter<CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead> {
    private val RESPONSE_NAMES: List<String> = listOf("channelRead")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead {
      var _channelRead: CreateOrUpdateChannelReadMutation.ChannelRead? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channelRead = ChannelRead.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This level is still built when channelRead is absent, holding null.
      return CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead(
        channelRead = _channelRead
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdateChannelReadMutation.CreateOrUpdateChannelRead) {
      writer.name("channelRead")
      ChannelRead.obj().nullable().toJson(writer, customScalarAdapters, value.channelRead)
    }
  }

  object ChannelRead : Adapter<CreateOrUpdateChannelReadMutation.ChannelRead> {
    private val RESPONSE_NAMES: List<String> = listOf("updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChannelReadMutation.ChannelRead {
      var _updatedAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() checks for a JSON null first, so a null updatedAt never reaches the date
          // adapter. Any other value is converted by the adapter that customScalarAdapters holds
          // for Iso8601DateTimeTypes.getDateTimeType().
          0 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateOrUpdateChannelReadMutation.ChannelRead(
        updatedAt = _updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdateChannelReadMutation.ChannelRead) {
      writer.name("updatedAt")
      // A null updatedAt is written as JSON null by the nullable() wrapper, mirroring fromJson.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}
