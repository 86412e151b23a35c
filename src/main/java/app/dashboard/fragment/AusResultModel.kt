package app.dashboard.fragment

/**
 * The fields of the AusFindingsType selection the app reads: the findings' four message groups.
 * Each group entry carries one message; the observations name it message, the other groups
 * messageFragment.
 */
data class AusResultModel(
    val messages: Messages?,
    /** The DU recommendation text, e.g. "Approve/Eligible". */
    val recommendation: String? = null
) {
    data class Messages(
        val risksAndEligibility: List<RisksAndEligibility>?,
        val loanStrengthsWeakness: List<LoanStrengthsWeakness>?,
        val verificationAndApprovalCondition: List<VerificationAndApprovalCondition>?,
        val observations: List<Observation>?
    )

    data class RisksAndEligibility(val __typename: String, val messageFragment: MessageFragment)

    data class LoanStrengthsWeakness(val __typename: String, val messageFragment: MessageFragment)

    data class VerificationAndApprovalCondition(val __typename: String, val messageFragment: MessageFragment)

    data class Observation(val __typename: String, val message: MessageFragment)
}
