/*
 * Parses a createChannel response by descending through nested adapters: the data root, the
 * createChannel payload, the channel, its users and its message nodes. Each adapter writes the
 * same tree back in the same key order. Each fromJson walks object keys with selectName, stores
 * matches in local nullable variables and builds the model once the loop ends, so key order in the
 * JSON does not matter. Message nodes are read twice: once for __typename, then again after a
 * rewind by ChatMessageDetailsAdapter, which depends on the buffered object that obj(true)
 * supplies.
 */
package app.graphql.adapter

import app.dashboard.fragment.ChatMessageDetailsAdapter
import app.graphql.CreateChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of CreateChannelMutation: the created channel, its users and
 * messages, and the errors.
 */
object CreateChannelMutationDataAdapter : Adapter<CreateChannelMutation.Data> {
  /**
   * selectName returns the position of a matched key in this list, so each index in the when
   * branches below must stay aligned with it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("createChannel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMutation.Data {
    var _createChannel: CreateChannelMutation.CreateChannel? = null

    // Loops until selectName reports no further selected key; the else branch then ends reading
    // this object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() handles the braces of the nested object, and nullable() turns a JSON null into a
        // null createChannel instead of failing.
        0 -> _createChannel = CreateChannelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // createChannel stays null both when the key is absent and when it holds null, so building
    // Data never throws for this field.
    return CreateChannelMutation.Data(
      createChannel = _createChannel
    )
  }

  /**
   * Writes no braces of its own; obj() on CreateChannelAdapter supplies the braces of the nested
   * payload.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation.Data) {
    writer.name("createChannel")
    CreateChannelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createChannel)
  }

  /**
   * Reads the createChannel payload, pairing the optional channel with the server's error list.
   */
  object CreateChannelAdapter : Adapter<CreateChannelMutation.CreateChannel> {
    private val RESPONSE_NAMES: List<String> = listOf("channel", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMutation.CreateChannel {
      var _channel: CreateChannelMutation.Channel? = null
      var _errors: List<Any?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = ChannelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // Errors are kept untyped: NullableAnyAdapter accepts any JSON value, including null
          // entries, and list() requires an array.
          1 -> _errors = NullableAnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateChannelMutation.CreateChannel(
        channel = _channel,
        errors = _errors
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation.CreateChannel) {
      writer.name("channel")
      ChannelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("errors")
      NullableAnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  /**
   * Maps one channel object; id, guid and unread are required, and the rest may be null or absent.
   */
  object ChannelAdapter : Adapter<CreateChannelMutation.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "displayName", "unread", "previewText", "updatedAt", "users", "messages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMutation.Channel {
      var _id: String? = null
      var _guid: String? = null
      var _displayName: String? = null
      var _unread: Boolean? = null
      var _previewText: String? = null
      var _updatedAt: Date? = null
      var _users: List<CreateChannelMutation.User>? = null
      var _messages: CreateChannelMutation.Messages? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _unread = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _previewText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date adapter is looked up in customScalarAdapters by the type that
          // Iso8601DateTimeTypes.getDateTimeType() returns, then wrapped so that a JSON null gives
          // a null updatedAt.
          5 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          // users is a nullable list whose entries are non-null User objects; obj() opens each
          // array element as an object.
          6 -> _users = UserAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _messages = MessagesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! operators throw NullPointerException when a required key never appeared; for
      // example, an object carrying only id and guid fails at unread.
      return CreateChannelMutation.Channel(
        id = _id!!,
        guid = _guid!!,
        displayName = _displayName,
        unread = _unread!!,
        previewText = _previewText,
        updatedAt = _updatedAt,
        users = _users,
        messages = _messages
      )
    }

    /**
     * Writes every key, nulls included, in the order of RESPONSE_NAMES, so a round trip keeps null
     * fields as explicit JSON nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("unread")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unread)
      writer.name("previewText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewText)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("users")
      UserAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.users)
      writer.name("messages")
      MessagesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.messages)
    }
  }

  /**
   * Maps one channel member; guid, name, lastName, fullName and isMe are required, while
   * profileImageUrl, email and contactTypeFormatted may be null.
   */
  object UserAdapter : Adapter<CreateChannelMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "name", "lastName", "profileImageUrl", "fullName", "isMe", "email", "contactTypeFormatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMutation.User {
      var _guid: String? = null
      var _name: String? = null
      var _lastName: String? = null
      var _profileImageUrl: String? = null
      var _fullName: String? = null
      var _isMe: Boolean? = null
      var _email: String? = null
      var _contactTypeFormatted: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _fullName = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing required key throws here through !!, and the exception ends the whole fromJson
      // call chain, so one incomplete user stops parsing of the channel.
      return CreateChannelMutation.User(
        guid = _guid!!,
        name = _name!!,
        lastName = _lastName!!,
        profileImageUrl = _profileImageUrl,
        fullName = _fullName!!,
        isMe = _isMe!!,
        email = _email,
        contactTypeFormatted = _contactTypeFormatted
      )
    }

    /**
     * Writes all eight keys unconditionally in declaration order; null values come out as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation.User) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("profileImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
      writer.name("fullName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("isMe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("contactTypeFormatted")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
    }
  }

  /**
   * Reads the messages connection, of which only the nodes array is selected.
   */
  object MessagesAdapter : Adapter<CreateChannelMutation.Messages> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMutation.Messages {
      var _nodes: List<CreateChannelMutation.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object, and NodeAdapter relies on that buffer when it
          // calls rewind to read the node a second time.
          0 -> _nodes = NodeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateChannelMutation.Messages(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation.Messages) {
      writer.name("nodes")
      NodeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Splits one message node into its __typename and the fields read by ChatMessageDetailsAdapter.
   */
  object NodeAdapter : Adapter<CreateChannelMutation.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMutation.Node {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException when the object has no __typename key, before any
      // fragment parsing starts.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns the reader to the start of the buffered object so the fragment adapter sees every
      // key from the beginning.
      reader.rewind()
      // Builds the fragment model from the same object; its own required-field rules apply at this
      // point.
      val _chatMessageDetails = ChatMessageDetailsAdapter.fromJson(reader, customScalarAdapters)

      return CreateChannelMutation.Node(__typename = ___typename, chatMessageDetails = _chatMessageDetails)
    }

    /**
     * Writes __typename, then hands the same writer to ChatMessageDetailsAdapter for the
     * fragment's fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMutation.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChatMessageDetailsAdapter.toJson(writer, customScalarAdapters, value.chatMessageDetails)
    }
  }
}
