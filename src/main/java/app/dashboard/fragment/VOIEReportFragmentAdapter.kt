/*
 * Converts one report object between JSON and VOIEReportFragment: a nullable reportId and a
 * nullable list of employers. Each employer element goes through EmployerAdapter, which reads its
 * __typename, rewinds the same buffered object and passes it to VOIEEmployerFragmentAdapter, so an
 * employer's fields sit flat beside __typename. toJson writes the same flat layout back.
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
 * Reads and writes the VOIEReportFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object VOIEReportFragmentAdapter : Adapter<VOIEReportFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("reportId", "employers")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIEReportFragment {
    var _reportId: String? = null
    var _employers: List<VOIEReportFragment.Employer>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _reportId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The chain reads from the inside out: nullable() allows a null list, list() reads each
        // element, and obj(true) opens and buffers each element so EmployerAdapter can rewind it.
        // The elements themselves are not wrapped in nullable().
        1 -> _employers = EmployerAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return VOIEReportFragment(
      reportId = _reportId,
      employers = _employers
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VOIEReportFragment) {
    writer.name("reportId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reportId)
    writer.name("employers")
    EmployerAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.employers)
  }

  object EmployerAdapter : Adapter<VOIEReportFragment.Employer> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIEReportFragment.Employer {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException if an employer has no __typename, before
      // VOIEEmployerFragmentAdapter is reached.
      check(___typename != null) {
        "__typename was not found"
      }

      // Back at the employer's first key, VOIEEmployerFragmentAdapter reads confidence,
      // employerName and grossMonthlyIncome in one more pass.
      reader.rewind()
      val _vOIEEmployerFragment = VOIEEmployerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return VOIEReportFragment.Employer(__typename = ___typename, vOIEEmployerFragment = _vOIEEmployerFragment)
    }

    /**
     * Each employer is written flat: __typename first, then the three employer fields in the same
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VOIEReportFragment.Employer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VOIEEmployerFragmentAdapter.toJson(writer, customScalarAdapters, value.vOIEEmployerFragment)
    }
  }
}
