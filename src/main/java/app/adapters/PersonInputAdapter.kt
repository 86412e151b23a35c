package app.adapters

import h7.b_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.OrderVOIEInput

object PersonInputAdapter : b_2<OrderVOIEInput> {

    /**
     * Reading is never supported; this adapter only writes OrderVOIEInput.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2): OrderVOIEInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: OrderVOIEInput) {
        // Every field but street2 is required and written unconditionally, in alphabetical key
        // order.
        writer.p1("city")
        d_2.a.a(writer, customScalarAdapters, value.city)
        writer.p1("dob")
        d_2.a.a(writer, customScalarAdapters, value.dob)
        writer.p1("email")
        d_2.a.a(writer, customScalarAdapters, value.email)
        // Keys first_name and last_name differ from the properties firstName and lastName; the key
        // strings are what the writer receives.
        writer.p1("first_name")
        d_2.a.a(writer, customScalarAdapters, value.firstName)
        writer.p1("last_name")
        d_2.a.a(writer, customScalarAdapters, value.lastName)
        writer.p1("phone")
        d_2.a.a(writer, customScalarAdapters, value.phone)
        writer.p1("ssn")
        d_2.a.a(writer, customScalarAdapters, value.ssn)
        writer.p1("state")
        d_2.a.a(writer, customScalarAdapters, value.state)
        writer.p1("street1")
        d_2.a.a(writer, customScalarAdapters, value.street1)
        // street2 is optional and written only when present.
        if (value.street2 is f0_2.c_2) {
            writer.p1("street2")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.street2)
        }
        writer.p1("zip")
        d_2.a.a(writer, customScalarAdapters, value.zip)
    }
}
