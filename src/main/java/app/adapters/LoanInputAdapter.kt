/*
 * Encodes PricingMortechProductSearchParams as name/value pairs of a JSON input object and refuses
 * to decode one. toJson walks the properties in one fixed sequence. Scalars go through Apollo's
 * built-in nullable adapters, and enum-like values go through this package's own adapters wrapped
 * in nullable().present(), CodeValueAdapter among them. The enclosing object is opened and closed
 * by the caller, not here.
 */
package app.adapters

import lending.PricingMortechProductSearchParams
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Writes PricingMortechProductSearchParams field by field. Every property except loanAmount is
 * written only when it is an Optional.Present; anything else leaves its key out entirely.
 */
object LoanInputAdapter : Adapter<PricingMortechProductSearchParams> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PricingMortechProductSearchParams {
        // Every decode attempt throws IllegalStateException without reading from the reader.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * All blocks, plus the loanAmount write, append to the same open object, so their order is the
     * output's key order. appraisedValue comes first, waiveEscrow last, and loanAmount sits
     * between lienPosition and loanPurpose.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechProductSearchParams,
    ) {
        if (value.appraisedValue is Optional.Present) {
            writer.name("appraisedValue")
            // Present(350000.0) writes "appraisedValue": 350000.0, and Present(null) writes
            // "appraisedValue": null.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.appraisedValue)
        }
        if (value.cashOutReason is Optional.Present) {
            writer.name("cashOutReason")
            // nullable() writes JSON null itself for Present(null), so NameAdapter is only handed
            // non-null values.
            NameAdapter.nullable().present().toJson(writer, customScalarAdapters, value.cashOutReason)
        }
        if (value.cltv is Optional.Present) {
            writer.name("cltv")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.cltv)
        }
        if (value.coverageType is Optional.Present) {
            writer.name("coverageType")
            PricingMortechCoverageTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.coverageType)
        }
        if (value.currentMortgageBalance is Optional.Present) {
            writer.name("currentMortgageBalance")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.currentMortgageBalance)
        }
        if (value.deliveryType is Optional.Present) {
            writer.name("deliveryType")
            PricingMortechDeliveryTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.deliveryType)
        }
        if (value.downPayment is Optional.Present) {
            writer.name("downPayment")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.downPayment)
        }
        if (value.dtiPercent is Optional.Present) {
            writer.name("dtiPercent")
            // dtiPercent is sent exactly as the Double held, with no scaling or rounding here, so
            // the caller's unit is what goes out.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.dtiPercent)
        }
        if (value.fico is Optional.Present) {
            writer.name("fico")
            // fico and propertyZip use NullableAnyAdapter, while fields such as ltv, cltv and taxes use
            // NullableDoubleAdapter. Keep each adapter matched to its property's declared type.
            NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.fico)
        }
        if (value.filterId is Optional.Present) {
            writer.name("filterId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.filterId)
        }
        if (value.financeMi is Optional.Present) {
            writer.name("financeMi")
            // Flags such as financeMi write true, false or null. Only Absent drops the key.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.financeMi)
        }
        if (value.firstTimeHomeBuyer is Optional.Present) {
            writer.name("firstTimeHomeBuyer")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.firstTimeHomeBuyer)
        }
        if (value.ignoreProductMapping is Optional.Present) {
            writer.name("ignoreProductMapping")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ignoreProductMapping)
        }
        if (value.includeCompliance is Optional.Present) {
            writer.name("includeCompliance")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeCompliance)
        }
        if (value.insurance is Optional.Present) {
            writer.name("insurance")
            // insurance, taxes and pmi are independent Doubles. Nothing here sums them or checks
            // them against loanAmount.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.insurance)
        }
        if (value.investors is Optional.Present) {
            writer.name("investors")
            // The check looks only at the wrapper, so an Optional.Present holding an empty investors
            // list still writes the key.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.investors)
        }
        if (value.lenderPaidYsp is Optional.Present) {
            writer.name("lenderPaidYsp")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.lenderPaidYsp)
        }
        if (value.lienPosition is Optional.Present) {
            writer.name("lienPosition")
            // lienPosition, lockInDays, noMi, targetPrice, units and view share NullableIntAdapter. Changing
            // one of these properties' types means changing its adapter here too.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.lienPosition)
        }
        // loanAmount is the one field with no presence check. It is written on every call,
        // straight through DoubleAdapter rather than a present() wrapper, so the output never lacks it.
        writer.name("loanAmount")
        // DoubleAdapter takes a non-null Double, so loanAmount has no null or absent case to
        // handle at this point.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
        if (value.loanPurpose is Optional.Present) {
            writer.name("loanPurpose")
            PricingMortechLoanPurposeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.loanPurpose)
        }
        if (value.lockInDays is Optional.Present) {
            writer.name("lockInDays")
            // Present(30) writes "lockInDays": 30.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.lockInDays)
        }
        if (value.ltv is Optional.Present) {
            writer.name("ltv")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.ltv)
        }
        if (value.maxRate is Optional.Present) {
            writer.name("maxRate")
            // maxRate and minRate are checked and written independently. Nothing checks that
            // minRate is at most maxRate, so an inverted pair is sent as given.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.maxRate)
        }
        if (value.minRate is Optional.Present) {
            writer.name("minRate")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.minRate)
        }
        if (value.noClosingCost is Optional.Present) {
            writer.name("noClosingCost")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.noClosingCost)
        }
        if (value.noMi is Optional.Present) {
            writer.name("noMi")
            // noMi is written through NullableIntAdapter, so it appears as a JSON number, unlike
            // boolean flags such as financeMi.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.noMi)
        }
        if (value.ntc is Optional.Present) {
            writer.name("ntc")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ntc)
        }
        if (value.occupancy is Optional.Present) {
            writer.name("occupancy")
            PricingMortechOccupancyTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.occupancy)
        }
        if (value.originalInvestor is Optional.Present) {
            writer.name("originalInvestor")
            // originalInvestor is a single nullable string, separate from the investors list.
            // Setting one does not fill the other.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.originalInvestor)
        }
        if (value.pmi is Optional.Present) {
            writer.name("pmi")
            // pmi and pmiCompany have separate checks, so either can be sent without the other.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.pmi)
        }
        if (value.pmiCompany is Optional.Present) {
            writer.name("pmiCompany")
            MortechPmiCompanyAdapter.nullable().present().toJson(writer, customScalarAdapters, value.pmiCompany)
        }
        if (value.productCode is Optional.Present) {
            writer.name("productCode")
            // productCode and productIdList use the same string-list chain. Present(listOf("X"))
            // writes ["X"], and an empty list still writes [].
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.productCode)
        }
        if (value.productIdList is Optional.Present) {
            writer.name("productIdList")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.productIdList)
        }
        if (value.program is Optional.Present) {
            writer.name("program")
            PricingMortechLoanProgramAdapter.nullable().present().toJson(writer, customScalarAdapters, value.program)
        }
        if (value.propertyCounty is Optional.Present) {
            writer.name("propertyCounty")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.propertyCounty)
        }
        if (value.propertyState is Optional.Present) {
            writer.name("propertyState")
            // TypeCodeAdapter is wrapped in nullable(), so Present(null) writes JSON null without
            // calling it.
            TypeCodeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.propertyState)
        }
        if (value.propertyType is Optional.Present) {
            writer.name("propertyType")
            // propertyType goes through CodeValueAdapter, which writes the value's rawValue.
            // nullable() handles Present(null) first, because CodeValueAdapter.toJson takes a
            // non-null value.
            CodeValueAdapter.nullable().present().toJson(writer, customScalarAdapters, value.propertyType)
        }
        if (value.propertyZip is Optional.Present) {
            writer.name("propertyZip")
            NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.propertyZip)
        }
        if (value.rebateAmount is Optional.Present) {
            writer.name("rebateAmount")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.rebateAmount)
        }
        if (value.roundPrice is Optional.Present) {
            writer.name("roundPrice")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.roundPrice)
        }
        if (value.subsequentUse is Optional.Present) {
            writer.name("subsequentUse")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.subsequentUse)
        }
        if (value.targetPrice is Optional.Present) {
            writer.name("targetPrice")
            // targetPrice is written through NullableIntAdapter, so only whole numbers go out.
            // Present(100) writes "targetPrice": 100.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.targetPrice)
        }
        if (value.taxes is Optional.Present) {
            writer.name("taxes")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.taxes)
        }
        if (value.units is Optional.Present) {
            writer.name("units")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.units)
        }
        if (value.vaType is Optional.Present) {
            writer.name("vaType")
            SourceEnumAdapter.nullable().present().toJson(writer, customScalarAdapters, value.vaType)
        }
        if (value.view is Optional.Present) {
            writer.name("view")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.view)
        }
        if (value.waiveEscrow is Optional.Present) {
            writer.name("waiveEscrow")
            // This is the last block. The method returns with the enclosing object still open, so
            // the caller must close it.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.waiveEscrow)
        }
    }
}
