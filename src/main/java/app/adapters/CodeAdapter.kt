package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.CreditBorrowerType

object CodeAdapter : b_2<CreditBorrowerType> {
    override fun b(reader: f_2, customScalarAdapters: o_2): CreditBorrowerType {
        // A null from the reader fails at !! rather than yielding a CreditBorrowerType.
        val stringValue = reader.b0()!!
        return CreditBorrowerType.safeValueOf(stringValue)
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: CreditBorrowerType) {
        writer.A(value.rawValue)
    }
}
