/*
 * Reads and writes one payload of the mark-as-read mutation: the updated record ids and a service
 * object whose __typename is read first, after which the reader is rewound and the
 * PushMessageRecordMetaData fragment is read over the same buffered fields. Writing emits the ids,
 * then the service's __typename followed directly by the fragment's own keys. Values are held in
 * locals while keys are matched and the model is built after the loop.
 */
package app.graphql.adapter

import app.dashboard.fragment.PushMessageRecordMetaData
import app.dashboard.fragment.PushMessageRecordMetaDataAdapter
import app.graphql.MarkPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one Mark_push_message_records_as_read object of MarkPushMessageRecordsAsReadMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object MarkReadResultAdapter : Adapter<MarkPushMessageRecordsAsReadMutation.Mark_push_message_records_as_read> {
  /**
   * selectName returns the position in this list, so 0 is the ids and 1 the service; reordering it
   * means reordering the when branches too.
   */
  private val RESPONSE_NAMES: List<String> = listOf("updated_push_message_record_ids", "push_message_record_service")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkPushMessageRecordsAsReadMutation.Mark_push_message_records_as_read {
    var _updated_push_message_record_ids: List<String>? = null
    var _push_message_record_service: MarkPushMessageRecordsAsReadMutation.Push_message_record_service? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _updated_push_message_record_ids = StringAdapter.list().fromJson(reader, customScalarAdapters)
        // Buffered with obj(true) because the nested adapter rewinds to read a fragment over the
        // same object.
        1 -> _push_message_record_service = Push_message_record_service.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required: an object carrying only push_message_record_service, for instance,
    // leaves the ids null and !! throws.
    return MarkPushMessageRecordsAsReadMutation.Mark_push_message_records_as_read(
      updated_push_message_record_ids = _updated_push_message_record_ids!!,
      push_message_record_service = _push_message_record_service!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkPushMessageRecordsAsReadMutation.Mark_push_message_records_as_read) {
    writer.name("updated_push_message_record_ids")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.updated_push_message_record_ids)
    writer.name("push_message_record_service")
    Push_message_record_service.obj(true).toJson(writer, customScalarAdapters, value.push_message_record_service)
  }

  object Push_message_record_service : Adapter<MarkPushMessageRecordsAsReadMutation.Push_message_record_service> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkPushMessageRecordsAsReadMutation.Push_message_record_service {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException and this message if __typename was never seen in the
      // object.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind works here only because the caller buffered the object with obj(true); it restarts
      // reading at the object's first key.
      reader.rewind()
      // Reads the fragment from the whole object again, so __typename and every other key are seen
      // a second time.
      val _pushMessageRecordMetaData = PushMessageRecordMetaDataAdapter.fromJson(reader, customScalarAdapters)

      return MarkPushMessageRecordsAsReadMutation.Push_message_record_service(
        __typename = ___typename!!,
        pushMessageRecordMetaData = _pushMessageRecordMetaData
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkPushMessageRecordsAsReadMutation.Push_message_record_service) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the object already open, with no key of their own, so
      // they sit beside __typename.
      PushMessageRecordMetaDataAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
    }
  }
}
