package com.ralmetia.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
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
        if (isFinishing) return

        setContent {
            AppTheme {
                val navController = rememberNavController()
                NavHost(navController = navController, startDestination = AccountRoute.EntranceRoute.route) {
                    addSettingsDestinations(
                        stateProvider = { viewModel.uiState.value },
                        refreshAccount = { viewModel.refreshSession(true) },
                        refreshQuickLinks = { viewModel.refreshSession(true) },
                        onEnableChat = { enabled -> viewModel.enableChat(enabled == true) {} },
                        onEnableCallerId = { enabled -> viewModel.setCallerIdEnabled(enabled == true) },
                        onEnablePasscode = { enabled -> setPasscodeEnabled(enabled == true) },
                        onLogOut = { viewModel.clearSession { openLaunchScreen() } },
                        openQuickLink = { link -> (link as? QuickLink)?.let { openQuickLink(it, navController) } },
                        navController = navController,
                        scrollMainToTopIndicator = { 0 },
                        navigateTo = { route ->
                            when (route) {
                                is AccountRoute -> navController.navigate(route.route)
                                is String -> navController.navigate(route)
                            }
                        }
                    )
                }
            }
        }
    }

    private fun openQuickLink(link: QuickLink, navController: androidx.navigation.NavHostController) {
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
                putExtra("initialAuthenticationState", PasscodeActivity.AuthenticationState.PASSCODE_RESET.name)
                putExtra("showBack", true)
            })
        } else {
            viewModel.resetPasscode()
        }
    }

    private fun openLaunchScreen() {
        startActivity(Intent(this, RalmeTiaMain::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        finish()
    }
}
