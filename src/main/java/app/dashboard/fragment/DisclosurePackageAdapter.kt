package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2

/**
 * Single optional key. When disclosurePackageLoanGuid is absent, the object still builds with that
 * field null. The spelling must match in RESPONSE_NAMES and the writer.
 */
object DisclosurePackageAdapter : b_2<LoanSummaryDto.DisclosurePackage> {
  override fun b(reader: f_2, customScalarAdapters: o_2): LoanSummaryDto.DisclosurePackage {
    var disclosurePackageLoanGuid: String? = null

    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> disclosurePackageLoanGuid = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanSummaryDto.DisclosurePackage(
      disclosurePackageLoanGuid = disclosurePackageLoanGuid,
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: LoanSummaryDto.DisclosurePackage) {
    writer.p1("disclosurePackageLoanGuid")
    d_2.i.a(writer, customScalarAdapters, value.disclosurePackageLoanGuid)
  }

  private val RESPONSE_NAMES = listOf("disclosurePackageLoanGuid")
}
