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
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The sign-in step where the user accepts the terms and conditions and the consents the server
 * asks for. Accepting sends the attempt, with the answers on it, to the server as the next step
 * and goes back to the tabbed sign-in screen once the server's next step has arrived.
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
        // The view model has read the step from the current attempt, so the terms can show.
        viewModel.setShowLoading(false)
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
        addDisposable(
            sessionUtils.getAuthSubject()
                .skip(1)
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    startActivity(Intent(this, TabbedAuthenticationMainActivity::class.java))
                    finish()
                }, { logError(it) })
        )
        sessionUtils.emitState(attempt)
    }
}
