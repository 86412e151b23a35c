package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.OccupancyPurpose

object RoleAdapter : b_2<OccupancyPurpose> {
    override fun b(reader: f_2, customScalarAdapters: o_2): OccupancyPurpose {
        // !! turns a null reader result into a NullPointerException instead of a missing
        // OccupancyPurpose.
        val stringValue = reader.b0()!!
        return OccupancyPurpose.safeValueOf(stringValue)
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: OccupancyPurpose) {
        writer.A(value.rawValue)
    }
}
