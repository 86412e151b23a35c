package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.StateCode

object TypeCodeAdapter : b_2<StateCode> {
    override fun b(reader: f_2, customScalarAdapters: o_2): StateCode {
        // !! throws NullPointerException when the reader returns null, so a null state code fails
        // here.
        val stringValue = reader.b0()!!
        return StateCode.safeValueOf(stringValue)
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: StateCode) {
        writer.A(value.rawValue)
    }
}
