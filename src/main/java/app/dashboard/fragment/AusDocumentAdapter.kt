/*
 * Turns one AusDocument JSON object into the data class and back, and does the fragment reading
 * and writing behind AusFindingAdapter's DocumentAdapter.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the AusDocument fields of one object, guid required.
 * Properties are the camelCase of the response keys.
 */
object AusDocumentAdapter : Adapter<AusDocument> {
  private val RESPONSE_NAMES: List<String> = listOf("fileUrl", "guid", "name")

  /**
   * Keys may come in any order, and the loop stops at the first index outside 0..2; fileUrl and
   * name stay null if absent, but a missing guid makes the !! below throw NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusDocument {
    var _fileUrl: String? = null
    var _guid: String? = null
    var _name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _fileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusDocument(
      fileUrl = _fileUrl,
      guid = _guid!!,
      name = _name
    )
  }

  /**
   * Writes the three pairs without braces, so DocumentAdapter can put __typename in the same
   * object before calling this.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusDocument) {
    writer.name("fileUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileUrl)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
