/*
 * Reads and writes one push_message_record_service of PushMessageRecordsQuery, which carries
 * __typename plus two fragments, PushMessageRecordList and PushMessageRecordMetaData. fromJson
 * reads __typename, then rewinds and passes the same object to each fragment adapter in turn.
 * toJson writes __typename and both fragments' fields into one object.
 */
package app.graphql.adapter

import app.dashboard.fragment.PushMessageRecordList
import app.dashboard.fragment.PushMessageRecordListAdapter
import app.dashboard.fragment.PushMessageRecordMetaData
import app.dashboard.fragment.PushMessageRecordMetaDataAdapter
import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one Push_message_record_service object of PushMessageRecordsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PushMessageRecordServiceFieldAdapter : Adapter<PushMessageRecordsQuery.Push_message_record_service> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * The reader must support rewind, as a buffered reader from obj(true) does, because this method
   * rewinds it twice.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordsQuery.Push_message_record_service {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    check(___typename != null) {
      "__typename was not found"
    }

    // Each fragment adapter starts from the object's first key. The second rewind undoes the list
    // fragment's reading, so the metadata fragment also sees every field.
    reader.rewind()
    val _pushMessageRecordList = PushMessageRecordListAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _pushMessageRecordMetaData = PushMessageRecordMetaDataAdapter.fromJson(reader, customScalarAdapters)

    return PushMessageRecordsQuery.Push_message_record_service(
      __typename = ___typename!!,
      pushMessageRecordList = _pushMessageRecordList,
      pushMessageRecordMetaData = _pushMessageRecordMetaData
    )
  }

  /**
   * Output order is __typename, then the list fragment's fields, then the metadata fragment's
   * fields, all in the object the caller opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordsQuery.Push_message_record_service) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PushMessageRecordListAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordList)
    PushMessageRecordMetaDataAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
  }
}
