/*
 * Reads a task object in two passes: __typename first, then a rewind. It then hands the same
 * object to EvidenceOfInsuranceTaskFragmentAdapter, whatever the typename is. toJson writes the
 * fragment's keys beside __typename only when that fragment is not null.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the task of a borrower task row through EvidenceOfInsuranceTaskFragment.
 */
object LoanDetailsBorrowerTaskAdapter : Adapter<LoanDetailsBorrowerTask> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsBorrowerTask {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without __typename this throws IllegalStateException before the fragment is read.
    check(___typename != null) {
      "__typename was not found"
    }

    // Depends on a reader that can rewind, such as one buffered by obj(true).
    reader.rewind()
    val _evidenceOfInsuranceTaskFragment = EvidenceOfInsuranceTaskFragmentAdapter.fromJson(reader, customScalarAdapters)

    return LoanDetailsBorrowerTask(
      __typename = ___typename,
      evidenceOfInsuranceTaskFragment = _evidenceOfInsuranceTaskFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsBorrowerTask) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null fragment leaves the object with __typename alone.
    if (value.evidenceOfInsuranceTaskFragment != null) {
      EvidenceOfInsuranceTaskFragmentAdapter.toJson(writer, customScalarAdapters, value.evidenceOfInsuranceTaskFragment)
    }
  }
}
