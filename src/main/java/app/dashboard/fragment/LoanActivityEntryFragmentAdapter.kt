/*
 * Converts between a JSON object and LoanActivityEntryFragment. nodes is an array whose elements
 * each pass through NodeAdapter. pageInfo is a buffered object that PageInfoAdapter reads twice:
 * first for __typename, then, after a rewind, through PageInfoDetailsAdapter. toJson writes both
 * keys with the same adapter chains. No field here is required, so an object with neither key
 * yields a fragment whose two fields are null.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the LoanActivityEntryFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object LoanActivityEntryFragmentAdapter : Adapter<LoanActivityEntryFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("nodes", "pageInfo")

  /**
   * Either key may be missing. The loop stops when selectName reports no further known key.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanActivityEntryFragment {
    var _nodes: List<LoanActivityEntryFragment.Node>? = null
    var _pageInfo: LoanActivityEntryFragment.PageInfo? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The chain reads from the outside in. nullable() accepts a JSON null for the whole array,
        // list() iterates its elements, and obj() opens each element for NodeAdapter. Because
        // obj() has no nullable() of its own, a null element inside the array is not accepted.
        0 -> _nodes = NodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        // Buffered with obj(true) so that PageInfoAdapter can rewind over the same object.
        1 -> _pageInfo = PageInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // There is no !! here because both fields are optional.
    return LoanActivityEntryFragment(
      nodes = _nodes,
      pageInfo = _pageInfo
    )
  }

  /**
   * Writes both keys even when their values are null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanActivityEntryFragment) {
    writer.name("nodes")
    NodeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    writer.name("pageInfo")
    PageInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.pageInfo)
  }

  /**
   * Every key is optional and read as a nullable string, eventTimestamp included, so no time is
   * parsed here. A missing key leaves its field null.
   */
  object NodeAdapter : Adapter<LoanActivityEntryFragment.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "actorUserName", "actorUserEmail", "actionMsg", "eventTimestamp", "iconType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanActivityEntryFragment.Node {
      var _id: String? = null
      var _actorUserName: String? = null
      var _actorUserEmail: String? = null
      var _actionMsg: String? = null
      var _eventTimestamp: String? = null
      var _iconType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _actorUserName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _actorUserEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _actionMsg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _eventTimestamp = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _iconType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanActivityEntryFragment.Node(
        id = _id,
        actorUserName = _actorUserName,
        actorUserEmail = _actorUserEmail,
        actionMsg = _actionMsg,
        eventTimestamp = _eventTimestamp,
        iconType = _iconType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanActivityEntryFragment.Node) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("actorUserName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actorUserName)
      writer.name("actorUserEmail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actorUserEmail)
      writer.name("actionMsg")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionMsg)
      writer.name("eventTimestamp")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventTimestamp)
      writer.name("iconType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconType)
    }
  }

  /**
   * Needs a rewindable reader, which the obj(true) in the caller provides.
   */
  object PageInfoAdapter : Adapter<LoanActivityEntryFragment.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanActivityEntryFragment.PageInfo {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException if the object has no __typename.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the object's first member, so PageInfoDetailsAdapter reads the whole object and
      // not just what follows __typename.
      reader.rewind()
      val _pageInfoDetails = PageInfoDetailsAdapter.fromJson(reader, customScalarAdapters)

      return LoanActivityEntryFragment.PageInfo(__typename = ___typename, pageInfoDetails = _pageInfoDetails)
    }

    /**
     * The details adapter is called without an obj() wrapper, so whatever it writes goes inside
     * this same object after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanActivityEntryFragment.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PageInfoDetailsAdapter.toJson(writer, customScalarAdapters, value.pageInfoDetails)
    }
  }
}
