package review

/**
 * Page numbers a form screen binds besides its own pages.
 */
object LoanAppCard {
    /** The review page shown after the last page of a form; it is no page of the form itself. */
    const val REVIEW_PAGE = -1
}
