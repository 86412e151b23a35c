package lending

import h7.f0_2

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
    public val appraisedValue: f0_2<Double> = f0_2.a_2.b,
    public val cashOutReason: f0_2<String> = f0_2.a_2.b,
    public val cltv: f0_2<Double> = f0_2.a_2.b,
    public val coverageType: f0_2<String> = f0_2.a_2.b,
    public val currentMortgageBalance: f0_2<Double> = f0_2.a_2.b,
    public val deliveryType: f0_2<String> = f0_2.a_2.b,
    public val downPayment: f0_2<Double> = f0_2.a_2.b,
    public val dtiPercent: f0_2<Double> = f0_2.a_2.b,
    public val fico: f0_2<Long> = f0_2.a_2.b,
    public val filterId: f0_2<Long> = f0_2.a_2.b,
    public val financeMi: f0_2<Boolean> = f0_2.a_2.b,
    public val firstTimeHomeBuyer: f0_2<Boolean> = f0_2.a_2.b,
    public val ignoreProductMapping: f0_2<Boolean> = f0_2.a_2.b,
    public val includeCompliance: f0_2<Boolean> = f0_2.a_2.b,
    public val insurance: f0_2<Boolean> = f0_2.a_2.b,
    public val investors: f0_2<String> = f0_2.a_2.b,
    public val lenderPaidYsp: f0_2<Double> = f0_2.a_2.b,
    public val lienPosition: f0_2<String> = f0_2.a_2.b,
    public val loanAmount: Double,
    public val loanPurpose: f0_2<String> = f0_2.a_2.b,
    public val lockInDays: f0_2<Long> = f0_2.a_2.b,
    public val ltv: f0_2<Double> = f0_2.a_2.b,
    public val maxRate: f0_2<Double> = f0_2.a_2.b,
    public val minRate: f0_2<Double> = f0_2.a_2.b,
    public val noClosingCost: f0_2<Boolean> = f0_2.a_2.b,
    public val noMi: f0_2<Boolean> = f0_2.a_2.b,
    public val ntc: f0_2<Boolean> = f0_2.a_2.b,
    public val occupancy: f0_2<String> = f0_2.a_2.b,
    public val originalInvestor: f0_2<String> = f0_2.a_2.b,
    public val pmi: f0_2<Double> = f0_2.a_2.b,
    public val pmiCompany: f0_2<String> = f0_2.a_2.b,
    public val productCode: f0_2<String> = f0_2.a_2.b,
    public val productIdList: f0_2<String> = f0_2.a_2.b,
    public val program: f0_2<String> = f0_2.a_2.b,
    public val propertyCounty: f0_2<String> = f0_2.a_2.b,
    public val propertyState: f0_2<String> = f0_2.a_2.b,
    public val propertyType: f0_2<String> = f0_2.a_2.b,
    public val propertyZip: f0_2<String> = f0_2.a_2.b,
    public val rebateAmount: f0_2<String> = f0_2.a_2.b,
    public val roundPrice: f0_2<Boolean> = f0_2.a_2.b,
    public val subsequentUse: f0_2<String> = f0_2.a_2.b,
    public val targetPrice: f0_2<String> = f0_2.a_2.b,
    public val taxes: f0_2<Double> = f0_2.a_2.b,
    public val units: f0_2<Long> = f0_2.a_2.b,
    public val vaType: f0_2<String> = f0_2.a_2.b,
    public val view: f0_2<Long> = f0_2.a_2.b,
    public val waiveEscrow: f0_2<Boolean> = f0_2.a_2.b,
)
