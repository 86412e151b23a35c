package lending

import com.apollographql.apollo3.api.Optional

/**
 * Search parameters for a Mortech product pricing query. Every parameter except [loanAmount] is optional and defaults
 * to absent.
 *
 * @param appraisedValue The appraised value of the property.
 * @param cashOutReason The reason for the cash-out.
 * @param cltv The combined loan-to-value ratio.
 * @param coverageType The coverage type.
 * @param currentMortgageBalance The mortgage balance on the property.
 * @param deliveryType The delivery type.
 * @param downPayment The amount of the down payment on the property.
 * @param dtiPercent The debt-to-income percentage.
 * @param fico The FICO score.
 * @param filterId The filter identifier.
 * @param financeMi Whether to finance the mortgage insurance.
 * @param firstTimeHomeBuyer Whether the borrower is a first time home buyer.
 * @param ignoreProductMapping Whether to ignore product mapping.
 * @param includeCompliance Whether to include loan compliance.
 * @param insurance Whether to be insured or not.
 * @param investors The investors.
 * @param lenderPaidYsp The lender-paid yield spread amount.
 * @param lienPosition The lien position.
 * @param loanAmount The amount of the mortgage.
 * @param loanPurpose The loan purpose.
 * @param lockInDays The number of lock-in days.
 * @param ltv The loan-to-value ratio.
 * @param maxRate The maximum interest rate.
 * @param minRate The minimum interest rate.
 * @param noClosingCost Whether there is no closing cost.
 * @param noMi Whether there is no mortgage insurance.
 * @param ntc The nontraditional credit flag.
 * @param occupancy The occupancy type.
 * @param originalInvestor The original investor.
 * @param pmi The private mortgage insurance.
 * @param pmiCompany The private mortgage insurance company.
 * @param productCode The product code.
 * @param productIdList The product identifier list.
 * @param program The program.
 * @param propertyCounty The property county.
 * @param propertyState The property state.
 * @param propertyType The property type.
 * @param propertyZip The property zip/postal code.
 * @param rebateAmount The rebate amount.
 * @param roundPrice The round price.
 * @param subsequentUse The subsequent use of the property.
 * @param targetPrice The target price.
 * @param taxes The property tax.
 * @param units The number of units.
 * @param vaType The VA type.
 * @param view The view identifier.
 * @param waiveEscrow Whether to waive escrow or not.
 */
public data class PricingMortechProductSearchParams(
    public val appraisedValue: Optional<Double?> = Optional.Absent,
    public val cashOutReason: Optional<PricingMortechCashOutReason?> = Optional.Absent,
    public val cltv: Optional<Double?> = Optional.Absent,
    public val coverageType: Optional<PricingMortechCoverageType?> = Optional.Absent,
    public val currentMortgageBalance: Optional<Double?> = Optional.Absent,
    public val deliveryType: Optional<PricingMortechDeliveryType?> = Optional.Absent,
    public val downPayment: Optional<Double?> = Optional.Absent,
    public val dtiPercent: Optional<Double?> = Optional.Absent,
    public val fico: Optional<Any?> = Optional.Absent,
    public val filterId: Optional<String?> = Optional.Absent,
    public val financeMi: Optional<Boolean?> = Optional.Absent,
    public val firstTimeHomeBuyer: Optional<Boolean?> = Optional.Absent,
    public val ignoreProductMapping: Optional<Boolean?> = Optional.Absent,
    public val includeCompliance: Optional<Boolean?> = Optional.Absent,
    public val insurance: Optional<Double?> = Optional.Absent,
    public val investors: Optional<List<String>?> = Optional.Absent,
    public val lenderPaidYsp: Optional<Boolean?> = Optional.Absent,
    public val lienPosition: Optional<Int?> = Optional.Absent,
    public val loanAmount: Double,
    public val loanPurpose: Optional<PricingMortechLoanPurpose?> = Optional.Absent,
    public val lockInDays: Optional<Int?> = Optional.Absent,
    public val ltv: Optional<Double?> = Optional.Absent,
    public val maxRate: Optional<Double?> = Optional.Absent,
    public val minRate: Optional<Double?> = Optional.Absent,
    public val noClosingCost: Optional<Boolean?> = Optional.Absent,
    public val noMi: Optional<Int?> = Optional.Absent,
    public val ntc: Optional<Boolean?> = Optional.Absent,
    public val occupancy: Optional<PricingMortechOccupancyType?> = Optional.Absent,
    public val originalInvestor: Optional<String?> = Optional.Absent,
    public val pmi: Optional<Double?> = Optional.Absent,
    public val pmiCompany: Optional<MortechPmiCompany?> = Optional.Absent,
    public val productCode: Optional<List<String>?> = Optional.Absent,
    public val productIdList: Optional<List<String>?> = Optional.Absent,
    public val program: Optional<PricingMortechLoanProgram?> = Optional.Absent,
    public val propertyCounty: Optional<String?> = Optional.Absent,
    public val propertyState: Optional<StateCode?> = Optional.Absent,
    public val propertyType: Optional<PricingMortechPropertyType?> = Optional.Absent,
    public val propertyZip: Optional<Any?> = Optional.Absent,
    public val rebateAmount: Optional<Double?> = Optional.Absent,
    public val roundPrice: Optional<Boolean?> = Optional.Absent,
    public val subsequentUse: Optional<Boolean?> = Optional.Absent,
    public val targetPrice: Optional<Int?> = Optional.Absent,
    public val taxes: Optional<Double?> = Optional.Absent,
    public val units: Optional<Int?> = Optional.Absent,
    public val vaType: Optional<PricingMortechVAType?> = Optional.Absent,
    public val view: Optional<Int?> = Optional.Absent,
    public val waiveEscrow: Optional<Boolean?> = Optional.Absent,
)
