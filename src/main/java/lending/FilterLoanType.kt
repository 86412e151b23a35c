package lending

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so a caller passes only the fields it needs and the rest keep
 * that default. As a data class, two instances built from equal arguments compare equal.
 */
data class FilterLoanType (
        val active: Optional<Boolean?> = Optional.Absent,
        val branches: Optional<List<String>?> = Optional.Absent,
        val completedMilestone: Optional<String?> = Optional.Absent,
        val completedMilestones: Optional<List<String>?> = Optional.Absent,
        val currentMilestone: Optional<String?> = Optional.Absent,
        val display: Optional<Boolean?> = Optional.Absent,
        val effectiveClosingDate: Optional<List<String>?> = Optional.Absent,
        val hasAppraisals: Optional<Boolean?> = Optional.Absent,
        val hasCompletedAppraisals: Optional<Boolean?> = Optional.Absent,
        val hasCreditReports: Optional<Boolean?> = Optional.Absent,
        val hasLoanDocs: Optional<Boolean?> = Optional.Absent,
        val hasPreApprovalLetterSent: Optional<Boolean?> = Optional.Absent,
        val hasPrequalLetterSent: Optional<Boolean?> = Optional.Absent,
        val hasVoaReportsToApprove: Optional<Boolean?> = Optional.Absent,
        val isConnected: Optional<Boolean?> = Optional.Absent,
        val loanFolders: Optional<List<String>?> = Optional.Absent,
        val loanPropertyState: Optional<List<String>?> = Optional.Absent,
        val loanPurpose: Optional<List<String>?> = Optional.Absent,
        val loanType: Optional<List<String>?> = Optional.Absent,
        val rateLocked: Optional<Boolean?> = Optional.Absent,
        val regions: Optional<List<String>?> = Optional.Absent,
        val servicerGuids: Optional<List<String>?> = Optional.Absent,
        val servicerProfileIds: Optional<List<String>?> = Optional.Absent
)
