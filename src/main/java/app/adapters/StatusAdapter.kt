package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.ConsentTypeEnum

object StatusAdapter : b_2<ConsentTypeEnum> {
    override fun b(reader: f_2, customScalarAdapters: o_2): ConsentTypeEnum {
        // A null from the reader makes !! throw rather than produce a ConsentTypeEnum.
        val stringValue = reader.b0()!!
        return ConsentTypeEnum.safeValueOf(stringValue)
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: ConsentTypeEnum) {
        writer.A(value.rawValue)
    }
}
