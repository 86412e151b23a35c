/*
 * Maps the chatMembers result of the member search query. The top-level adapter finds the
 * chatMembers key. ChatMembersAdapter reads its __typename, then rewinds the buffered object and
 * passes it whole to ChatUserDetailsAdapter, storing the result as chatDetails.
 */
package graphql.adapter

import app.dashboard.fragment.ChatUserDetailsAdapter
import graphql.MemberSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of MemberSearchQuery: one page of chat contacts, read through
 * ChatUserDetails.
 */
object MemberSearchQuery_ResponseAdapter : Adapter<MemberSearchQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("chatMembers")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberSearchQuery.Data {
    var _chatMembers: MemberSearchQuery.ChatMembers? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the chatMembers object, so ChatMembersAdapter can rewind it.
        0 -> _chatMembers = ChatMembersAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // chatMembers is non-null, so a reply without that key throws a NullPointerException here.
    return MemberSearchQuery.Data(
      chatMembers = _chatMembers!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberSearchQuery.Data) {
    writer.name("chatMembers")
    ChatMembersAdapter.obj(true).toJson(writer, customScalarAdapters, value.chatMembers)
  }

  object ChatMembersAdapter : Adapter<MemberSearchQuery.ChatMembers> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberSearchQuery.ChatMembers {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws an IllegalStateException before ChatUserDetailsAdapter ever
      // sees the object.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind returns to the start of the buffered object, so ChatUserDetailsAdapter reads the
      // whole object from its first key.
      reader.rewind()
      val _chatDetails = ChatUserDetailsAdapter.fromJson(reader, customScalarAdapters)

      return MemberSearchQuery.ChatMembers(__typename = ___typename, chatDetails = _chatDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberSearchQuery.ChatMembers) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // ChatUserDetailsAdapter writes into the same object right after __typename, with no key of
      // its own written here, mirroring the rewind on read.
      ChatUserDetailsAdapter.toJson(writer, customScalarAdapters, value.chatDetails)
    }
  }
}
