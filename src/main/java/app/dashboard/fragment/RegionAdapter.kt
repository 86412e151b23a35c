/*
 * Maps a region object between JSON and LoanOfficer.Region, whose only field is the state_lics
 * list. Each list element is buffered as a whole object by obj(true) before StateLicAdapter reads
 * it. A JSON null or an absent key gives stateLics = null, and writing always emits state_lics,
 * null included.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the state licenses of the officer's region.
 */
object RegionAdapter : Adapter<LoanOfficer.Region> {
  private val RESPONSE_NAMES: List<String> = listOf("state_lics")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanOfficer.Region {
    var _stateLics: List<LoanOfficer.StateLic>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _stateLics = StateLicAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanOfficer.Region(
      stateLics = _stateLics
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanOfficer.Region) {
    writer.name("state_lics")
    StateLicAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.stateLics)
  }
}
