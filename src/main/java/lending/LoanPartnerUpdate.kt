package lending

import h7.f0_2

/**
 * Only isBuyerAgent must be given. The other four fields default to f0_2.a_2.
 */
data class LoanPartnerUpdate(
    val isBuyerAgent: Boolean,
    val loanGuid: f0_2<String?> = f0_2.a_2,
    val loanId: f0_2<UInt?> = f0_2.a_2,
    val partnerGuid: f0_2<String?> = f0_2.a_2,
    val partnerId: f0_2<String?> = f0_2.a_2
) {
    override fun toString(): String {

        return "LoanPartnerUpdateType(is_buyer_agent=$isBuyerAgent, loan_guid=$loanGuid, loan_id=$loanId, partner_guid=$partnerGuid, partner_id=$partnerId)"
    }
}
