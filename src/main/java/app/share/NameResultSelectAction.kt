/*
 * Click handler for one name-search result: it clears focus, empties the result list and marks the
 * name field unfocused before passing the contact on to updateReceiver. The contact's name is
 * always sent, and with it one detail chosen by the share method.
 */
package app.share

import androidx.compose.ui.focus.FocusManager
import app.contacts3.ShareSearchResult

class NameResultSelectAction(
    private val focusManager: FocusManager,
    private val clearResults: () -> Unit,
    private val setNameInFocus: (Boolean) -> Unit,
    private val updateReceiver: (String?, String?, String?) -> Unit,
    private val result: ShareSearchResult,
    private val shareMethod: ShareMethod
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        clearResults()
        setNameInFocus(false)
        val recipientName = result.name
        // Text sends (name, first phone, null) and Email sends (name, null, first email); a
        // contact without that kind of entry sends null in its place.
        val recipientPhone = if (shareMethod == ShareMethod.Text) {
            result.phoneNumbers.firstOrNull()
        } else null
        val recipientEmail = if (shareMethod == ShareMethod.Email) {
            result.emails.firstOrNull()
        } else null
        updateReceiver(
            recipientName,
            recipientPhone?.second,
            recipientEmail?.second
        )
    }
}
