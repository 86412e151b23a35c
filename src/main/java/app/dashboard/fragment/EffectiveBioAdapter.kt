/*
 * Converts the bio object of a loan officer between response JSON and LoanOfficer.EffectiveBio;
 * fromJson reads the fields of an object the caller has already opened, and toJson writes into one
 * the caller has opened.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the officer's effective biography.
 */
object EffectiveBioAdapter : Adapter<LoanOfficer.EffectiveBio> {
  private val RESPONSE_NAMES: List<String> = listOf("bio")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanOfficer.EffectiveBio {
    var _bio: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanOfficer.EffectiveBio(
      bio = _bio
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanOfficer.EffectiveBio) {
    // The key is always written, so a bio that was absent or JSON null on input both come back out
    // as "bio": null.
    writer.name("bio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
  }
}
