package lending

import h7.f0_2

/**
 * Every field defaults to f0_2.a_2, so a caller passes only the fields it needs and the rest keep
 * that default. As a data class, two instances built from equal arguments compare equal.
 */
data class FilterLoanType (
        val active: f0_2<*> = f0_2.a_2,
        val branches: f0_2<*> = f0_2.a_2,
        val completed_milestone: f0_2<*> = f0_2.a_2,
        val completed_milestones: f0_2<*> = f0_2.a_2,
        val current_milestone: f0_2<*> = f0_2.a_2,
        val display: f0_2<*> = f0_2.a_2,
        val effective_closing_date: f0_2<*> = f0_2.a_2,
        val has_appraisals: f0_2<*> = f0_2.a_2,
        val has_completed_appraisals: f0_2<*> = f0_2.a_2,
        val has_credit_reports: f0_2<*> = f0_2.a_2,
        val has_loan_docs: f0_2<*> = f0_2.a_2,
        val has_pre_approval_letter_sent: f0_2<*> = f0_2.a_2,
        val has_prequal_letter_sent: f0_2<*> = f0_2.a_2,
        val has_voa_reports_to_approve: f0_2<*> = f0_2.a_2,
        val is_connected: f0_2<*> = f0_2.a_2,
        val loan_folders: f0_2<*> = f0_2.a_2,
        val loan_property_state: f0_2<*> = f0_2.a_2,
        val loan_purpose: f0_2<*> = f0_2.a_2,
        val loan_type: f0_2<*> = f0_2.a_2,
        val rate_locked: f0_2<*> = f0_2.a_2,
        val regions: f0_2<*> = f0_2.a_2,
        val servicer_guids: f0_2<*> = f0_2.a_2,
        val servicer_profile_ids: f0_2<*> = f0_2.a_2
)
