/*
 * Converts the GetChannelsQuery data object, holding the user, a page of channels and the
 * effective servicer settings, to typed values and back. The outer object is not an adapter
 * itself. Data is the entry point and calls the other nested objects, which call further ones:
 * Channels reads PageInfo and Edge, Edge reads Node, Node reads UserDetails, and
 * EffectiveServicerProfileSettings reads ContentSetting. Inside this object the plain names User,
 * Channels, PageInfo and so on refer to these adapter objects, while the model types are always
 * written with the GetChannelsQuery prefix.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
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
 * Reads and writes the response data of GetChannelsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetChannelsQueryResponseAdapter {

  object Data : Adapter<GetChannelsQuery.Data> {
    /**
     * Keys and properties are spelled differently here: the key
     * effective_servicer_profile_settings fills effectiveServicerProfileSettings, so a rename on
     * either side must keep this list, the branches and the toJson names in step.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user", "channels", "effective_servicer_profile_settings")

    /**
     * All three top-level fields are nullable; each stays null when its key is missing or holds
     * JSON null, and any selectName result outside 0 to 2 ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery.Data {
      var _user: GetChannelsQuery.User? = null
      var _channels: GetChannelsQuery.Channels? = null
      var _effectiveServicerProfileSettings: GetChannelsQuery.EffectiveServicerProfileSettings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is used throughout this file because no object here is read a second time
          // with rewind().
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _channels = Channels.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _effectiveServicerProfileSettings = EffectiveServicerProfileSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetChannelsQuery.Data(
        user = _user,
        channels = _channels,
        effectiveServicerProfileSettings = _effectiveServicerProfileSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("channels")
      Channels.obj().nullable().toJson(writer, customScalarAdapters, value.channels)
      writer.name("effective_servicer_profile_settings")
      EffectiveServicerProfileSettings.obj().nullable().toJson(writer, customScalarAdapters, value.effectiveServicerProfileSettings)
    }
  }

  /**
   * Reads the user with snake_case keys such as account_type and last_name, unlike UserDetails
   * below, which uses camelCase. Only guid is required; the four name fields may be null.
   */
  object User : Adapter<GetChannelsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "account_type", "name", "last_name", "full_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery.User {
      var _guid: String? = null
      var _accountType: String? = null
      var _name: String? = null
      var _lastName: String? = null
      var _fullName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _accountType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetChannelsQuery.User(
        guid = _guid!!,
        accountType = _accountType,
        name = _name,
        lastName = _lastName,
        fullName = _fullName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelsQuery.User) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("account_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountType)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("full_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    }
  }

  /**
   * Holds one page of the channel list. pageInfo must be present and non-null, while edges may be
   * missing or null.
   */
  object Channels : Adapter<GetChannelsQuery.Channels> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery.Channels {
      var _pageInfo: GetChannelsQuery.PageInfo? = null
      var _edges: List<GetChannelsQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // Two levels of nullable(): the list may be null and so may each entry. For example
          // "edges": [null, {"node": null}] reads as a two-element list whose first entry is null
          // and whose second is an Edge with a null node.
          1 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetChannelsQuery.Channels(
        pageInfo = _pageInfo!!,
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelsQuery.Channels) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Wraps the single content_setting object, which is required: a settings object without it fails
   * at the !! in fromJson.
   */
  object EffectiveServicerProfileSettings : Adapter<GetChannelsQuery.EffectiveServicerProfileSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("content_setting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery.EffectiveServicerProfileSettings {
      var _contentSetting: GetChannelsQuery.ContentSetting? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _contentSetting = ContentSetting.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetChannelsQuery.EffectiveServicerProfileSettings(
        contentSetting = _contentSetting!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelsQuery.EffectiveServicerProfileSettings) {
      writer.name("content_setting")
      ContentSetting.obj().toJson(writer, customScalarAdapters, value.contentSetting)
    }
  }

  /**
   * endCursor may be null while hasNextPage must be present; both are written back under the same
   * keys they are read from.
   */
  object PageInfo : Adapter<GetChannelsQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery.PageInfo {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetChannelsQuery.PageInfo(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelsQuery.PageInfo) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * An edge holds only a node, which stays null when the key is missing or holds JSON null.
   */
  object Edge : Adapter<GetChannelsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery.Edge {
      var _node: GetChannelsQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetChannelsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelsQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * chat_disclaimer is read with StringAdapter and is required, so a content setting object must
   * carry a non-null string under that key.
   */
  object ContentSetting : Adapter<GetChannelsQuery.ContentSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("chat_disclaimer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery.ContentSetting {
      var _chatDisclaimer: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _chatDisclaimer = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetChannelsQuery.ContentSetting(
        chatDisclaimer = _chatDisclaimer!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelsQuery.ContentSetting) {
      writer.name("chat_disclaimer")
      StringAdapter.toJson(writer, customScalarAdapters, value.chatDisclaimer)
    }
  }

  /**
   * Reads one channel from an edge. id, guid and unread are required; displayName, previewText,
   * updatedAt, userGuidsString and users may be null.
   */
  object Node : Adapter<GetChannelsQuery.Node> {
    /**
     * The index order here drives the branches: "updatedAt" is position 5, so branch 5 reads it
     * with the Date adapter. Moving a name without moving its branch would store a value in the
     * wrong field or read it with the wrong adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "displayName", "unread", "previewText", "updatedAt", "userGuidsString", "users")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery.Node {
      var _id: String? = null
      var _guid: String? = null
      var _displayName: String? = null
      var _unread: Boolean? = null
      var _previewText: String? = null
      var _updatedAt: Date? = null
      var _userGuidsString: String? = null
      var _users: List<GetChannelsQuery.UserDetails?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _unread = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _previewText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date adapter comes from customScalarAdapters for the date-time scalar type from
          // Iso8601DateTimeTypes, and nullable() lets a JSON null leave updatedAt null.
          5 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          6 -> _userGuidsString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // As with edges, both the users list and each of its entries may be null.
          7 -> _users = UserDetails.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A node missing id, guid or unread fails here, after the whole object has been read.
      return GetChannelsQuery.Node(
        id = _id!!,
        guid = _guid!!,
        displayName = _displayName,
        unread = _unread!!,
        previewText = _previewText,
        updatedAt = _updatedAt,
        userGuidsString = _userGuidsString,
        users = _users
      )
    }

    /**
     * Writes every key in the order of RESPONSE_NAMES, including the nullable ones as JSON null
     * when empty.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelsQuery.Node) {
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
      writer.name("userGuidsString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.userGuidsString)
      writer.name("users")
      UserDetails.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.users)
    }
  }

  /**
   * Reads a channel member with camelCase keys in its own order, starting with name, lastName and
   * guid. name, lastName, guid and isMe are required, while profileImageUrl, email and
   * contactTypeFormatted may be null.
   */
  object UserDetails : Adapter<GetChannelsQuery.UserDetails> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "lastName", "guid", "profileImageUrl", "isMe", "email", "contactTypeFormatted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelsQuery.UserDetails {
      var _name: String? = null
      var _lastName: String? = null
      var _guid: String? = null
      var _profileImageUrl: String? = null
      var _isMe: Boolean? = null
      var _email: String? = null
      var _contactTypeFormatted: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A member object lacking any of the four required fields fails here with a
      // NullPointerException.
      return GetChannelsQuery.UserDetails(
        name = _name!!,
        lastName = _lastName!!,
        guid = _guid!!,
        profileImageUrl = _profileImageUrl,
        isMe = _isMe!!,
        email = _email,
        contactTypeFormatted = _contactTypeFormatted
      )
    }

    /**
     * Writes the same seven keys in the same order as RESPONSE_NAMES, so an entry written here
     * reads back through fromJson under matching branch numbers.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelsQuery.UserDetails) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("profileImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
      writer.name("isMe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("contactTypeFormatted")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
    }
  }
}
