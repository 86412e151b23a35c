/*
 * Maps the loan a detail section points to (guid, type and alert count) to a LoanDetailSection and
 * back. SectionLoanAdapter calls it after reading __typename and rewinding.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailLoanSectionFragment fields of one loan section.
 */
object LoanDetailSectionAdapter : Adapter<LoanDetailSection> {
  /**
   * Positions are the when branch numbers; for example alert_count is 2 and goes through
   * NullableIntAdapter.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "type", "alert_count")

  /**
   * All three keys are optional. Absent ones stay null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailSection {
    var _guid: String? = null
    var _type: String? = null
    var _alertCount: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _alertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDetailSection(
      guid = _guid,
      type = _type,
      alertCount = _alertCount
    )
  }

  /**
   * Writes the three keys in list order, each null as a JSON null, inside an object the caller
   * opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailSection) {
    writer.name("guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.alertCount)
  }
}
