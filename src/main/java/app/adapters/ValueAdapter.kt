package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.OrderDirection

object ValueAdapter : b_2<OrderDirection> {
    override fun b(reader: f_2, customScalarAdapters: o_2): OrderDirection {
        // !! throws when the reader gives null, so no OrderDirection comes back null.
        val stringValue = reader.b0()!!
        return OrderDirection.safeValueOf(stringValue)
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: OrderDirection) {
        writer.A(value.rawValue)
    }
}
