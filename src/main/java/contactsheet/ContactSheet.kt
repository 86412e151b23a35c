/*
 * Renames the parameters of one composable and forwards them, with no state or logic of its own.
 */
package contactsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import contacts.LOProfile

/**
 * The support contact sheet (app.support.showContactSheet) under the callback names the support
 * activity passes.
 */
@Composable
fun showContactSheet(
    modifier: Modifier = Modifier,
    contextualChatEnabled: Boolean,
    loProfile: LOProfile,
    onDial: (String) -> Unit,
    onSms: (String) -> Unit,
    onEmail: (email: String, shouldOpenMailApp: Boolean) -> Unit,
    onChat: () -> Unit,
    onExternalUrlRequest: (String) -> Unit,
    onProfileRequest: (LOProfile) -> Unit,
    onClose: () -> Unit,
) {
    // contextualChatEnabled becomes enabled, and each on-callback fills the matching verb-named
    // slot. onDial receives the number to call, and onEmail receives the address and whether to
    // open a mail app.
    app.support.showContactSheet(
        modifier = modifier,
        enabled = contextualChatEnabled,
        loProfile = loProfile,
        callNumber = onDial,
        textNumber = onSms,
        sendEmail = onEmail,
        openChat = onChat,
        openWebsite = onExternalUrlRequest,
        viewProfile = onProfileRequest,
        onBack = onClose,
    )
}
