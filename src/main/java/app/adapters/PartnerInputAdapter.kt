package app.adapters

import h7.b_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.LoanPartnerUpdate

object PartnerInputAdapter : b_2<LoanPartnerUpdate> {
  /**
   * Decoding always throws, so this adapter only writes LoanPartnerUpdate.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2):
      LoanPartnerUpdate = throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: LoanPartnerUpdate,
  ) {
    // is_buyer_agent is always written, with no f0_2.c_2 check. The keys in this adapter are
    // snake_case, unlike the Kotlin property names.
    writer.p1("is_buyer_agent")
    d_2.f.a(writer, customScalarAdapters, value.isBuyerAgent)
    // The id fields below are written only when they are an f0_2.c_2.
    if (value.loanGuid is f0_2.c_2) {
      writer.p1("loan_guid")
      d_2.e(d_2.i).d(writer, customScalarAdapters,
          value.loanGuid)
    }
    if (value.loanId is f0_2.c_2) {
      writer.p1("loan_id")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.loanId)
    }
    if (value.partnerGuid is f0_2.c_2) {
      writer.p1("partner_guid")
      d_2.e(d_2.i).d(writer, customScalarAdapters,
          value.partnerGuid)
    }
    if (value.partnerId is f0_2.c_2) {
      writer.p1("partner_id")
      d_2.e(d_2.i).d(writer, customScalarAdapters,
          value.partnerId)
    }
  }
}
