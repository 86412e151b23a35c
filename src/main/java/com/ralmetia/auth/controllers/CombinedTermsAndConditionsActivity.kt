package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.TermsAndConditionsViewModel
import app.auth2.SessionRepository
import app.crop.addTermsAndConditionsGraph
import app.di.ComponentInjector
import app.ui.theme.AppTheme
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

/**
 * The sign-in step where the user accepts the terms and conditions and the consents the server
 * asks for. Accepting sends the attempt, with the answers on it, to the server as the next step
 * and goes back to the tabbed sign-in screen.
 */
class CombinedTermsAndConditionsActivity : SNAppCompatActivity() {

    @Inject
    lateinit var sessionUtils: SessionRepository

    private val viewModel: TermsAndConditionsViewModel by viewModels()

    override fun setupComponent(component: ComponentInjector) {
        component.injectCombinedTermsAndConditionsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val navController = rememberNavController()
                NavHost(navController = navController, startDestination = "termAndConditionsGraph") {
                    addTermsAndConditionsGraph(navController, viewModel) { attempt, action -> onAction(attempt, action) }
                }
            }
        }
    }

    private fun onAction(attempt: AuthenticationAttempt, action: AuthenticationAction) {
        if (action.key.isNotEmpty()) {
            attempt.values[action.key] = action.value
        }
        viewModel.setShowLoading(true)
        sessionUtils.emitState(attempt)
        startActivity(Intent(this, TabbedAuthenticationMainActivity::class.java))
        finish()
    }
}
