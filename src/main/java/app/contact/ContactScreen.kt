package app.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.loan.LoanKey
import app.loan.LoanKeys
import app.ui.theme.AppTheme
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType
import app.profile.Destinations
import app.graphql.ResourceIds
import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.LocalContext
import app.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import contacts.AbstractContact.PartnerContact

/**
 * Groups the composables that lay out an app-user contact; contactDetails is the public entry
 * point and builds its loan and loan-officer card through the private contactSection.
 */
object ContactScreen {

    /**
     * Draws one card holding an optional loan button above a button that is always shown, whose
     * label comes from text and whose click calls onRetry.
     */
    @Composable
    private fun contactSection(
        navController: NavController,
        modifier: Modifier = Modifier,
        text: String = "",
        contact: AbstractContact.AppUserContact,
        onLoanClick: (LoanKey) -> Unit,
        onRetry: () -> Unit
    ) {
        Surface(
            modifier = modifier
                .fillMaxWidth(),
            shape = AppTheme.shapes.small,
            elevation = 0.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both values are captured once so the visibility test, the label choice and the
                // click handler all see the same loans list and ref.
                val loans = contact.loans
                val ref: LoanKey? = contact.loanAppRef
                // The loan button appears when there is at least one loan, or when there are no
                // loans but LoanKeys.isUsable accepts ref.
                if (loans.isNotEmpty() || LoanKeys.isUsable(ref)) {
                    // Only more than one loan picks the plural label: two loans give loans_label,
                    // while one loan, or none with a usable ref, gives loan_label.
                    val resName = if (loans.size > 1) {
                        ResourceIds.loans_label
                    } else {
                        ResourceIds.loan_label
                    }
                    // The click repeats the size test: with two or more loans it navigates to the
                    // loan list; otherwise it passes ref to onLoanClick, but only when ref is
                    // non-null.
                    ContactUi.CardButton(
                        icon = ImageVector.vectorResource(id = AppTheme.icons.primary.resId),
                        actionText = stringResource(resName),
                        buttonClickAction = {
                            // Several loans open the loan list, a single one opens directly
                            if (loans.size > 1) {
                                navController.navigate(
                                    Destinations.LoanRoutes.LoansScreen.destination
                                )
                            } else if (ref != null) {
                                onLoanClick(ref)
                            }
                        },
                        enabled = true
                    )
                }
                // This button has no condition, so the card always shows it, even when text is
                // empty because no loan officer was given.
                ContactUi.CardButton(
                    icon = ImageVector.vectorResource(id = AppTheme.icons.chevronRight.resId),
                    actionText = text,
                    delimiterText = stringResource(ResourceIds.loan_officer_label),
                    buttonClickAction = { onRetry() },
                    enabled = true
                )
            }
        }
    }

    /**
     * Renders the full detail column for an app-user contact, with 16dp between sections; lo and
     * servicer may be null and each section copes with that on its own.
     */
    @Composable
    fun contactDetails(
        modifier: Modifier = Modifier,
        currUserID: ContactID,
        contact: AbstractContact.AppUserContact,
        showServicerCard: Boolean,
        servicer: AbstractContact.PartnerContact?,
        lo: AbstractContact.LOContact?,
        setShowDialog: () -> Unit,
        navController: NavController,
        navigateToLoan: (LoanKey) -> Unit,
        navigateToLO: (ContactID?) -> Unit,
        navigateToPartner: (ContactID) -> Unit,
        gotoWebview: (String) -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The website may be null here, but the click lambda always passes a string, so
            // gotoWebview gets an empty string when lo or its website is missing.
            ContactUi.ContactCard(
                contact,
                website = lo?.website,
                gotoWebview = {
                    gotoWebview(lo?.website ?: "")
                }
            )

            // Clicking the officer button calls navigateToLO with lo?.contactKey, which is null
            // when no loan officer was supplied.
            contactSection(
                navController,
                text = lo?.fullName ?: "",
                contact = contact,
                onLoanClick = navigateToLoan,
                onRetry = { navigateToLO(lo?.contactKey) }
            )

            // All three conditions must hold for the servicer card to appear; the null check also
            // lets servicer be used below without further null handling.
            if (servicer != null &&
                currUserID.contactType == ContactType.SERVICER &&
                showServicerCard
            ) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = AppTheme.shapes.small,
                    elevation = 0.dp
                ) {
                    ContactUi.CardButton(
                        icon = ImageVector.vectorResource(id = AppTheme.icons.chevronRight.resId),
                        delimiterText = stringResource(ResourceIds.servicer_label),
                        actionText = servicer.fullName,
                        buttonClickAction = { navigateToPartner(servicer.contactKey) },
                        enabled = true
                    )
                }
            }

            ContactUi.AddToContactsButton(contact)

            ContactUi.ShowDialogButton(setShowDialog = setShowDialog)
        }
    }
}

/**
 * Lays out a partner contact, and isInvitePending decides which actions appear: a pending invite
 * shows only the resend button, the contact card and a share card without its share button.
 */
@Composable
fun ContactScreen(
    modifier: Modifier = Modifier,
    currUserID: ContactID,
    contact: PartnerContact,
    setShowDialog: () -> Unit,
    resendInvitePressed: (currUser: ContactID, partner: PartnerContact) -> Unit,
    gotoAboutMe: () -> Unit,
    gotoLicenseInfo: () -> Unit,
    gotoWeblinks: () -> Unit,
    gotoWebview: (String) -> Unit
) {
    // Read once so every branch in this composition uses the same pending state.
    val isInvitePending = contact.isInvitePending
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (isInvitePending) {
            ResendInviteButton(resendInvitePressed = { resendInvitePressed(currUserID, contact) })
        } else {
            // About me appears only when the bio has at least one non-whitespace character.
            if (!contact.bio.isBlank()) {
                //About me button
                ActionButton(text = stringResource(R.string.about_me), actionClick = { gotoAboutMe() })
            }
        }

        // The trailing lambda is the card's click, which opens contact.website in the webview
        // callback.
        ContactCard(contact, websiteText = contact.website) { gotoWebview(contact.website) }

        if (!isInvitePending) {
            // The license button and, further down, the dialog button are shown only when the
            // current user's contact type is SERVICER.
            if (currUserID.contactType == ContactType.SERVICER)
                LicenseInfoButton { gotoLicenseInfo() }

            //Weblinks button
            ClickActionButton { gotoWeblinks() }
        }

        // A fresh Modifier is passed, so the screen's own modifier is not applied to the share
        // card.
        ShareCard(Modifier, contact, isInvitePending)

        if (!isInvitePending && currUserID.contactType == ContactType.SERVICER) {
            ShowDialogButton(setShowDialog = setShowDialog)
        }
    }
}


@Composable
private fun ShareCard(modifier: Modifier = Modifier, contact: PartnerContact, isInvitePending: Boolean) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.card,
        elevation = 0.dp
    ) {
        Column {
            // The context is read during composition because CompositionLocal values cannot be
            // read inside the non-composable click lambda.
            val ctx = LocalContext.current
            if (!isInvitePending) {
                // The click starts UnifiedShareFlowActivity with the contact under the "partner"
                // extra and the FORCE_BORROWER_SHARE flag set to true.
                CardButton(
                    ImageVector.vectorResource(AppTheme.icons.share.resId),
                    text = stringResource(R.string.share),
                    actionClick = {
                        val intent = Intent(ctx, UnifiedShareFlowActivity::class.java)
                        intent.putExtra("partner", contact)
                        intent.putExtra("FORCE_BORROWER_SHARE", true)
                        ctx.startActivity(intent)
                    }
                )
            }
            // This button stays visible even while the invite is pending, so the card never
            // renders empty.
            AddToContactsButton(contact, modifier = Modifier.padding(horizontal = 0.dp))
        }
    }
}
