package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.CreditState

object IdentifierAdapter : b_2<CreditState> {
    override fun b(reader: f_2, customScalarAdapters: o_2): CreditState {
        // A null reader result throws at !!, so no CreditState is null.
        val stringValue = reader.b0()!!
        return CreditState.safeValueOf(stringValue)
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: CreditState) {
        writer.A(value.rawValue)
    }
}
