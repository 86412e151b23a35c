/*
 * Converts one chat context node between JSON and GetChatContextsQuery.Node in a single pass over
 * its keys, then writes all six keys back in list order. updatedAt is converted by the adapter
 * that the caller registered in customScalarAdapters for the date-time type, so the Date handling
 * depends on that registration. appUserGuid is the only required field.
 */
package app.graphql.adapter

import app.graphql.GetChatContextsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes one Node object of GetChatContextsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object NodeAdapter : Adapter<GetChatContextsQuery.Node> {
  /**
   * The index of each name here is its branch number in fromJson, so keep the two in step when
   * adding fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("displayName", "description", "contextGuid", "contextType", "updatedAt", "appUserGuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatContextsQuery.Node {
    var _displayName: String? = null
    var _description: String? = null
    var _contextGuid: String? = null
    var _contextType: String? = null
    var _updatedAt: Date? = null
    var _appUserGuid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _contextGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _contextType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The registered Date adapter is looked up on every read, and nullable() turns a JSON null
        // into a null updatedAt before that adapter is reached.
        4 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        5 -> _appUserGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Input {"appUserGuid":"x"} gives five null fields and appUserGuid "x", while input without
    // appUserGuid makes the !! throw a NullPointerException.
    return GetChatContextsQuery.Node(
      displayName = _displayName,
      description = _description,
      contextGuid = _contextGuid,
      contextType = _contextType,
      updatedAt = _updatedAt,
      appUserGuid = _appUserGuid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatContextsQuery.Node) {
    writer.name("displayName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("contextGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contextGuid)
    writer.name("contextType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contextType)
    writer.name("updatedAt")
    // Uses the same registered adapter as fromJson, so a Date written here is read back through
    // the same conversion.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("appUserGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
  }
}
