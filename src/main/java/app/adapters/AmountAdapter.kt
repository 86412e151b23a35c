package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.PrepaymentPenaltyType

object AmountAdapter : b_2<PrepaymentPenaltyType> {
    override fun b(reader: f_2, customScalarAdapters: o_2): PrepaymentPenaltyType {
        // !! makes a null reader result throw, so PrepaymentPenaltyType is never null here.
        val stringValue = reader.b0()!!
        return PrepaymentPenaltyType.safeValueOf(stringValue)
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: PrepaymentPenaltyType) {
        writer.A(value.rawValue)
    }
}
