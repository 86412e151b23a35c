/*
 * Hosts the liabilities flow as a full-screen Compose activity. It reads a credit report id from
 * the launching intent, draws edge to edge with system bar colours taken from the theme, and
 * builds an animated navigation host that starts at the entrance route. A credit report view model
 * and an address view model are shared by every screen in the graph. Closing the flow from any
 * screen goes through finish, so the custom exit transition runs.
 */
package com.ralmetia.loans.liabilities.controllers

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.format.isDark as isDarkColor
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import modifiers.insetsPadding
import app.graphql.AnimRes
import app.ui.theme.AppTheme
import app.ui.theme.ThemedSurface
import app.address.AddressViewModel
import app.address.CreditReportViewModel

class LiabilitiesActivity : ComponentActivity() {

    companion object {}

    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        // This must follow super.finish() so the enter and exit animations replace the default
        // transition for this close.
        overridePendingTransition(AnimRes.enter, AnimRes.exit)
    }

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Content draws behind the status and navigation bars, which is why the nav host applies
        // insetsPadding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // This is null when the intent has no extras or no "LAST_CREDIT_ID" entry.
        val creditReportId = intent.extras?.getString("LAST_CREDIT_ID")
        setContent {
            val systemUiController = rememberSystemUiController()
            // Dark icons are used only when the background colour is not dark, so the icons stay
            // readable.
            systemUiController.setSystemBarsColor(
                color = AppTheme.colors.background,
                darkIcons = !isDarkColor(AppTheme.colors.background)
            )
            ThemedSurface {
                // viewModel() scopes both view models to this activity, so they are shared across
                // the graph's destinations and survive configuration changes.
                val viewModel: CreditReportViewModel = viewModel()
                val addressViewModel: AddressViewModel = viewModel()
                val navController = rememberAnimatedNavController()
                viewModel.loadReportById(creditReportId ?: "")

                AnimatedNavHost(
                    navController = navController,
                    startDestination = LiabilitiesRoute.EntranceRoute.routeName,
                    modifier = Modifier.insetsPadding()
                ) {
                    // The lambda passed last lets graph screens close the whole flow through the
                    // overridden finish.
                    addLiabilitiesGraph(navController, viewModel, addressViewModel) { finish() }
                }
            }
        }
    }
}
