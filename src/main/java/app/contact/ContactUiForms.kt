package app.contact

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import contacts.AbstractContact

/**
 * The contact card parts under the names the app user's contact section calls them by.
 */
object ContactUi {

    /** A card row with the icon, the delimiter text as its label and the action text. */
    @Composable
    fun CardButton(
        icon: ImageVector?,
        actionText: String,
        delimiterText: String? = null,
        buttonClickAction: () -> Unit,
        enabled: Boolean = true,
    ) = app.contact.CardButton(
        icon = icon,
        label = delimiterText,
        text = actionText,
        actionClick = { if (enabled) buttonClickAction() },
    )

    /** The contact's phones and email, and the website when there is one. */
    @Composable
    fun ContactCard(contact: AbstractContact, website: String?, gotoWebview: () -> Unit) =
        app.contact.ContactCard(contact, websiteText = website, websiteAction = gotoWebview)

    @Composable
    fun AddToContactsButton(contact: AbstractContact) = app.contact.AddToContactsButton(contact)

    @Composable
    fun ShowDialogButton(setShowDialog: () -> Unit) = app.contact.ShowDialogButton(setShowDialog = setShowDialog)
}
