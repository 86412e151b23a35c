/*
 * Parses and writes the response of PushMessageRecordsQuery: an optional user holding a required
 * push_message_record_service that combines __typename with the PushMessageRecordList and
 * PushMessageRecordMetaData fragments. The nested Push_message_record_service adapter does the
 * same work as PushMessageRecordServiceFieldAdapter: it reads __typename, rewinds and runs each
 * fragment adapter over the same object. User supplies the rewindable reader by reading the
 * service object with obj(true).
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of PushMessageRecordsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PushMessageRecordsQueryDataAdapter : Adapter<PushMessageRecordsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  /**
   * A data object without user, or with user null, builds with user null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordsQuery.Data {
    var _user: PushMessageRecordsQuery.User? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PushMessageRecordsQuery.Data(
      user = _user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordsQuery.Data) {
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }

  object User : Adapter<PushMessageRecordsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("push_message_record_service")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordsQuery.User {
      var _push_message_record_service: PushMessageRecordsQuery.Push_message_record_service? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering through obj(true) is what lets the service adapter below rewind over this
          // object twice.
          0 -> _push_message_record_service = Push_message_record_service.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A user without push_message_record_service fails at !!, so the field is never null in a
      // built User.
      return PushMessageRecordsQuery.User(
        push_message_record_service = _push_message_record_service!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordsQuery.User) {
      writer.name("push_message_record_service")
      Push_message_record_service.obj(true).toJson(writer, customScalarAdapters, value.push_message_record_service)
    }
  }

  object Push_message_record_service : Adapter<PushMessageRecordsQuery.Push_message_record_service> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordsQuery.Push_message_record_service {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above collected only __typename, and this check reports a missing one by name
      // before any fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinds before each fragment so both start at the first key. The list fragment reads the
      // object, the second rewind resets it, and the metadata fragment reads it again.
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
     * Writes __typename and then each fragment's fields into the same JSON object, in the same
     * order as fromJson reads them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordsQuery.Push_message_record_service) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PushMessageRecordListAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordList)
      PushMessageRecordMetaDataAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
    }
  }
}
