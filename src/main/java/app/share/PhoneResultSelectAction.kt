/*
 * Click handler for one phone-search result: it ends editing and clears the results, then sends
 * the first phone number to updateReceiver. The email argument is always null, and the name
 * argument is filled only under the rule below.
 */
package app.share

import androidx.compose.ui.focus.FocusManager
import app.contacts3.ShareSearchResult

class PhoneResultSelectAction(
    private val focusManager: FocusManager,
    private val clearResults: () -> Unit,
    private val setPhoneFocus: (Boolean) -> Unit,
    private val updateReceiver: (String?, String?, String?) -> Unit,
    private val result: ShareSearchResult,
    private val name: String
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        clearResults()
        setPhoneFocus(false)
        // The result's name is only taken over while no name has been entered
        val recipientName = if (name.isBlank()) result.name else null
        // A contact with no phone numbers gives null here, and null is passed on as the phone.
        val recipientPhone = result.phoneNumbers.firstOrNull()
        updateReceiver(
            recipientName,
            recipientPhone?.second,
            null
        )
    }
}
