/*
 * Converts an Address record (guid, risk assessment, loan type and submission time) between JSON
 * and Kotlin. fromJson() collects each value by its key's RESPONSE_NAMES index, then requires guid
 * and submissionAt. toJson() writes the four keys in list order. The two enums use adapters from
 * app.adapters, and the date uses whatever adapter customScalarAdapters holds for the date-time
 * type.
 */
package app.dashboard.fragment

import app.adapters.LimitedLoanTypeAdapter
import app.adapters.RiskAssessmentEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import lending.Iso8601DateTimeTypes
import lending.LimitedLoanType
import lending.RiskAssessmentEnum
import java.util.Date

object LoanSubmissionAdapter : Adapter<Address> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address {
    var guid: String? = null
    var riskAssessment: RiskAssessmentEnum? = null
    var loanType: LimitedLoanType? = null
    var submissionAt: Date? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // riskAssessment and loanType are wrapped in nullable(), so a JSON null yields null
        // instead of reaching the enum adapter.
        1 -> riskAssessment = RiskAssessmentEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> loanType = LimitedLoanTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        // submissionAt uses the adapter looked up from customScalarAdapters for
        // Iso8601DateTimeTypes.getDateTimeType(). The writer uses the same lookup, so both directions
        // share one Date form.
        3 -> submissionAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid!! and submissionAt!! throw when either key was absent; the two enum fields may stay
    // null.
    return Address(
      guid = guid!!,
      riskAssessment = riskAssessment,
      loanType = loanType,
      submissionAt = submissionAt!!,
    )
  }

  /**
   * Like fromJson(), this writes only name and value pairs; the caller opens and closes the
   * enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Address) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("riskAssessment")
    RiskAssessmentEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.riskAssessment)
    writer.name("loanType")
    LimitedLoanTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.loanType)
    writer.name("submissionAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.submissionAt)
  }

  private val RESPONSE_NAMES = listOf("guid", "riskAssessment", "loanType", "submissionAt")
}
