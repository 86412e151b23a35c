package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.PricingMortechCashOutReason

object NameAdapter : b_2<PricingMortechCashOutReason> {
    override fun b(reader: f_2, customScalarAdapters: o_2): PricingMortechCashOutReason {
        // !! turns a null from the reader into a NullPointerException, never a null
        // PricingMortechCashOutReason.
        val stringValue = reader.b0()!!
        return PricingMortechCashOutReason.safeValueOf(stringValue)
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: PricingMortechCashOutReason) {
        writer.A(value.rawValue)
    }
}
