package lending

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so a caller passes only the fields it needs and the rest keep
 * that default. As a data class, two instances built from equal arguments compare equal.
 */
data class FilterLoanType (
        val active: Optional<*> = Optional.Absent,
        val branches: Optional<*> = Optional.Absent,
        val completed_milestone: Optional<*> = Optional.Absent,
        val completed_milestones: Optional<*> = Optional.Absent,
        val current_milestone: Optional<*> = Optional.Absent,
        val display: Optional<*> = Optional.Absent,
        val effective_closing_date: Optional<*> = Optional.Absent,
        val has_appraisals: Optional<*> = Optional.Absent,
        val has_completed_appraisals: Optional<*> = Optional.Absent,
        val has_credit_reports: Optional<*> = Optional.Absent,
        val has_loan_docs: Optional<*> = Optional.Absent,
        val has_pre_approval_letter_sent: Optional<*> = Optional.Absent,
        val has_prequal_letter_sent: Optional<*> = Optional.Absent,
        val has_voa_reports_to_approve: Optional<*> = Optional.Absent,
        val is_connected: Optional<*> = Optional.Absent,
        val loan_folders: Optional<*> = Optional.Absent,
        val loan_property_state: Optional<*> = Optional.Absent,
        val loan_purpose: Optional<*> = Optional.Absent,
        val loan_type: Optional<*> = Optional.Absent,
        val rate_locked: Optional<*> = Optional.Absent,
        val regions: Optional<*> = Optional.Absent,
        val servicer_guids: Optional<*> = Optional.Absent,
        val servicer_profile_ids: Optional<*> = Optional.Absent
)
