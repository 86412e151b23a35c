package app.dashboard.fragment

/**
 * One milestone step of the borrower dashboard: its position among the steps, whether it is the
 * current one or complete, and its title and subtitle.
 */
data class LoanStep(
    val typename: String,
    val stepNumber: Int,
    val totalSteps: Int,
    val currentStep: Boolean,
    val complete: Boolean,
    val title: String,
    val subtitle: String
)
