package listeners

/**
 * The screen that hosts a loan application's review: the review content asks it to reload the
 * application and to open the application flow at a phase.
 */
interface LoanAppListener {

    /**
     * Reloads the loan application; [showProgress] shows the spinner while it loads.
     */
    fun onLoanAppRefresh(showProgress: Boolean)

    /**
     * Opens the application flow at [phase] (the first open phase when null) and [page].
     */
    fun openPhase(phase: Int?, page: Int)
}
