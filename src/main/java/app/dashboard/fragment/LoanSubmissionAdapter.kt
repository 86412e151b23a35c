package app.dashboard.fragment

import adapters.LimitedLoanTypeAdapter
import adapters.RiskAssessmentEnumAdapter
import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.Iso8601DateTimeTypes
import lending.LimitedLoanType
import lending.RiskAssessmentEnum
import java.util.Date

/**
 * guid and submissionAt are required. Both pass through !!, so a missing key throws
 * NullPointerException. riskAssessment and loanType may be null.
 */
object LoanSubmissionAdapter : b_2<Address> {
  override fun b(reader: f_2, customScalarAdapters: o_2): Address {
    var guid: String? = null
    var riskAssessment: RiskAssessmentEnum? = null
    var loanType: LimitedLoanType? = null
    var submissionAt: Date? = null

    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> guid = d_2.a.b(reader, customScalarAdapters)
        1 -> riskAssessment = d_2.b(RiskAssessmentEnumAdapter).b(reader, customScalarAdapters)
        2 -> loanType = d_2.b(LimitedLoanTypeAdapter).b(reader, customScalarAdapters)
        // submissionAt uses the adapter looked up from customScalarAdapters for
        // Iso8601DateTimeTypes.dateTimeType. The writer uses the same lookup, so both directions
        // share one Date form.
        3 -> submissionAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return Address(
      guid = guid!!,
      riskAssessment = riskAssessment,
      loanType = loanType,
      submissionAt = submissionAt!!,
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: Address) {
    writer.p1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.p1("riskAssessment")
    d_2.b(RiskAssessmentEnumAdapter).a(writer, customScalarAdapters, value.riskAssessment)
    writer.p1("loanType")
    d_2.b(LimitedLoanTypeAdapter).a(writer, customScalarAdapters, value.loanType)
    writer.p1("submissionAt")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.dateTimeType).a(writer, customScalarAdapters, value.submissionAt)
  }

  private val RESPONSE_NAMES = listOf("guid", "riskAssessment", "loanType", "submissionAt")
}
