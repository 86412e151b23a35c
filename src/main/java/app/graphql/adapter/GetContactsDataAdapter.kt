/*
 * Converts the contacts query response between JSON and GetContactsQuery.Data. The top level
 * requires its chatContacts object. ChatContactsAdapter reads that object twice: first to pick out
 * __typename, then, after rewinding, in full through ChatUserDetailsAdapter. The rewind works only
 * because the object is read through obj(true), which buffers it.
 */
package app.graphql.adapter

import app.dashboard.fragment.ChatUserDetailsAdapter
import app.graphql.GetContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetContactsQuery: one page of chat contacts, read through
 * ChatUserDetails.
 */
object GetContactsDataAdapter : Adapter<GetContactsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("chatContacts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactsQuery.Data {
    var _chatContacts: GetContactsQuery.ChatContacts? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // chatContacts has no nullable() wrapper, so a JSON null is not accepted; obj(true)
        // buffers the object for the later rewind.
        0 -> _chatContacts = ChatContactsAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // chatContacts is required: if its key never appeared, !! throws NullPointerException.
    return GetContactsQuery.Data(
      chatContacts = _chatContacts!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactsQuery.Data) {
    writer.name("chatContacts")
    ChatContactsAdapter.obj(true).toJson(writer, customScalarAdapters, value.chatContacts)
  }

  object ChatContactsAdapter : Adapter<GetContactsQuery.ChatContacts> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactsQuery.ChatContacts {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object without __typename fails with IllegalStateException before
      // ChatUserDetailsAdapter runs.
      check(___typename != null) {
        "__typename was not found"
      }

      // This returns to the start of the buffered object so ChatUserDetailsAdapter reads it from
      // the beginning.
      reader.rewind()
      val _chatUserDetails = ChatUserDetailsAdapter.fromJson(reader, customScalarAdapters)

      return GetContactsQuery.ChatContacts(__typename = ___typename, chatUserDetails = _chatUserDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactsQuery.ChatContacts) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The user details fields are written inline after __typename, inside the same JSON object.
      ChatUserDetailsAdapter.toJson(writer, customScalarAdapters, value.chatUserDetails)
    }
  }
}
