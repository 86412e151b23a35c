/*
 * Parses and writes the response of PushMessageRecordMetaDataQuery, going from the data root
 * through an optional user to a required push_message_record_service that embeds the
 * PushMessageRecordMetaData fragment. User reads that service object buffered. This lets the
 * service adapter read __typename, rewind to the start of the same object and hand it to the
 * fragment adapter, which reads its own fields. Writing reverses this: __typename first, then the
 * fragment's fields into the same JSON object.
 */
package app.graphql.adapter

import app.dashboard.fragment.PushMessageRecordMetaData
import app.dashboard.fragment.PushMessageRecordMetaDataAdapter
import app.graphql.PushMessageRecordMetaDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of PushMessageRecordMetaDataQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PushMessageRecordMetaDataQueryResponseAdapter : Adapter<PushMessageRecordMetaDataQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordMetaDataQuery.Data {
    var _user: PushMessageRecordMetaDataQuery.User? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PushMessageRecordMetaDataQuery.Data(
      user = _user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordMetaDataQuery.Data) {
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }

  object User : Adapter<PushMessageRecordMetaDataQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("push_message_record_service")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordMetaDataQuery.User {
      var _push_message_record_service: PushMessageRecordMetaDataQuery.Push_message_record_service? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the service object before the nested adapter sees it; the rewind
          // inside Push_message_record_service relies on that buffered reader.
          0 -> _push_message_record_service = Push_message_record_service.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // push_message_record_service is required, so a user object without it fails at !!.
      return PushMessageRecordMetaDataQuery.User(
        push_message_record_service = _push_message_record_service!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordMetaDataQuery.User) {
      writer.name("push_message_record_service")
      Push_message_record_service.obj(true).toJson(writer, customScalarAdapters, value.push_message_record_service)
    }
  }

  object Push_message_record_service : Adapter<PushMessageRecordMetaDataQuery.Push_message_record_service> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass reads only __typename. The check then turns a missing typename into an
     * IllegalStateException with a readable message.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordMetaDataQuery.Push_message_record_service {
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

      // Returns the reader to the start of the object so the fragment adapter reads its fields
      // from the beginning. Without it, the fragment would start where the loop stopped.
      reader.rewind()
      val _pushMessageRecordMetaData = PushMessageRecordMetaDataAdapter.fromJson(reader, customScalarAdapters)

      return PushMessageRecordMetaDataQuery.Push_message_record_service(
        __typename = ___typename!!,
        pushMessageRecordMetaData = _pushMessageRecordMetaData
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordMetaDataQuery.Push_message_record_service) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields directly into the object that already holds
      // __typename, with no name or nested object of its own.
      PushMessageRecordMetaDataAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
    }
  }
}
