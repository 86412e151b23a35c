package app.adapters

import lending.FilterUserLoanAppType

/**
 * Only properties that are h7.f0_2.c_2 become keys. The shared snake_case keys are spelled the
 * same as in the loan filter.
 */
object ServicerFilterAdapter : h7.b_2<FilterUserLoanAppType> {
    override fun b(
        reader: l7.f_2,
        customScalarAdapters: h7.o_2,
    ): FilterUserLoanAppType {
        // Write-only, so reading a FilterUserLoanAppType always throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: l7.g_2,
        customScalarAdapters: h7.o_2,
        value: FilterUserLoanAppType,
    ) {
        if (value.active is h7.f0_2.c_2) {
            writer.p1("active")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.active)
        }
        if (value.branches is h7.f0_2.c_2) {
            writer.p1("branches")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.branches)
        }
        if (value.guid is h7.f0_2.c_2) {
            writer.p1("guid")
            // guid and status go through h7.d_2.i as single values, while branches, regions and
            // servicer_profile_ids use the nested list chain.
            h7.d_2.e(h7.d_2.i).d(writer, customScalarAdapters, value.guid)
        }
        if (value.regions is h7.f0_2.c_2) {
            writer.p1("regions")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.regions)
        }
        if (value.servicerProfileIds is h7.f0_2.c_2) {
            writer.p1("servicer_profile_ids")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.servicerProfileIds)
        }
        if (value.status is h7.f0_2.c_2) {
            writer.p1("status")
            h7.d_2.e(h7.d_2.i).d(writer, customScalarAdapters, value.status)
        }
    }
}
