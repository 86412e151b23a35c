/*
 * Maps one employer object, three optional strings, between JSON and VOIEEmployerFragment. Both
 * directions are called by EmployerAdapter in VOIEReportFragmentAdapter, which reads here after
 * rewinding the same object whose __typename it has already taken.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the VOIEEmployerFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object VOIEEmployerFragmentAdapter : Adapter<VOIEEmployerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("confidence", "employerName", "grossMonthlyIncome")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIEEmployerFragment {
    var _confidence: String? = null
    var _employerName: String? = null
    var _grossMonthlyIncome: String? = null

    // The loop ends when selectName returns no index, which happens once the object's keys run
    // out. A key absent from the response leaves its field null, and a repeated key keeps the last
    // value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _confidence = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _employerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _grossMonthlyIncome = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return VOIEEmployerFragment(
      confidence = _confidence,
      employerName = _employerName,
      grossMonthlyIncome = _grossMonthlyIncome
    )
  }

  /**
   * All three names are written even when a value is null, so the output always carries every key.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VOIEEmployerFragment) {
    writer.name("confidence")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.confidence)
    writer.name("employerName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerName)
    writer.name("grossMonthlyIncome")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.grossMonthlyIncome)
  }
}
