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

object ContactScreen {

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
                val loans = contact.loans
                // Read once into a local so the click lambda uses the ref seen when this section
                // was composed.
                val ref: LoanKey? = contact.loanAppRef
                // The button shows when either there are loans or the ref is usable, so an empty
                // list with a usable ref still gets the single-loan label and opens that ref.
                if (loans.isNotEmpty() || LoanKeys.isUsable(ref)) {
                    // The plural label is used only above one loan, so zero or one loan gets the
                    // singular label.
                    val resName = if (loans.size > 1) {
                        ResourceIds.loans_label
                    } else {
                        ResourceIds.loan_label
                    }
                    ContactUi.CardButton(
                        icon = ImageVector.vectorResource(id = AppTheme.colors.primary.iconRes),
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
                // The loan officer button is always shown. Without an officer its text is empty
                // and the click passes a null key.
                ContactUi.CardButton(
                    icon = ImageVector.vectorResource(id = AppTheme.colors.onSurface.iconRes),
                    actionText = text,
                    delimiterText = stringResource(ResourceIds.loan_officer_label),
                    buttonClickAction = { onRetry() },
                    enabled = true
                )
            }
        }
    }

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
        navigateToLO: (String?) -> Unit,
        navigateToPartner: (String) -> Unit,
        gotoWebview: (String) -> Unit
    ) {
        // Cards are spaced 16dp apart.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // With no officer, website is null and a click passes an empty string to gotoWebview.
            ContactUi.ContactCard(
                contact,
                website = lo?.website,
                gotoWebview = {
                    gotoWebview(lo?.website ?: "")
                }
            )

            contactSection(
                navController,
                text = lo?.fullName ?: "",
                contact = contact,
                onLoanClick = navigateToLoan,
                onRetry = { navigateToLO(lo?.contactKey) }
            )

            // The servicer card needs all three: a non-null servicer, a current user of type
            // SERVICER and the flag. The null check also lets servicer be used without ?. inside
            // the block.
            if (servicer != null &&
                currUserID.contactTypeVal() == ContactType.SERVICER &&
                showServicerCard
            ) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = AppTheme.shapes.small,
                    elevation = 0.dp
                ) {
                    ContactUi.CardButton(
                        icon = ImageVector.vectorResource(id = AppTheme.colors.onSurface.iconRes),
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
