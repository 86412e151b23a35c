/*
 * Builds the account screens in Compose, with a NavHost that starts at the entrance route and is
 * filled by the settings graph. Each UI callback either goes to the AccountViewModel or is handled
 * here. navigate maps each route either to another activity, to a dial or mail intent, or to a
 * destination in the same NavHost. The @Inject fields are filled through setupComponent before
 * they are used.
 */
package com.ralmetia.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.AccountViewModel
import app.account.route.AccountRoute
import app.account.route.addSettingsDestinations
import app.account2.QuickLink
import app.auth2.AuthUtils
import app.auth2.SessionStorage
import app.di.ComponentInjector
import app.prefs.AppPreferences
import app.ui.theme.AppTheme
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.borrower.support.SupportActivity
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.compensafe.controllers.CompensafeActivity
import com.ralmetia.devtools.DevToolsActivity
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

/**
 * The Account tab: the profile header and the account screens of the settings graph (personal
 * info, licences, settings, quick links, account deletion). Switches act through the
 * [AccountViewModel]; turning the passcode on opens the passcode screen to set one, and signing
 * out returns to the launch screen with a fresh task.
 */
class AccountActivity : SNAppCompatActivity() {

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var application: GlobalApplication

    @Inject
    lateinit var authUtils: AuthUtils

    private val viewModel: AccountViewModel by viewModels()

    override fun setupComponent(component: ComponentInjector) {
        component.injectAccountActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing after super.onCreate, no Compose content is built.
        if (isFinishing) return

        setContent {
            AppTheme {
                val navController = rememberNavController()
                // uiState is collected as Compose state, so stateProvider always returns the
                // latest value and the screens recompose when it changes.
                val state by viewModel.uiState.collectAsState()
                NavHost(navController = navController, startDestination = AccountRoute.EntranceRoute.route) {
                    // Both refresh callbacks call refreshSession(true). The switch callbacks
                    // compare with true, so a null value turns the feature off. Signing out leaves
                    // for the launch screen only after clearSession calls back.
                    addSettingsDestinations(
                        stateProvider = { state },
                        refreshAccount = { viewModel.refreshSession(true) },
                        refreshQuickLinks = { viewModel.refreshSession(true) },
                        onEnableChat = { enabled -> viewModel.enableChat(enabled == true) {} },
                        onEnableCallerId = { enabled -> viewModel.setCallerIdEnabled(enabled == true) },
                        onEnablePasscode = { enabled -> setPasscodeEnabled(enabled == true) },
                        onLogOut = { viewModel.clearSession { openLaunchScreen() } },
                        openQuickLink = { link -> (link as? QuickLink)?.let { openQuickLink(it, navController) } },
                        navController = navController,
                        scrollMainToTopIndicator = { 0 },
                        navigateTo = { route -> navigate(route, navController) }
                    )
                }
            }
        }
    }

    /**
     * The account's own screens are routes of the settings graph; the others are the app's
     * activities (or the dialer and mail app for support), as the home menus open them.
     */
    private fun navigate(route: Any, navController: androidx.navigation.NavHostController) {
        // Routes that belong to other activities are resolved first. Any other route gives null
        // and is handled by the cases below.
        val screen: Class<*>? = when (route) {
            AccountRoute.MessagesRoute -> MessagesActivity::class.java
            AccountRoute.CompensationRoute -> CompensafeActivity::class.java
            AccountRoute.ShareRoute -> UnifiedShareFlowActivity::class.java
            AccountRoute.CalculatorRoute -> CalculatorWebActivity::class.java
            AccountRoute.ScannerRoute -> ScannerMain::class.java
            AccountRoute.LearnRoute -> EducationActivity::class.java
            AccountRoute.SupportRoute -> SupportActivity::class.java
            AccountRoute.DevToolsRoute -> DevToolsActivity::class.java
            else -> null
        }
        // The support contact is read from the current state when navigate is called, not when the
        // screen was drawn.
        val support = viewModel.uiState.value.deleteScreenState
        // The first matching case wins, so an activity route never reaches the NavHost. A route
        // that is neither an AccountRoute nor a String, and matches no case, is ignored.
        when {
            screen != null -> startActivity(Intent(this, screen))
            route == AccountRoute.ChangePasscodeRoute -> setPasscodeEnabled(true)
            // Only digits and '+' are kept for the tel: URI, so "+1 (234) 567-890" dials
            // "+1234567890".
            route == AccountRoute.DeleteAccountCallSupportRoute ->
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + support.formattedPhone.filter { it.isDigit() || it == '+' })))
            route == AccountRoute.DeleteAccountEmailSupportRoute ->
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + support.email)))
            // Any other AccountRoute is navigated by its route string inside the settings graph.
            route is AccountRoute -> navController.navigate(route.route)
            route is String -> navController.navigate(route)
        }
    }

    private fun openQuickLink(link: QuickLink, navController: androidx.navigation.NavHostController) {
        // Links marked for an external browser go to whatever app handles ACTION_VIEW. The rest
        // open in the graph's web-view route, with the URL built into the route.
        if (link.forExternalBrowser) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.linkUrl)))
        } else {
            navController.navigate(AccountRoute.QuickLinkWebViewRoute.buildRoute(link.linkUrl))
        }
    }

    /**
     * Turning the passcode on asks for a new one; turning it off removes the stored one.
     */
    private fun setPasscodeEnabled(enabled: Boolean) {
        if (enabled) {
            startActivity(Intent(this, PasscodeActivity::class.java).apply {
                // The state is passed by enum name, so PasscodeActivity has to read it back as a
                // String.
                putExtra("initialAuthenticationState", PasscodeActivity.AuthenticationState.PASSCODE_RESET.name)
                putExtra("showBack", true)
            })
        } else {
            // Turning the switch off asks the view model to reset the passcode, and no screen is
            // opened.
            viewModel.resetPasscode()
        }
    }

    private fun openLaunchScreen() {
        startActivity(Intent(this, RalmeTiaMain::class.java).apply {
            // CLEAR_TASK together with NEW_TASK starts the launch screen as the only activity, so
            // Back cannot return to the signed-out account screens.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        finish()
    }
}
