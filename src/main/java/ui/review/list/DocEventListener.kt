package ui.review.list

/**
 * Host of document, loan-app and bottom-sheet events: screens and sheets that show a loan's
 * documents implement it, and the sheets and dialogs they open find it through the activity or
 * the parent fragment. Each event falls back to a refresh, so a host overrides only what it
 * handles differently.
 */
interface DocEventListener {

    /**
     * Reloads the host's content; [refresh] true asks for fresh data rather than cached.
     */
    fun refresh(refresh: Boolean) = onDocEvent(refresh)

    /**
     * A document was added, changed or removed; [reload] true asks the host to reload.
     */
    fun onDocEvent(reload: Boolean) {}

    /**
     * A started flow (upload, e-sign, form) reported success.
     */
    fun finishEventReceived() = refresh(true)

    /**
     * A sheet asked to be closed; [reload] true asks for a reload as well.
     */
    fun dismissBottomSheet(reload: Boolean) {
        if (reload) refresh(true)
    }

    /**
     * The loan application flow ended; [done] true when it was submitted.
     */
    fun onLoanAppDone(done: Boolean) {}
}
