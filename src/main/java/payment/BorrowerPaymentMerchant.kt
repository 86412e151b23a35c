/*
 * Holds a merchant's payment options; isAchAllowed and isCreditAllowed just return the ACH and
 * credit flags.
 */
package payment

// merchant details
data class BorrowerPaymentMerchant(val id:String,val guid:String,val nickname:String,val creditAllowed:Boolean,val achAllowed:Boolean,val splitAllowed:Boolean,val isTest:Boolean,val verificationLanguage:String) {
    val isAchAllowed get() = achAllowed
    val isCreditAllowed get() = creditAllowed
}
