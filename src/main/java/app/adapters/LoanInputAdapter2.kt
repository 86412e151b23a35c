package app.adapters

import h7.b_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.PricingSupremeProductSearchParams

/**
 * Writes PricingSupremeProductSearchParams field by field. It only writes and never reads.
 */
object LoanInputAdapter2 : b_2<PricingSupremeProductSearchParams> {
  /**
   * Decoding this type always throws IllegalStateException, so this adapter must not be used where
   * responses are parsed.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2):
      PricingSupremeProductSearchParams = throw IllegalStateException("Input type used in output position")

  /**
   * Each optional field is written only when its value is an f0_2.c_2. Any other value writes
   * neither the name nor the value, so the key is left out entirely rather than written as null.
   * Each p1 call must come directly before its value's write; splitting the pair would attach the
   * value to the wrong key.
   */
  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: PricingSupremeProductSearchParams,
  ) {
    // The quoted name is the wire key and is spelled apart from the Kotlin property. Renaming the
    // property leaves the key unchanged.
    if (value.amortizationTerms is f0_2.c_2) {
      writer.p1("amortizationTerms")
      // The element adapter sits innermost and d_2.e outermost. amortizationTypes,
      // armFixedTermMonths and docTypes repeat this nesting, so a change here usually belongs
      // there too.
      d_2.e(d_2.b(d_2.a(StatusEnumAdapter))).d(writer, customScalarAdapters, value.amortizationTerms)
    }
    if (value.amortizationTypes is f0_2.c_2) {
      writer.p1("amortizationTypes")
      d_2.e(d_2.b(d_2.a(TypeEnumAdapter))).d(writer, customScalarAdapters, value.amortizationTypes)
    }
    if (value.armFixedTermMonths is f0_2.c_2) {
      writer.p1("armFixedTermMonths")
      d_2.e(d_2.b(d_2.a(d_2.b))).d(writer, customScalarAdapters, value.armFixedTermMonths)
    }
    if (value.ausSystem is f0_2.c_2) {
      writer.p1("ausSystem")
      // This uses one wrapping level fewer than amortizationTerms, because there is no d_2.a
      // around the element adapter.
      d_2.e(d_2.b(Lazy)).d(writer, customScalarAdapters, value.ausSystem)
    }
    if (value.borrowerFico is f0_2.c_2) {
      writer.p1("borrowerFico")
      // borrowerFico and zipCode share d_2.m, while the amounts and ratios use d_2.j. Moving a
      // field from one to the other hands its value to a different adapter.
      d_2.e(d_2.m).d(writer, customScalarAdapters, value.borrowerFico)
    }
    if (value.city is f0_2.c_2) {
      writer.p1("city")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.city)
    }
    if (value.cltv is f0_2.c_2) {
      writer.p1("cltv")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.cltv)
    }
    if (value.countyName is f0_2.c_2) {
      writer.p1("countyName")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.countyName)
    }
    if (value.currentMortgageBalance is f0_2.c_2) {
      writer.p1("currentMortgageBalance")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.currentMortgageBalance)
    }
    if (value.debtToIncome is f0_2.c_2) {
      writer.p1("debtToIncome")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.debtToIncome)
    }
    if (value.desiredLockPeriod is f0_2.c_2) {
      writer.p1("desiredLockPeriod")
      d_2.e(d_2.b(RadioButtonState)).d(writer, customScalarAdapters,
          value.desiredLockPeriod)
    }
    if (value.desiredPrice is f0_2.c_2) {
      writer.p1("desiredPrice")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.desiredPrice)
    }
    if (value.desiredRateInPoints is f0_2.c_2) {
      writer.p1("desiredRateInPoints")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.desiredRateInPoints)
    }
    if (value.docTypes is f0_2.c_2) {
      writer.p1("docTypes")
      d_2.e(d_2.b(d_2.a(DocTypeAdapter))).d(writer, customScalarAdapters, value.docTypes)
    }
    if (value.finalBaseMortgageAmount is f0_2.c_2) {
      writer.p1("finalBaseMortgageAmount")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.finalBaseMortgageAmount)
    }
    // financeMi and the other yes/no style flags below all go through d_2.l.
    if (value.financeMi is f0_2.c_2) {
      writer.p1("financeMi")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.financeMi)
    }
    if (value.firstTimeHomeBuyer is f0_2.c_2) {
      writer.p1("firstTimeHomeBuyer")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.firstTimeHomeBuyer)
    }
    if (value.hcltv is f0_2.c_2) {
      writer.p1("hcltv")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.hcltv)
    }
    if (value.helocCreditLimit is f0_2.c_2) {
      writer.p1("helocCreditLimit")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.helocCreditLimit)
    }
    if (value.helocDrawnTotal is f0_2.c_2) {
      writer.p1("helocDrawnTotal")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.helocDrawnTotal)
    }
    if (value.includeAdjustments is f0_2.c_2) {
      writer.p1("includeAdjustments")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.includeAdjustments)
    }
    if (value.includeFees is f0_2.c_2) {
      writer.p1("includeFees")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.includeFees)
    }
    if (value.includeIneligibilityReason is f0_2.c_2) {
      writer.p1("includeIneligibilityReason")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.includeIneligibilityReason)
    }
    if (value.includeProductDetails is f0_2.c_2) {
      writer.p1("includeProductDetails")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.includeProductDetails)
    }
    if (value.isInterestOnly is f0_2.c_2) {
      writer.p1("isInterestOnly")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.isInterestOnly)
    }
    if (value.isLogHome is f0_2.c_2) {
      writer.p1("isLogHome")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.isLogHome)
    }
    if (value.isTempBuydown is f0_2.c_2) {
      writer.p1("isTempBuydown")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.isTempBuydown)
    }
    if (value.isWarrantable is f0_2.c_2) {
      writer.p1("isWarrantable")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.isWarrantable)
    }
    if (value.landAsCompletedAppraisedValue is f0_2.c_2) {
      writer.p1("landAsCompletedAppraisedValue")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.landAsCompletedAppraisedValue)
    }
    if (value.landAsCompletedPurchasePrice is f0_2.c_2) {
      writer.p1("landAsCompletedPurchasePrice")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.landAsCompletedPurchasePrice)
    }
    if (value.landConstructionRefinance is f0_2.c_2) {
      writer.p1("landConstructionRefinance")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.landConstructionRefinance)
    }
    if (value.landCost is f0_2.c_2) {
      writer.p1("landCost")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.landCost)
    }
    if (value.landInitialAcquisition is f0_2.c_2) {
      writer.p1("landInitialAcquisition")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.landInitialAcquisition)
    }
    // loanAmount is the only field here with no f0_2.c_2 check, so its key is always written, even
    // when every other field is skipped. It also goes to d_2.c directly, without the d_2.e wrapper
    // the optional fields use.
    writer.p1("loanAmount")
    d_2.c.a(writer, customScalarAdapters, value.loanAmount)
    if (value.loanPurpose is f0_2.c_2) {
      writer.p1("loanPurpose")
      d_2.e(d_2.b(KindEnumAdapter)).d(writer, customScalarAdapters,
          value.loanPurpose)
    }
    if (value.loanType is f0_2.c_2) {
      writer.p1("loanType")
      d_2.e(d_2.b(LoanTypeAdapter)).d(writer, customScalarAdapters, value.loanType)
    }
    if (value.lpmiFactor is f0_2.c_2) {
      writer.p1("lpmiFactor")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.lpmiFactor)
    }
    if (value.ltv is f0_2.c_2) {
      writer.p1("ltv")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.ltv)
    }
    if (value.maxRate is f0_2.c_2) {
      writer.p1("maxRate")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.maxRate)
    }
    if (value.maximumMortgageAmount is f0_2.c_2) {
      writer.p1("maximumMortgageAmount")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.maximumMortgageAmount)
    }
    if (value.minRate is f0_2.c_2) {
      writer.p1("minRate")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.minRate)
    }
    if (value.mortgageInsuranceType is f0_2.c_2) {
      writer.p1("mortgageInsuranceType")
      d_2.e(d_2.b(MortgageInsuranceTypeAdapter)).d(writer, customScalarAdapters,
          value.mortgageInsuranceType)
    }
    if (value.nonOccupantHomebuyer is f0_2.c_2) {
      writer.p1("nonOccupantHomebuyer")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.nonOccupantHomebuyer)
    }
    if (value.nonTraditionalCredit is f0_2.c_2) {
      writer.p1("nonTraditionalCredit")
      d_2.e(d_2.l).d(writer, customScalarAdapters,
          value.nonTraditionalCredit)
    }
    if (value.numberOfStories is f0_2.c_2) {
      writer.p1("numberOfStories")
      d_2.e(d_2.b(LoanRequestUtils)).d(writer, customScalarAdapters,
          value.numberOfStories)
    }
    if (value.numberOfUnits is f0_2.c_2) {
      writer.p1("numberOfUnits")
      d_2.e(d_2.b(SessionData)).d(writer, customScalarAdapters,
          value.numberOfUnits)
    }
    if (value.occupancyPurpose is f0_2.c_2) {
      writer.p1("occupancyPurpose")
      d_2.e(d_2.b(BorrowerOverview)).d(writer, customScalarAdapters,
          value.occupancyPurpose)
    }
    if (value.pmi is f0_2.c_2) {
      writer.p1("pmi")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.pmi)
    }
    if (value.prepaymentPenalty is f0_2.c_2) {
      writer.p1("prepaymentPenalty")
      d_2.e(d_2.b(UserPermissions)).d(writer, customScalarAdapters,
          value.prepaymentPenalty)
    }
    if (value.productCode is f0_2.c_2) {
      writer.p1("productCode")
      // The same adapter appears twice in the nesting, as d_2.a inside d_2.a, with d_2.b outside
      // it.
      d_2.e(d_2.b(d_2.a(d_2.a))).d(writer,
          customScalarAdapters, value.productCode)
    }
    if (value.productEligibilityFilter is f0_2.c_2) {
      writer.p1("productEligibilityFilter")
      d_2.e(d_2.b(CustomScalarAdapterB0)).d(writer, customScalarAdapters,
          value.productEligibilityFilter)
    }
    if (value.propertyType is f0_2.c_2) {
      writer.p1("propertyType")
      d_2.e(d_2.b(StringWrapperAdapterC)).d(writer, customScalarAdapters,
          value.propertyType)
    }
    if (value.propertyValue is f0_2.c_2) {
      writer.p1("propertyValue")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.propertyValue)
    }
    if (value.purchasePrice is f0_2.c_2) {
      writer.p1("purchasePrice")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.purchasePrice)
    }
    if (value.reserves is f0_2.c_2) {
      writer.p1("reserves")
      // reserves is the only field written through d_2.k.
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.reserves)
    }
    if (value.residenceStatus is f0_2.c_2) {
      writer.p1("residenceStatus")
      d_2.e(d_2.b(AppPreferences)).d(writer, customScalarAdapters,
          value.residenceStatus)
    }
    if (value.selfEmployed is f0_2.c_2) {
      writer.p1("selfEmployed")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.selfEmployed)
    }
    if (value.stateShortCode is f0_2.c_2) {
      writer.p1("stateShortCode")
      d_2.e(d_2.b(TypeCodeAdapter)).d(writer, customScalarAdapters,
          value.stateShortCode)
    }
    if (value.subordinateFinancing is f0_2.c_2) {
      writer.p1("subordinateFinancing")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.subordinateFinancing)
    }
    if (value.totalLoanAmount is f0_2.c_2) {
      writer.p1("totalLoanAmount")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.totalLoanAmount)
    }
    if (value.totalOtherLiens is f0_2.c_2) {
      writer.p1("totalOtherLiens")
      d_2.e(d_2.j).d(writer, customScalarAdapters,
          value.totalOtherLiens)
    }
    if (value.waiveEscrow is f0_2.c_2) {
      writer.p1("waiveEscrow")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.waiveEscrow)
    }
    if (value.zipCode is f0_2.c_2) {
      writer.p1("zipCode")
      d_2.e(d_2.m).d(writer, customScalarAdapters, value.zipCode)
    }
  }
}
