package app.adapters

import h7.b_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.CreateLoanDocType

object ContactInputAdapter : b_2<CreateLoanDocType> {

    /**
     * This type is only ever written; any read throws.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2): CreateLoanDocType {
        throw IllegalStateException("Input type used in output position")
    }

    // Optional fields are written only when they hold a present value.
    override fun a(writer: g_2, customScalarAdapters: o_2, value: CreateLoanDocType) {
        // An absent field leaves out both key and value, not a null entry.
        if (value.description is f0_2.c_2) {
            writer.p1("description")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.description)
        }
        if (value.disclosurePackageGuid is f0_2.c_2) {
            writer.p1("disclosurePackageGuid")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.disclosurePackageGuid)
        }
        // name is required, so its key is written unconditionally between the optional ones.
        writer.p1("name")
        d_2.a.a(writer, customScalarAdapters, value.name)
        if (value.type is f0_2.c_2) {
            writer.p1("type")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.type)
        }
    }
}
