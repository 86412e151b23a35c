/*
 * Maps the JSON object holding a short link and an id to LoanOfficer.DefaultCode and back. Both
 * values are optional strings, so reading never fails for a missing key and yields nulls instead.
 * Writing always emits both keys.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the officer's default activation code and its short link.
 */
object DefaultCodeAdapter : Adapter<LoanOfficer.DefaultCode> {
  /**
   * Index 0 fills shortUrl from "short_url" and index 1 fills id. The when branches depend on this
   * order. For example, {"id":"a"} gives DefaultCode(shortUrl = null, id = "a").
   */
  private val RESPONSE_NAMES: List<String> = listOf("short_url", "id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanOfficer.DefaultCode {
    var _shortUrl: String? = null
    var _id: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _shortUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanOfficer.DefaultCode(
      shortUrl = _shortUrl,
      id = _id
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanOfficer.DefaultCode) {
    writer.name("short_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortUrl)
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
