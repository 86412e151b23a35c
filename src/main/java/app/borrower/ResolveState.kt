package app.borrower

/**
 * The outcome of resolving which loan or loan application the document upload is about: the
 * context the server confirmed, and whether it differs from the one stored before. Empty before
 * anything has been resolved and after a failed lookup.
 */
data class ResolveState(
    val borrowerContext: BorrowerContext? = null,
    val changed: Boolean = false,
) {
    companion object {
        private val EMPTY = ResolveState()

        fun getEmpty(): ResolveState = EMPTY
    }
}
