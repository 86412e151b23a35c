/*
 * Writes a PricingSupremeProductSearchParams as the fields of a JSON object, one key per property,
 * and refuses to read one back. toJson walks the properties in a fixed order and hands each value
 * to an adapter built from list(), nullable() and present() around a library or app adapter. Every
 * optional property is skipped unless it is Optional.Present, and loanAmount is written on every
 * call. toJson never calls beginObject or endObject, so the caller must open an object on the
 * writer before calling it and close that object afterwards.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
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
import lending.PricingSupremeProductSearchParams

/**
 * Holds no fields, so the only state a call touches is the JsonWriter passed into it.
 */
object LoanInputAdapter2 : Adapter<PricingSupremeProductSearchParams> {
  /**
   * Always throws, whatever the reader holds, and reads nothing from it first, so this adapter can
   * only write. Any attempt to decode PricingSupremeProductSearchParams through it fails with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PricingSupremeProductSearchParams = throw IllegalStateException("Input type used in output position")

  /**
   * Each optional field is written only when its value is an Optional.Present. Any other value writes
   * neither the name nor the value, so the key is left out entirely rather than written as null.
   * Each name() call must come directly before its value's write; splitting the pair would attach the
   * value to the wrong key.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PricingSupremeProductSearchParams,
  ) {
    // Optional.Absent leaves the key out, but Optional.Present(null) still writes the key with a
    // JSON null, because nullable() answers null with writer.nullValue(). Present(listOf(a, b))
    // writes a two-entry array, and StatusEnumAdapter writes each entry.
    if (value.amortizationTerms is Optional.Present) {
      writer.name("amortizationTerms")
      // The element adapter sits innermost and present() outermost. amortizationTypes,
      // armFixedTermMonths and docTypes repeat this nesting, so a change here usually belongs
      // there too.
      StatusEnumAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.amortizationTerms)
    }
    if (value.amortizationTypes is Optional.Present) {
      writer.name("amortizationTypes")
      // amortizationTypes follows the same Absent, Present(null) and Present(list) cases as
      // amortizationTerms, with TypeEnumAdapter writing each entry.
      TypeEnumAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.amortizationTypes)
    }
    if (value.armFixedTermMonths is Optional.Present) {
      writer.name("armFixedTermMonths")
      // IntAdapter takes non-null Int entries, so the list as a whole may be null but its entries
      // may not. Present(listOf(60, 84)) writes [60, 84].
      IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.armFixedTermMonths)
    }
    if (value.ausSystem is Optional.Present) {
      writer.name("ausSystem")
      // This uses one wrapping level fewer than amortizationTerms, because there is no list()
      // around the element adapter.
      AusSystemAdapter.nullable().present().toJson(writer, customScalarAdapters, value.ausSystem)
    }
    if (value.borrowerFico is Optional.Present) {
      writer.name("borrowerFico")
      // borrowerFico and zipCode share NullableAnyAdapter, while the amounts and ratios use NullableDoubleAdapter. Moving a
      // field from one to the other hands its value to a different adapter.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.borrowerFico)
    }
    if (value.city is Optional.Present) {
      writer.name("city")
      // The string is passed through unchanged, or written as JSON null for Present(null); nothing
      // here trims or checks it.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
    }
    if (value.cltv is Optional.Present) {
      writer.name("cltv")
      // NullableDoubleAdapter writes the number as given, so Present(0.8) becomes 0.8 and
      // Present(80.0) becomes 80.0. This adapter does no scaling of ratios.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.cltv)
    }
    if (value.countyName is Optional.Present) {
      writer.name("countyName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.countyName)
    }
    if (value.currentMortgageBalance is Optional.Present) {
      writer.name("currentMortgageBalance")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.currentMortgageBalance)
    }
    if (value.debtToIncome is Optional.Present) {
      writer.name("debtToIncome")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.debtToIncome)
    }
    if (value.desiredLockPeriod is Optional.Present) {
      writer.name("desiredLockPeriod")
      // With any app adapter wrapped as nullable().present(), that adapter only ever receives
      // non-null values, because nullable() writes Present(null) as null itself. The same holds
      // below for KindEnumAdapter, LoanTypeAdapter, RoleAdapter and the others.
      LockPeriodAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.desiredLockPeriod)
    }
    if (value.desiredPrice is Optional.Present) {
      // desiredPrice and desiredRateInPoints are separate keys. Nothing here makes them exclusive,
      // so when both are Present, both are sent.
      writer.name("desiredPrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.desiredPrice)
    }
    if (value.desiredRateInPoints is Optional.Present) {
      writer.name("desiredRateInPoints")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.desiredRateInPoints)
    }
    if (value.docTypes is Optional.Present) {
      writer.name("docTypes")
      // DocTypeAdapter entries are non-null, so the only nullable level is the list itself:
      // Present(null) writes null and Present(emptyList()) writes [].
      DocTypeAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.docTypes)
    }
    if (value.finalBaseMortgageAmount is Optional.Present) {
      writer.name("finalBaseMortgageAmount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.finalBaseMortgageAmount)
    }
    // financeMi and the other yes/no style flags below all go through NullableBooleanAdapter.
    if (value.financeMi is Optional.Present) {
      writer.name("financeMi")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.financeMi)
    }
    if (value.firstTimeHomeBuyer is Optional.Present) {
      writer.name("firstTimeHomeBuyer")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.firstTimeHomeBuyer)
    }
    if (value.hcltv is Optional.Present) {
      writer.name("hcltv")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.hcltv)
    }
    if (value.helocCreditLimit is Optional.Present) {
      writer.name("helocCreditLimit")
      // helocCreditLimit and helocDrawnTotal are written independently, and nothing here compares
      // the drawn total with the limit.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.helocCreditLimit)
    }
    if (value.helocDrawnTotal is Optional.Present) {
      writer.name("helocDrawnTotal")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.helocDrawnTotal)
    }
    if (value.includeAdjustments is Optional.Present) {
      writer.name("includeAdjustments")
      // The include flags are plain booleans. Present(false) still writes the key with false,
      // which differs from Optional.Absent, where the key is dropped.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeAdjustments)
    }
    if (value.includeFees is Optional.Present) {
      writer.name("includeFees")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeFees)
    }
    if (value.includeIneligibilityReason is Optional.Present) {
      writer.name("includeIneligibilityReason")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeIneligibilityReason)
    }
    if (value.includeProductDetails is Optional.Present) {
      writer.name("includeProductDetails")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeProductDetails)
    }
    if (value.isInterestOnly is Optional.Present) {
      writer.name("isInterestOnly")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isInterestOnly)
    }
    if (value.isLogHome is Optional.Present) {
      writer.name("isLogHome")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isLogHome)
    }
    if (value.isTempBuydown is Optional.Present) {
      writer.name("isTempBuydown")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isTempBuydown)
    }
    if (value.isWarrantable is Optional.Present) {
      writer.name("isWarrantable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isWarrantable)
    }
    if (value.landAsCompletedAppraisedValue is Optional.Present) {
      writer.name("landAsCompletedAppraisedValue")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.landAsCompletedAppraisedValue)
    }
    if (value.landAsCompletedPurchasePrice is Optional.Present) {
      writer.name("landAsCompletedPurchasePrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.landAsCompletedPurchasePrice)
    }
    if (value.landConstructionRefinance is Optional.Present) {
      writer.name("landConstructionRefinance")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.landConstructionRefinance)
    }
    if (value.landCost is Optional.Present) {
      writer.name("landCost")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.landCost)
    }
    if (value.landInitialAcquisition is Optional.Present) {
      writer.name("landInitialAcquisition")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.landInitialAcquisition)
    }
    // loanAmount is the only field here with no Optional.Present check, so its key is always written, even
    // when every other field is skipped. It also goes to DoubleAdapter directly, without the present() wrapper
    // the optional fields use.
    writer.name("loanAmount")
    // DoubleAdapter has no null handling, so loanAmount is a non-null Double. For example 350000.0
    // goes out as a JSON number under the loanAmount key.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    // Keys throughout follow character order of their names, capitals sorting before lower case.
    // That puts loanAmount between landInitialAcquisition and loanPurpose, and maxRate before
    // maximumMortgageAmount.
    if (value.loanPurpose is Optional.Present) {
      writer.name("loanPurpose")
      KindEnumAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.loanPurpose)
    }
    if (value.loanType is Optional.Present) {
      writer.name("loanType")
      LoanTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.loanType)
    }
    if (value.lpmiFactor is Optional.Present) {
      writer.name("lpmiFactor")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lpmiFactor)
    }
    if (value.ltv is Optional.Present) {
      writer.name("ltv")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.ltv)
    }
    if (value.maxRate is Optional.Present) {
      writer.name("maxRate")
      // minRate and maxRate are sent as given. Nothing here checks that minRate is at most
      // maxRate, and Present(null) for either writes null.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.maxRate)
    }
    if (value.maximumMortgageAmount is Optional.Present) {
      writer.name("maximumMortgageAmount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.maximumMortgageAmount)
    }
    if (value.minRate is Optional.Present) {
      writer.name("minRate")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.minRate)
    }
    if (value.mortgageInsuranceType is Optional.Present) {
      writer.name("mortgageInsuranceType")
      MortgageInsuranceTypeAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.mortgageInsuranceType)
    }
    if (value.nonOccupantHomebuyer is Optional.Present) {
      writer.name("nonOccupantHomebuyer")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.nonOccupantHomebuyer)
    }
    if (value.nonTraditionalCredit is Optional.Present) {
      writer.name("nonTraditionalCredit")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.nonTraditionalCredit)
    }
    if (value.numberOfStories is Optional.Present) {
      writer.name("numberOfStories")
      NumberOfStoriesAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.numberOfStories)
    }
    if (value.numberOfUnits is Optional.Present) {
      writer.name("numberOfUnits")
      NumberOfUnitsAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.numberOfUnits)
    }
    if (value.occupancyPurpose is Optional.Present) {
      writer.name("occupancyPurpose")
      RoleAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.occupancyPurpose)
    }
    if (value.pmi is Optional.Present) {
      writer.name("pmi")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.pmi)
    }
    if (value.prepaymentPenalty is Optional.Present) {
      writer.name("prepaymentPenalty")
      AmountAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.prepaymentPenalty)
    }
    // Present(listOf(x, y)) writes a two-entry string array, and Present(null) writes null. The
    // entries cannot be null because StringAdapter takes a non-null String.
    if (value.productCode is Optional.Present) {
      writer.name("productCode")
      // StringAdapter sits inside list(), with nullable() outside
      // it.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.productCode)
    }
    if (value.productEligibilityFilter is Optional.Present) {
      writer.name("productEligibilityFilter")
      EligibleProductFilterAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.productEligibilityFilter)
    }
    if (value.propertyType is Optional.Present) {
      writer.name("propertyType")
      PricingSupremePropertyTypeAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.propertyType)
    }
    if (value.propertyValue is Optional.Present) {
      writer.name("propertyValue")
      // propertyValue, purchasePrice and ltv are independent keys. This adapter derives no ratio
      // from the amounts, so whichever are Present go out as given.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.propertyValue)
    }
    if (value.purchasePrice is Optional.Present) {
      writer.name("purchasePrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.purchasePrice)
    }
    // Present(6) writes 6 as a JSON number, and Present(null) writes null.
    if (value.reserves is Optional.Present) {
      writer.name("reserves")
      // reserves is the only field written through NullableIntAdapter.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.reserves)
    }
    if (value.residenceStatus is Optional.Present) {
      writer.name("residenceStatus")
      ResidenceStatusAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.residenceStatus)
    }
    if (value.selfEmployed is Optional.Present) {
      writer.name("selfEmployed")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.selfEmployed)
    }
    if (value.stateShortCode is Optional.Present) {
      writer.name("stateShortCode")
      TypeCodeAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.stateShortCode)
    }
    if (value.subordinateFinancing is Optional.Present) {
      writer.name("subordinateFinancing")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.subordinateFinancing)
    }
    if (value.totalLoanAmount is Optional.Present) {
      writer.name("totalLoanAmount")
      // totalLoanAmount is its own optional key and is not derived from loanAmount here. When it
      // is Absent, only loanAmount carries an amount of that kind.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.totalLoanAmount)
    }
    if (value.totalOtherLiens is Optional.Present) {
      writer.name("totalOtherLiens")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.totalOtherLiens)
    }
    if (value.waiveEscrow is Optional.Present) {
      writer.name("waiveEscrow")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.waiveEscrow)
    }
    if (value.zipCode is Optional.Present) {
      writer.name("zipCode")
      // NullableAnyAdapter picks the JSON form from the runtime type of the value: a String is
      // written as a JSON string, a number as a JSON number, and Present(null) as null.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.zipCode)
    }
  }
}
