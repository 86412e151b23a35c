package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.contact.LoanList
import app.contact.renderContact
import app.loan.Loan
import app.loan.LoanKey
import app.ui.theme.AppTheme
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactPageScreenState
import contacts.ContactPageScreenState.ErrorContext
import contacts.ContactType
import lists.DetailsList
import models.ContactDetails

/**
 * Shown while the contact is loading.
 */
@Composable
fun ContactLoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = AppTheme.colors.primary)
    }
}

/**
 * The contact page's main screen: the contact's header and the body for its type. Actions not
 * in availableActions do nothing; the servicer card of an app user shows only with partners
 * enabled.
 */
@Composable
fun ContactScreen(
    userContactId: ContactID,
    contact: AbstractContact,
    role: ContactType?,
    contactInfo: ContactPageScreenState.LinkedContacts,
    availableActions: Set<ErrorContext>,
    partnersEnabled: Boolean,
    onShowDialog: (Boolean, Int, Int, Int, Int, () -> Unit) -> Unit,
    onDeleteContact: (ContactID, String) -> Unit,
    onMakeServicerDefault: (ContactID) -> Unit,
    onResendInvitation: (ContactID, AbstractContact) -> Unit,
    navController: NavController,
    onLoanClick: (LoanKey) -> Unit,
    onContactClick: (ContactID?) -> Unit,
    onServicerClick: (ContactID?) -> Unit,
    onWebLinkClick: (String) -> Unit,
) {
    renderContact(
        currUserID = userContactId,
        contact = contact,
        partnerContact = contactInfo.partner,
        loContact = contactInfo.servicer,
        loProfile = contactInfo.defaultServicer,
        canEdit = partnersEnabled && role == ContactType.APP_USER,
        setShowDialog = onShowDialog,
        deleteContactPressed = { id, servicerId ->
            if (ErrorContext.DELETE_CONTACT in availableActions) onDeleteContact(id, servicerId)
        },
        makeServicerDefaultPressed = { id ->
            if (ErrorContext.MAKE_DEFAULT in availableActions) onMakeServicerDefault(id)
        },
        // The invitation goes out again to the contact shown, on behalf of the given user.
        resendInvitePressed = { inviter, _ ->
            if (ErrorContext.RESEND_INVITATION in availableActions) onResendInvitation(inviter, contact)
        },
        navController = navController,
        navigateToLoan = onLoanClick,
        navigateToLO = onContactClick,
        navigateToPartner = onServicerClick,
        gotoWebview = onWebLinkClick
    )
}

/**
 * The contact's loans; a tap hands the loan to onLoanClick.
 */
@Composable
fun LoansList(loans: List<Loan>, onLoanClick: (Loan) -> Unit) {
    LoanList(loans) { guid ->
        loans.firstOrNull { it.id.guid == guid }?.let(onLoanClick)
    }
}

/**
 * A partner's details, label above value.
 */
@Composable
fun PartnerScreen(details: List<ContactDetails>) {
    DetailsList(details)
}

/**
 * A partner's name and company above the address, one line each.
 */
@Composable
fun PartnerAddressScreen(name: String, companyName: String?, address: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(text = name, style = AppTheme.typography.h6, color = AppTheme.colors.textPrimary)
        if (!companyName.isNullOrBlank()) {
            Text(text = companyName, style = AppTheme.typography.body1, color = AppTheme.colors.textSecondary)
        }
        Text(text = address, style = AppTheme.typography.body1, color = AppTheme.colors.textPrimary)
    }
}
