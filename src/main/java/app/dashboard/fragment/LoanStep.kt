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
) {
    /** The step title. */
    val label: String get() = title

    /** The step subtitle. */
    val value: String get() = subtitle

    /** Whether the step is complete. */
    val isCompleted: Boolean get() = complete

    /** A Milestone has no icon, tooltip or action url: not selected, so always null. */
    val icon: String? get() = null

    val tooltip: String? get() = null

    val action: String? get() = null
}
