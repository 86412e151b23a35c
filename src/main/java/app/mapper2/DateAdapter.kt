package app.mapper2

import bp.a_2
import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import java.util.Date

class DateAdapter : b_2<Date> {

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: Date
    ) {
        writeDate(writer, customScalarAdapters, value)
    }

    fun writeDate(
        writer: g_2,
        customScalarAdapters: o_2,
        value: Date
    ) {
        // value.time is milliseconds since the epoch; its string form is what gets written.
        val instant = a_2.b(value.time)
        val string = instant.toString()
        writer.A(string)
    }

    override fun b(
        reader: f_2,
        customScalarAdapters: o_2
    ): Date {
        // A null value read here throws at the !! instead of producing a Date.
        val string = reader.b0()!!
        val parse = a_2.c(string)
        val epochMillis = parse.b()
        return Date(epochMillis)
    }
}
