/*
 * Parses and writes the response of the mark-all mutation through three adapters: Data reads the
 * payload, the payload adapter reads the updated ids and a service object, and the service adapter
 * reads __typename and then the PushMessageRecordMetaData fragment from that same object. The
 * service object is read buffered so that its adapter can go back over fields it has already
 * consumed. Each level keeps values in locals until its key loop ends and then builds the model.
 * Writing walks the same levels, emitting the fragment's keys into the service object after
 * __typename.
 */
package app.graphql.adapter

import app.dashboard.fragment.PushMessageRecordMetaData
import app.dashboard.fragment.PushMessageRecordMetaDataAdapter
import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of MarkAllPushMessageRecordsAsReadMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object MarkAllPushMessageRecordsAsReadDataAdapter : Adapter<MarkAllPushMessageRecordsAsReadMutation.Data> {
  /**
   * The response key uses underscores while the Kotlin property is camel case; fromJson and toJson
   * must keep the two paired.
   */
  private val RESPONSE_NAMES: List<String> = listOf("mark_all_push_message_records_as_read")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAllPushMessageRecordsAsReadMutation.Data {
    var _markAllPushMessageRecordsAsRead: MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsReadPayload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _markAllPushMessageRecordsAsRead = MarkAllPushMessageRecordsAsReadPayload.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return MarkAllPushMessageRecordsAsReadMutation.Data(
      markAllPushMessageRecordsAsRead = _markAllPushMessageRecordsAsRead
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAllPushMessageRecordsAsReadMutation.Data) {
    writer.name("mark_all_push_message_records_as_read")
    MarkAllPushMessageRecordsAsReadPayload.obj().nullable().toJson(writer, customScalarAdapters, value.markAllPushMessageRecordsAsRead)
  }

  object MarkAllPushMessageRecordsAsReadPayload : Adapter<MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsReadPayload> {
    private val RESPONSE_NAMES: List<String> = listOf("updated_push_message_record_ids", "push_message_record_service")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsReadPayload {
      var _updatedPushMessageRecordIds: List<String>? = null
      var _pushMessageRecordService: MarkAllPushMessageRecordsAsReadMutation.PushMessageRecordService? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list and its strings are both non-null here, since StringAdapter.list() has no
          // nullable wrapper.
          0 -> _updatedPushMessageRecordIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole service object before PushMessageRecordService.fromJson
          // runs, which is what lets that adapter call rewind().
          1 -> _pushMessageRecordService = PushMessageRecordService.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If either key never appeared its local is still null and !! throws NullPointerException;
      // for example a payload of only {"updated_push_message_record_ids": []} fails on the
      // service.
      return MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsReadPayload(
        updatedPushMessageRecordIds = _updatedPushMessageRecordIds!!,
        pushMessageRecordService = _pushMessageRecordService!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsReadPayload) {
      writer.name("updated_push_message_record_ids")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.updatedPushMessageRecordIds)
      writer.name("push_message_record_service")
      PushMessageRecordService.obj(true).toJson(writer, customScalarAdapters, value.pushMessageRecordService)
    }
  }

  object PushMessageRecordService : Adapter<MarkAllPushMessageRecordsAsReadMutation.PushMessageRecordService> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAllPushMessageRecordsAsReadMutation.PushMessageRecordService {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when the key was absent; a JSON null
      // would already have failed inside StringAdapter.
      check(_typename != null) {
        "__typename was not found"
      }

      // Moves the buffered reader back to the start of this object so the fragment adapter sees
      // every field, __typename included, a second time.
      reader.rewind()
      // The fragment adapter reads its own selection from the same fields, so the two reads
      // overlap rather than split the object.
      val _pushMessageRecordMetaData = PushMessageRecordMetaDataAdapter.fromJson(reader, customScalarAdapters)

      return MarkAllPushMessageRecordsAsReadMutation.PushMessageRecordService(
        typename = _typename!!,
        pushMessageRecordMetaData = _pushMessageRecordMetaData
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAllPushMessageRecordsAsReadMutation.PushMessageRecordService) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // No name is written before the fragment: its adapter writes its own keys straight into this
      // object, beside __typename.
      PushMessageRecordMetaDataAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
    }
  }
}
