package app.adapters

import h7.b_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.UpdateLiability

object LiabilityInputAdapter : b_2<UpdateLiability> {

    /**
     * This input type cannot be read; any call throws.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2): UpdateLiability {
        throw IllegalStateException("Input type used in output position")
    }

    // Optional fields are written only when they hold a present value.
    override fun a(writer: g_2, customScalarAdapters: o_2, value: UpdateLiability) {
        // Keys follow alphabetical order, and every field is optional, so a value with no present
        // fields writes no keys at all.
        if (value.accountType is f0_2.c_2) {
            writer.p1("accountType")
            // accountType and lienPosition go through their own adapters, wrapped by d_2.b, rather
            // than a shared one.
            d_2.e(d_2.b(AccountTypeAdapter))
                .d(writer, customScalarAdapters, value.accountType)
        }
        if (value.creditReportId is f0_2.c_2) {
            writer.p1("creditReportId")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.creditReportId)
        }
        if (value.highCreditAmount is f0_2.c_2) {
            writer.p1("highCreditAmount")
            // highCreditAmount, monthlyPaymentAmount, pastDueAmount and unpaidBalanceAmount all
            // share d_2.j.
            d_2.e(d_2.j)
                .d(writer, customScalarAdapters, value.highCreditAmount)
        }
        if (value.id is f0_2.c_2) {
            writer.p1("id")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.id)
        }
        if (value.liabilityPropertyId is f0_2.c_2) {
            writer.p1("liabilityPropertyId")
            d_2.e(d_2.i)
                .d(writer, customScalarAdapters, value.liabilityPropertyId)
        }
        if (value.lienPosition is f0_2.c_2) {
            writer.p1("lienPosition")
            d_2.e(d_2.b(LienPositionAdapter))
                .d(writer, customScalarAdapters, value.lienPosition)
        }
        if (value.monthlyPaymentAmount is f0_2.c_2) {
            writer.p1("monthlyPaymentAmount")
            d_2.e(d_2.j)
                .d(writer, customScalarAdapters, value.monthlyPaymentAmount)
        }
        if (value.omit is f0_2.c_2) {
            writer.p1("omit")
            // omit, paidBeforeClosing and taxesIncluded share d_2.l, as subjectProperty does in
            // PropertyInputAdapter.
            d_2.e(d_2.l)
                .d(writer, customScalarAdapters, value.omit)
        }
        if (value.paidBeforeClosing is f0_2.c_2) {
            writer.p1("paidBeforeClosing")
            d_2.e(d_2.l)
                .d(writer, customScalarAdapters, value.paidBeforeClosing)
        }
        if (value.pastDueAmount is f0_2.c_2) {
            writer.p1("pastDueAmount")
            d_2.e(d_2.j)
                .d(writer, customScalarAdapters, value.pastDueAmount)
        }
        if (value.taxesIncluded is f0_2.c_2) {
            writer.p1("taxesIncluded")
            d_2.e(d_2.l)
                .d(writer, customScalarAdapters, value.taxesIncluded)
        }
        if (value.unpaidBalanceAmount is f0_2.c_2) {
            writer.p1("unpaidBalanceAmount")
            d_2.e(d_2.j)
                .d(writer, customScalarAdapters, value.unpaidBalanceAmount)
        }
    }
}
