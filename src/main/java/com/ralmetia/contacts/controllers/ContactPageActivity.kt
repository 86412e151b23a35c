/*
 * Hosts the page for one contact, whose ContactID arrives as the "CONTACT_ID" extra, and draws it
 * with Compose from ContactsViewModel's UI state. onCreate starts the load, then setContent
 * collects uiState and picks what to show: a loading screen, then a snackbar for a finished
 * action, a loader or confirmation dialog, and a NavHost with the contact screen and its subpages.
 * Subpages set the shared toolbar title while they compose. Loans, other contacts and web links
 * open in other activities or a bottom sheet through the private open* helpers.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.format.isDark
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.snui.activities.SNUIWebViewActivity
import com.ralmetia.snui.widget.SnuiToolbarState
import components.ConfirmationDialog
import components.FullScreenLoader
import app.di.ComponentInjector
import icons.R as IconsR
import javax.inject.Inject
import lists.DetailsList
import lists.WebLinksList
import app.loan.Loan
import app.loan.LoanKey
import contacts.AbstractContact
import models.ContactDetails
import contacts.ContactID
import contacts.ContactPageScreenState
import resources.R
import routes.ContactNavigator
import routes.ContactRoute
import scaffold.SnackbarMessage
import scaffold.SnackbarSpec
import scaffold.SnuiScaffold
import scaffold.SnuiScaffoldState
import scaffold.showSnackbar
import screens.ContactLoadingScreen
import screens.ContactScreen
import screens.LoansList
import screens.PartnerAddressScreen
import screens.PartnerScreen
import app.ui.theme.AppTheme
import theme.ConfirmButtonColor
import app.ui.theme.ThemedContainer
import app.contacts.ContactsViewModel
import app.auth2.UserPermissions
import app.profile.ProfileRepository

/**
 * Dependencies are supplied through setupComponent, and the UI exists only after onCreate has
 * called setContent.
 */
class ContactPageActivity : SNAppCompatActivity() {

    /**
     * The viewModels() delegate creates the view model lazily and scopes it to this activity, so
     * loaded state survives configuration changes.
     */
    private val contactsViewModel: ContactsViewModel by viewModels()

    @Inject
    lateinit var contactNavigator: ContactNavigator

    /**
     * Assigned inside setContent on each composition, so reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    /** Set by ContactPageInjector. */
    lateinit var profileRepository: ProfileRepository

    /** The signed-in user's permissions, as this page calls them. */
    private val userSession: UserPermissions
        get() = userPermissions

    /**
     * Hands this activity to the app's component so that its injected fields can be set.
     */
    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectContactPageActivity(this)
    }

    /**
     * Puts each line on its own row, so ["1 Main St", "Apt 2"] becomes "1 Main St\nApt 2"; an
     * empty list gives an empty string.
     */
    private fun formatAddress(address: List<String>): String = address.joinToString("\n")

    /**
     * A null id does nothing. Otherwise a new instance of this activity is stacked on top, using
     * the same "CONTACT_ID" key that onCreate reads.
     */
    private fun openContact(contactId: ContactID?) {
        if (contactId == null) {
            return
        }
        val intent = Intent(this, ContactPageActivity::class.java)
        intent.putExtra("CONTACT_ID", contactId)
        startActivity(intent)
    }

    /**
     * The feature flag decides between a full-screen details activity, which gets the loan's id,
     * and a bottom sheet that gets the whole Loan.
     */
    private fun openLoanDetails(loan: Loan) {
        if (userSession.isLoanDetailsV2Enabled()) {
            val intent = Intent(this, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.loanIdKey, loan.id)
            startActivity(intent)
        } else {
            LoanBottomSheet.show(supportFragmentManager, loan)
        }
    }

    /**
     * Opens the loan with this key the way openLoanDetails(Loan) opens a loan: the full screen
     * with the feature flag, else the bottom sheet.
     */
    private fun openLoanDetails(loanKey: LoanKey) {
        if (userSession.isLoanDetailsV2Enabled()) {
            val intent = Intent(this, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.loanIdKey, loanKey)
            startActivity(intent)
        } else {
            LoanBottomSheet.newInstance(supportFragmentManager, loanKey)
        }
    }

    /**
     * The URL goes to the web view activity under the "webview_url" extra.
     */
    private fun openWebLink(url: String) {
        val intent = Intent(this, SNUIWebViewActivity::class.java)
        intent.putExtra("webview_url", url)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swaps the default activity transition for this app's enter and exit animations.
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)

        // A missing id finishes the activity, but finish() does not end onCreate, so the load
        // below has its own null check and setContent still runs.
        val contactId = intent.getParcelableExtra<ContactID>("CONTACT_ID")
        if (contactId == null) {
            finish()
        }

        if (contactId != null) {
            contactsViewModel.loadContact(contactId)
        }

        setContent {
            navController = rememberNavController()
            // Each new UI state from the view model recomposes everything below that reads state.
            val state by contactsViewModel.uiState.collectAsState()
            // Shared by every destination: the Partner, PartnerAddress, WebLinks and License
            // routes write it, and the toolbar reads it. It starts empty, and the Contact and
            // Loans routes leave it unchanged.
            var title by remember { mutableStateOf("") }

            ThemedContainer {
                val systemUiController = rememberSystemUiController()
                // Status bar icons are dark only when the status bar colour itself is not dark,
                // which keeps them readable.
                systemUiController.setSystemBarsColor(
                    color = AppTheme.colors.statusBar,
                    darkIcons = !AppTheme.colors.statusBar.isDark()
                )

                // The toolbar is rebuilt on each composition so that it picks up the current
                // title. Its back icon calls the superclass back handling directly.
                val toolbarState = SnuiToolbarState(
                    navIcon = ImageVector.vectorResource(IconsR.drawable.ic_back),
                    elevation = 0.dp,
                    title = title,
                    navIconClick = { super.onBackPressed() },
                    hasNavIcon = true
                )
                val scaffoldState = SnuiScaffoldState(toolbarState = toolbarState)

                // While the contact is loading, only the loading screen is composed: no snackbar,
                // dialog or navigation.
                if (state.isLoading) {
                    ContactLoadingScreen()
                } else {
                    // A snackbar needs a pending action other than a web link fetch, so loading
                    // web links never produces a snackbar here.
                    if (state.showSnackbar && state.action != null &&
                        state.action != ContactPageScreenState.ErrorContext.GET_WEB_LINKS
                    ) {
                        // A null error counts as success, and the message depends on the action.
                        // Any error gets the same generic failure text, whatever the action.
                        val snackbar = if (state.error == null) {
                            val message = when (state.action) {
                                ContactPageScreenState.ErrorContext.MAKE_DEFAULT ->
                                    stringResource(R.string.servicer_made_default)
                                ContactPageScreenState.ErrorContext.DELETE_CONTACT ->
                                    stringResource(R.string.contact_deleted)
                                ContactPageScreenState.ErrorContext.RESEND_INVITATION ->
                                    stringResource(R.string.invitation_resent)
                                else -> stringResource(R.string.action_succeeded)
                            }
                            SnackbarSpec(
                                message = SnackbarMessage(
                                    text = message,
                                    type = SnackbarMessage.Type.SUCCESS
                                ),
                                onDismiss = remember(scaffoldState) {
                                    { scaffoldState.snackbarHostState.currentSnackbarData?.dismiss() }
                                },
                                onComplete = {}
                            )
                        } else {
                            SnackbarSpec(
                                message = SnackbarMessage(
                                    text = stringResource(R.string.action_failed),
                                    type = SnackbarMessage.Type.ERROR
                                ),
                                onDismiss = remember(scaffoldState) {
                                    { scaffoldState.snackbarHostState.currentSnackbarData?.dismiss() }
                                },
                                onComplete = {}
                            )
                        }
                        // A successful deletion leaves nothing to show, so the page closes after the snackbar.
                        val finishAfterSnackbar =
                            state.action == ContactPageScreenState.ErrorContext.DELETE_CONTACT && state.error == null
                        // Keyed on the spec, so the snackbar is shown again only when the spec
                        // changes. The wrapped onComplete first runs the spec's own callback, then
                        // clears the view model's action, then finishes the page if the flag above
                        // is set.
                        LaunchedEffect(snackbar) {
                            showSnackbar(
                                scaffoldState.snackbarHostState,
                                snackbar.copy(onComplete = {
                                    snackbar.onComplete()
                                    contactsViewModel.clearAction()
                                    if (finishAfterSnackbar) {
                                        finish()
                                    }
                                })
                            )
                        }
                    }

                    // While an action is in progress, the dialog flag is turned off so the dialog
                    // is not shown again afterwards, and a full-screen loader covers the page.
                    if (state.isProcessing) {
                        contactsViewModel.setShowDialog(false)
                        FullScreenLoader("")
                    } else if (state.showDialog) {
                        // Everything in the dialog comes from state, both the string resource ids
                        // and the confirm callback, so the view model decides what is being
                        // confirmed.
                        ConfirmationDialog(
                            title = stringResource(state.dialogTitle),
                            message = stringResource(state.dialogMessage),
                            confirmText = stringResource(state.dialogConfirmText),
                            onConfirm = state.dialogOnConfirm,
                            confirmButtonColor = ConfirmButtonColor,
                            dismissText = stringResource(state.dialogDismissText),
                            onDismiss = { contactsViewModel.setShowDialog(false) },
                            onDismissRequest = { contactsViewModel.setShowDialog(false) }
                        )
                    }

                    // The navigation graph sits inside the scaffold, so every route shares the
                    // toolbar and the snackbar host. The Contact route is the first one shown.
                    SnuiScaffold(scaffoldState = scaffoldState) {
                        NavHost(
                            navController = navController,
                            startDestination = ContactRoute.Contact.route
                        ) {
                            composable(ContactRoute.Contact.route) {
                                // The view model's actions are passed as function references. The
                                // navController lets this screen open the other routes defined
                                // below.
                                ContactScreen(
                                    userContactId = userSession.userContactId(),
                                    contact = state.contact!!,
                                    role = state.role,
                                    contactInfo = state.contactInfo,
                                    availableActions = state.availableActions,
                                    partnersEnabled = userSession.isFeatureEnabled("partners_enabled"),
                                    onShowDialog = contactsViewModel::setShowDialog,
                                    onDeleteContact = contactsViewModel::deleteContact,
                                    onMakeServicerDefault = contactsViewModel::makeServicerDefault,
                                    onResendInvitation = contactsViewModel::resendInvitation,
                                    navController = navController,
                                    onLoanClick = { openLoanDetails(it) },
                                    onContactClick = { openContact(it) },
                                    onServicerClick = { openContact(it) },
                                    onWebLinkClick = { url -> openWebLink(url) }
                                )
                            }
                            composable(ContactRoute.Partner.route) {
                                // Because the title is set during composition, opening this route
                                // changes the toolbar title.
                                title = getString(R.string.partner_title)
                                // This route assumes the contact is an
                                // AbstractContact.PartnerContact; the cast throws for any other
                                // kind.
                                PartnerScreen((state.contact as AbstractContact.PartnerContact).details)
                            }
                            composable(ContactRoute.PartnerAddress.route) {
                                title = getString(R.string.partner_address_title)
                                val partner = state.contact!! as AbstractContact.PartnerContact
                                // Blank lines are dropped before joining, so "1 Main", "", "Suite
                                // 4", " " becomes "1 Main\nSuite 4".
                                val address = listOfNotNull(
                                    partner.addressLine1.takeUnless { it.isBlank() },
                                    partner.addressLine2.takeUnless { it.isBlank() },
                                    partner.addressLine3.takeUnless { it.isBlank() },
                                    partner.addressLine4.takeUnless { it.isBlank() }
                                )
                                PartnerAddressScreen(
                                    partner.displayName,
                                    partner.companyName,
                                    formatAddress(address)
                                )
                            }
                            composable(ContactRoute.WebLinks.route) {
                                title = getString(R.string.web_links_title)
                                // The constant key runs the fetch once each time this destination
                                // enters composition, not on every recomposition.
                                LaunchedEffect(null) {
                                    contactsViewModel.loadWebLinks()
                                }
                                // The loader shows while the fetch is in progress. After that, the
                                // links are read from the view model's current value, and null
                                // shows as an empty list.
                                if (!state.isProcessing) {
                                    WebLinksList(
                                        contactsViewModel.uiState.value.webLinks ?: emptyList(),
                                        onWebLinkClick = { url -> openWebLink(url) }
                                    )
                                } else {
                                    FullScreenLoader("")
                                }
                            }
                            // The license text arrives as a string argument in the route.
                            composable(
                                ContactRoute.License.route,
                                arguments = listOf(navArgument("license") { type = NavType.StringType })
                            ) {
                                title = getString(R.string.license_title)
                                // The argument is percent-decoded, so "AB%2F12" is shown as
                                // "AB/12".
                                val license: String = Uri.decode(it.arguments?.getString("license"))
                                DetailsList(listOf(ContactDetails(getString(R.string.license_label), license)))
                            }
                            // This route assumes the contact is an AbstractContact.AppUserContact
                            // and lists that contact's loans. Each loan opens through the Loan
                            // overload of openLoanDetails.
                            composable(ContactRoute.Loans.route) {
                                LoansList(
                                    (state.contact!! as AbstractContact.AppUserContact).loans,
                                    onLoanClick = { loan -> openLoanDetails(loan) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object
}
