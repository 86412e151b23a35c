package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.SyncRequestState

object KindAdapter : b_2<SyncRequestState> {
    override fun b(reader: f_2, customScalarAdapters: o_2): SyncRequestState {
        // No null SyncRequestState is possible: a null from the reader throws at !!.
        val stringValue = reader.b0()!!
        return SyncRequestState.safeValueOf(stringValue)
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: SyncRequestState) {
        writer.A(value.rawValue)
    }
}
