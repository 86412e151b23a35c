/*
 * Maps one JSON object to AusRecommendation and back. fromJson runs inside an object that has
 * already been opened and loops over its keys until selectName returns an index outside the list.
 * Keys other than "message" are passed over, and a missing or null message leaves the field null.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the AusRecommendation fields of one object.
 * Properties are the camelCase of the response keys.
 */
object AusRecommendationAdapter : Adapter<AusRecommendation> {
  private val RESPONSE_NAMES: List<String> = listOf("message")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusRecommendation {
    var _message: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusRecommendation(
      message = _message
    )
  }

  /**
   * Writes only the name and its value, with no beginObject or endObject, so the caller owns the
   * enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusRecommendation) {
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
