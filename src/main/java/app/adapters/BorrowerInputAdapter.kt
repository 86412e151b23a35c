package app.adapters

import h7.b_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.VerificationOrderForm

object BorrowerInputAdapter : b_2<VerificationOrderForm> {

    /**
     * This form is write-only; reading it throws IllegalStateException.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2): VerificationOrderForm {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Same keys and order as PersonInputAdapter; only street2 may be left out.
     */
    override fun a(writer: g_2, customScalarAdapters: o_2, value: VerificationOrderForm) {
        writer.p1("city")
        d_2.a.a(writer, customScalarAdapters, value.city)
        writer.p1("dob")
        d_2.a.a(writer, customScalarAdapters, value.dob)
        writer.p1("email")
        d_2.a.a(writer, customScalarAdapters, value.email)
        // The snake_case keys first_name and last_name are written for the camelCase properties
        // firstName and lastName.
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
