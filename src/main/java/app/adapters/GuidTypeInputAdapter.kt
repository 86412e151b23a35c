package app.adapters

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.ContactOwner

object GuidTypeInputAdapter : b_2<ContactOwner> {

    /**
     * Reading is unsupported for this input type; every call throws IllegalStateException.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2): ContactOwner {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g_2, customScalarAdapters: o_2, value: ContactOwner) {
        // Both keys are always written; neither field is optional.
        writer.p1("guid")
        d_2.a.a(writer, customScalarAdapters, value.guid)
        writer.p1("type")
        OwnerTypeAdapter.a(writer, customScalarAdapters, value.type)
    }
}
