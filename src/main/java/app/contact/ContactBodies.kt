package app.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.graphql.ResourceIds
import app.loan.LoanKey
import contacts.AbstractContact
import contacts.ContactID
import contacts.LOProfile

/**
 * A loan officer's page body: the contact card, the license when there is one, the web links,
 * the button that makes the officer the default servicer (unless the profile's servicer is this
 * officer already) and add to contacts.
 */
@Composable
fun LOContactContent(
    contact: AbstractContact.LOContact,
    loProfile: LOProfile?,
    setDefaultLoanServicer: () -> Unit,
    editLO: () -> Unit,
    viewLicense: () -> Unit,
    gotoWebview: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        ContactCard(contact, websiteText = contact.website) { gotoWebview(contact.website) }
        if (contact.license.isNotBlank()) {
            LicenseInfoButton(gotoLicenseInfo = viewLicense)
        }
        ClickActionButton(clickAction = editLO)
        if (loProfile?.contactID != contact.contactID) {
            ActionButton(
                text = stringResource(ResourceIds.makeDefaultServicerConfirm),
                actionClick = setDefaultLoanServicer
            )
        }
        AddToContactsButton(contact)
    }
}

/**
 * A partner's page body, the partner contact screen: the details page opens for about me and the
 * license, the web links page for the links; resending the invite sends the partner's email.
 */
@Composable
fun PartnerContactScreen(
    contactID: ContactID,
    partnerContact: AbstractContact.PartnerContact,
    deleteContact: () -> Unit,
    sendMagicLink: (ContactID, String) -> Unit,
    editProfile: () -> Unit,
    editPartner: () -> Unit,
    editLO: () -> Unit,
    gotoWebview: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        ContactScreen(
            currUserID = contactID,
            contact = partnerContact,
            setShowDialog = deleteContact,
            resendInvitePressed = { inviter, partner -> sendMagicLink(inviter, partner.email) },
            gotoAboutMe = editPartner,
            gotoLicenseInfo = editPartner,
            gotoWeblinks = editLO,
            gotoWebview = gotoWebview
        )
        // The partner's address has its own page.
        if (partnerContact.fullAddress.isNotBlank()) {
            CardButton(text = partnerContact.fullAddress, actionClick = editProfile)
        }
    }
}

/**
 * A prospect's page body: the contact card, resending the invitation to the prospect's email,
 * and add to contacts.
 */
@Composable
fun ProspectContent(
    contact: AbstractContact.ProspectContact,
    contactID: ContactID,
    sendMagicLink: (ContactID, String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        ContactCard(contact) {}
        ResendInviteButton(resendInvitePressed = { sendMagicLink(contactID, contact.email) })
        AddToContactsButton(contact)
    }
}

/**
 * An app user's page body, the contact section with the linked loan officer and, when canEdit,
 * the servicer card of the linked partner.
 */
@Composable
fun ContactScreen(
    contactID: ContactID,
    canEdit: Boolean,
    clientContact: AbstractContact.AppUserContact,
    partnerContact: AbstractContact.PartnerContact?,
    loContact: AbstractContact.LOContact?,
    deleteContactPressed: () -> Unit,
    navController: NavController,
    editLoan: (LoanKey) -> Unit,
    editLO: (ContactID?) -> Unit,
    editPartner: (ContactID?) -> Unit,
    gotoWebview: (String) -> Unit,
) = ContactScreen.contactDetails(
    currUserID = contactID,
    contact = clientContact,
    showServicerCard = canEdit,
    servicer = partnerContact,
    lo = loContact,
    setShowDialog = deleteContactPressed,
    navController = navController,
    navigateToLoan = editLoan,
    navigateToLO = editLO,
    navigateToPartner = { editPartner(it) },
    gotoWebview = gotoWebview
)
