/*
 * Click handler for one email-search result: it ends editing and clears the results, then sends
 * the first email to updateReceiver. The phone argument is always null, and the name follows the
 * same blank-name rule as the phone handler.
 */
package app.share

import androidx.compose.ui.focus.FocusManager
import app.contacts3.ShareSearchResult

class ResultSelectAction(
    private val focusManager: FocusManager,
    private val clearResults: () -> Unit,
    private val setEmailFocus: (Boolean) -> Unit,
    private val updateReceiver: (String?, String?, String?) -> Unit,
    private val result: ShareSearchResult,
    private val name: String
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        clearResults()
        setEmailFocus(false)
        // The result's name is only taken over while no name has been entered
        val recipientName = if (name.isBlank()) result.name else null
        // A contact with no emails gives null, and null is passed on as the email.
        val recipientEmail = result.emails.firstOrNull()
        updateReceiver(
            recipientName,
            null,
            recipientEmail?.second
        )
    }
}
