package lending

import com.apollographql.apollo3.api.Optional

/**
 * Only isBuyerAgent must be given. The other four fields default to Optional.Absent.
 */
data class LoanPartnerUpdate(
    val isBuyerAgent: Boolean,
    val loanGuid: Optional<String?> = Optional.Absent,
    val loanId: Optional<String?> = Optional.Absent,
    val partnerGuid: Optional<String?> = Optional.Absent,
    val partnerId: Optional<String?> = Optional.Absent
) {
    override fun toString(): String {

        return "LoanPartnerUpdateType(is_buyer_agent=$isBuyerAgent, loan_guid=$loanGuid, loan_id=$loanId, partner_guid=$partnerGuid, partner_id=$partnerId)"
    }
}
