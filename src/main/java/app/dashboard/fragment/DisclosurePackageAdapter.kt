/*
 * Converts the one-field DisclosurePackage object between JSON and
 * LoanSummaryDto.DisclosurePackage. fromJson() reads the key into a nullable local and builds the
 * object from it, and toJson() writes the same key back.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DisclosurePackageAdapter : Adapter<LoanSummaryDto.DisclosurePackage> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanSummaryDto.DisclosurePackage {
    var disclosurePackageLoanGuid: String? = null

    // The loop runs until selectName() returns anything but 0. If the key never appears,
    // disclosurePackageLoanGuid stays null and the object is still built, because the field is
    // nullable.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> disclosurePackageLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanSummaryDto.DisclosurePackage(
      disclosurePackageLoanGuid = disclosurePackageLoanGuid,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanSummaryDto.DisclosurePackage) {
    writer.name("disclosurePackageLoanGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclosurePackageLoanGuid)
  }

  private val RESPONSE_NAMES = listOf("disclosurePackageLoanGuid")
}
