package app.adapters

import lending.PricingMortechProductSearchParams

/**
 * Writes PricingMortechProductSearchParams field by field. Every property except loanAmount is
 * written only when it is an h7.f0_2.c_2; anything else leaves its key out entirely.
 */
object LoanInputAdapter : h7.b_2<PricingMortechProductSearchParams> {
    override fun b(
        reader: l7.f_2,
        customScalarAdapters: h7.o_2,
    ): PricingMortechProductSearchParams {
        // Reading this type is never supported, so any call always throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: l7.g_2,
        customScalarAdapters: h7.o_2,
        value: PricingMortechProductSearchParams,
    ) {
        if (value.appraisedValue is h7.f0_2.c_2) {
            // Keys here are camelCase literals, unlike the snake_case keys of the filter adapters.
            // They are sent exactly as spelled, whatever the property is called.
            writer.p1("appraisedValue")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.appraisedValue)
        }
        if (value.cashOutReason is h7.f0_2.c_2) {
            writer.p1("cashOutReason")
            // Fields such as cashOutReason, coverageType, deliveryType, loanPurpose, occupancy,
            // pmiCompany, program, propertyState, propertyType and vaType each delegate to their
            // own adapter object. Each adapter must handle that property's own type.
            h7.d_2.e(h7.d_2.b(NameAdapter)).d(writer, customScalarAdapters, value.cashOutReason)
        }
        if (value.cltv is h7.f0_2.c_2) {
            writer.p1("cltv")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.cltv)
        }
        if (value.coverageType is h7.f0_2.c_2) {
            writer.p1("coverageType")
            h7.d_2.e(h7.d_2.b(LoanSerializers)).d(writer, customScalarAdapters, value.coverageType)
        }
        if (value.currentMortgageBalance is h7.f0_2.c_2) {
            writer.p1("currentMortgageBalance")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.currentMortgageBalance)
        }
        if (value.deliveryType is h7.f0_2.c_2) {
            writer.p1("deliveryType")
            h7.d_2.e(h7.d_2.b(LinksDb)).d(writer, customScalarAdapters, value.deliveryType)
        }
        if (value.downPayment is h7.f0_2.c_2) {
            writer.p1("downPayment")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.downPayment)
        }
        if (value.dtiPercent is h7.f0_2.c_2) {
            writer.p1("dtiPercent")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.dtiPercent)
        }
        if (value.fico is h7.f0_2.c_2) {
            writer.p1("fico")
            // fico and propertyZip use h7.d_2.m, while fields such as ltv, cltv and taxes use
            // h7.d_2.j. Keep each adapter matched to its property's declared type.
            h7.d_2.e(h7.d_2.m).d(writer, customScalarAdapters, value.fico)
        }
        if (value.filterId is h7.f0_2.c_2) {
            writer.p1("filterId")
            h7.d_2.e(h7.d_2.i).d(writer, customScalarAdapters, value.filterId)
        }
        if (value.financeMi is h7.f0_2.c_2) {
            writer.p1("financeMi")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.financeMi)
        }
        if (value.firstTimeHomeBuyer is h7.f0_2.c_2) {
            writer.p1("firstTimeHomeBuyer")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.firstTimeHomeBuyer)
        }
        if (value.ignoreProductMapping is h7.f0_2.c_2) {
            writer.p1("ignoreProductMapping")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.ignoreProductMapping)
        }
        if (value.includeCompliance is h7.f0_2.c_2) {
            writer.p1("includeCompliance")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.includeCompliance)
        }
        if (value.insurance is h7.f0_2.c_2) {
            writer.p1("insurance")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.insurance)
        }
        if (value.investors is h7.f0_2.c_2) {
            writer.p1("investors")
            // The check looks only at the wrapper, so an h7.f0_2.c_2 holding an empty investors
            // list still writes the key.
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.investors)
        }
        if (value.lenderPaidYsp is h7.f0_2.c_2) {
            writer.p1("lenderPaidYsp")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.lenderPaidYsp)
        }
        if (value.lienPosition is h7.f0_2.c_2) {
            writer.p1("lienPosition")
            // lienPosition, lockInDays, noMi, targetPrice, units and view share h7.d_2.k. Changing
            // one of these properties' types means changing its adapter here too.
            h7.d_2.e(h7.d_2.k).d(writer, customScalarAdapters, value.lienPosition)
        }
        // loanAmount is the one field with no presence check. It is written on every call,
        // straight through h7.d_2.c rather than an h7.d_2.e wrapper, so the output never lacks it.
        writer.p1("loanAmount")
        h7.d_2.c.a(writer, customScalarAdapters, value.loanAmount)
        if (value.loanPurpose is h7.f0_2.c_2) {
            writer.p1("loanPurpose")
            h7.d_2.e(h7.d_2.b(CustomFormRequestAdapter)).d(writer, customScalarAdapters, value.loanPurpose)
        }
        if (value.lockInDays is h7.f0_2.c_2) {
            writer.p1("lockInDays")
            h7.d_2.e(h7.d_2.k).d(writer, customScalarAdapters, value.lockInDays)
        }
        if (value.ltv is h7.f0_2.c_2) {
            writer.p1("ltv")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.ltv)
        }
        if (value.maxRate is h7.f0_2.c_2) {
            writer.p1("maxRate")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.maxRate)
        }
        if (value.minRate is h7.f0_2.c_2) {
            writer.p1("minRate")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.minRate)
        }
        if (value.noClosingCost is h7.f0_2.c_2) {
            writer.p1("noClosingCost")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.noClosingCost)
        }
        if (value.noMi is h7.f0_2.c_2) {
            writer.p1("noMi")
            h7.d_2.e(h7.d_2.k).d(writer, customScalarAdapters, value.noMi)
        }
        if (value.ntc is h7.f0_2.c_2) {
            writer.p1("ntc")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.ntc)
        }
        if (value.occupancy is h7.f0_2.c_2) {
            writer.p1("occupancy")
            h7.d_2.e(h7.d_2.b(ProfileCache)).d(writer, customScalarAdapters, value.occupancy)
        }
        if (value.originalInvestor is h7.f0_2.c_2) {
            writer.p1("originalInvestor")
            h7.d_2.e(h7.d_2.i).d(writer, customScalarAdapters, value.originalInvestor)
        }
        if (value.pmi is h7.f0_2.c_2) {
            writer.p1("pmi")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.pmi)
        }
        if (value.pmiCompany is h7.f0_2.c_2) {
            writer.p1("pmiCompany")
            h7.d_2.e(h7.d_2.b(AppraisalAdapter)).d(writer, customScalarAdapters, value.pmiCompany)
        }
        if (value.productCode is h7.f0_2.c_2) {
            writer.p1("productCode")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.productCode)
        }
        if (value.productIdList is h7.f0_2.c_2) {
            writer.p1("productIdList")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.productIdList)
        }
        if (value.program is h7.f0_2.c_2) {
            writer.p1("program")
            h7.d_2.e(h7.d_2.b(LoanFragment)).d(writer, customScalarAdapters, value.program)
        }
        if (value.propertyCounty is h7.f0_2.c_2) {
            writer.p1("propertyCounty")
            h7.d_2.e(h7.d_2.i).d(writer, customScalarAdapters, value.propertyCounty)
        }
        if (value.propertyState is h7.f0_2.c_2) {
            writer.p1("propertyState")
            h7.d_2.e(h7.d_2.b(LoanDoc)).d(writer, customScalarAdapters, value.propertyState)
        }
        if (value.propertyType is h7.f0_2.c_2) {
            writer.p1("propertyType")
            // CodeValueAdapter writes the value's rawValue string, so the output carries that raw
            // value rather than the Kotlin name.
            h7.d_2.e(h7.d_2.b(CodeValueAdapter)).d(writer, customScalarAdapters, value.propertyType)
        }
        if (value.propertyZip is h7.f0_2.c_2) {
            writer.p1("propertyZip")
            h7.d_2.e(h7.d_2.m).d(writer, customScalarAdapters, value.propertyZip)
        }
        if (value.rebateAmount is h7.f0_2.c_2) {
            writer.p1("rebateAmount")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.rebateAmount)
        }
        if (value.roundPrice is h7.f0_2.c_2) {
            writer.p1("roundPrice")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.roundPrice)
        }
        if (value.subsequentUse is h7.f0_2.c_2) {
            writer.p1("subsequentUse")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.subsequentUse)
        }
        if (value.targetPrice is h7.f0_2.c_2) {
            writer.p1("targetPrice")
            h7.d_2.e(h7.d_2.k).d(writer, customScalarAdapters, value.targetPrice)
        }
        if (value.taxes is h7.f0_2.c_2) {
            writer.p1("taxes")
            h7.d_2.e(h7.d_2.j).d(writer, customScalarAdapters, value.taxes)
        }
        if (value.units is h7.f0_2.c_2) {
            writer.p1("units")
            h7.d_2.e(h7.d_2.k).d(writer, customScalarAdapters, value.units)
        }
        if (value.vaType is h7.f0_2.c_2) {
            writer.p1("vaType")
            h7.d_2.e(h7.d_2.b(BorrowerPairAdapter)).d(writer, customScalarAdapters, value.vaType)
        }
        if (value.view is h7.f0_2.c_2) {
            writer.p1("view")
            h7.d_2.e(h7.d_2.k).d(writer, customScalarAdapters, value.view)
        }
        if (value.waiveEscrow is h7.f0_2.c_2) {
            writer.p1("waiveEscrow")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.waiveEscrow)
        }
    }
}
