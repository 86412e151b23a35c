package app.adapters

import h7.b_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.UpdateLiabilityProperty

object PropertyInputAdapter : b_2<UpdateLiabilityProperty> {

    /**
     * Only the write direction exists; reading throws IllegalStateException.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2): UpdateLiabilityProperty {
        throw IllegalStateException("Input type used in output position")
    }

    // Optional fields are written only when they hold a present value.
    override fun a(writer: g_2, customScalarAdapters: o_2, value: UpdateLiabilityProperty) {
        // Keys go out in alphabetical order; a field that is not present writes neither key nor
        // value.
        if (value.city is f0_2.c_2) {
            writer.p1("city")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.city)
        }
        if (value.creditReportId is f0_2.c_2) {
            writer.p1("creditReportId")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.creditReportId)
        }
        if (value.id is f0_2.c_2) {
            writer.p1("id")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.id)
        }
        if (value.propertyStatus is f0_2.c_2) {
            writer.p1("propertyStatus")
            // propertyStatus is the one field here encoded through PropertyStatusAdapter, wrapped
            // by d_2.b, instead of a shared adapter.
            d_2.e(d_2.b(PropertyStatusAdapter))
                .d(writer, customScalarAdapters, value.propertyStatus)
        }
        if (value.state is f0_2.c_2) {
            writer.p1("state")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.state)
        }
        if (value.street1 is f0_2.c_2) {
            writer.p1("street1")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.street1)
        }
        if (value.street2 is f0_2.c_2) {
            writer.p1("street2")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.street2)
        }
        if (value.subjectProperty is f0_2.c_2) {
            writer.p1("subjectProperty")
            // subjectProperty uses d_2.l, unlike the d_2.i shared by every other field but
            // propertyStatus.
            d_2.e(d_2.l)
                .d(writer, customScalarAdapters, value.subjectProperty)
        }
        if (value.zip is f0_2.c_2) {
            writer.p1("zip")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.zip)
        }
    }
}
