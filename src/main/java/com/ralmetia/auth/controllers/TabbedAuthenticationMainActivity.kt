/*
 * Routes each authentication attempt to its next screen or step; attempts come from the session's
 * auth subject, collected in onCreate, and from actions in the Compose form. With no state
 * definition, continueAttempt runs any pending session action and opens the main screen. Otherwise
 * it opens the expert chooser or the combined terms screen, handles three named states after a
 * short delay, or passes the attempt to the view model that drives the form.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.AuthViewModel
import app.auth.AuthenticationAttempt
import api.ApiClients
import app.di.ComponentInjector
import app.profile.ProfileRepository
import app.ui.theme.ThemedSurface
import app.ui.util.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.collect

class TabbedAuthenticationMainActivity : AbstractAuthenticationMainActivity() {

    override fun setupComponent(appComponent: ComponentInjector) = appComponent.injectTabbedAuthenticationMainActivity(this)

    lateinit var viewModelFactory: ProfileRepository

    lateinit var authenticationHelper: ApiClients

    private val viewModel: AuthViewModel by viewModels()

    override fun continueAttempt(authAttempt: AuthenticationAttempt) {
        // A null state definition ends the flow, and the return stops the branches below from
        // running after finish().
        if (authAttempt.stateDefinition == null) {
            if (sessionUtils.hasPendingAction()) {
                sessionUtils.handlePendingAction()
            }
            startActivity(Intent(this, RalmeTiaMain::class.java))
            finish()
            return
        }
        
        // The checks run in order, so the expert chooser wins when both flags are set.
        if (authAttempt.isExpertChooserPresent) {
            startActivity(Intent(this, ExpertChooserActivityV2::class.java))
            finish()
        } else if (authAttempt.isAgreementPresent) {
            startActivity(Intent(this, CombinedTermsAndConditionsActivity::class.java))
            finish()
        } else if (authAttempt.state == "new_confirm_expert" || authAttempt.state == "auth_complete" || authAttempt.state == "new_check_for_expert") {
            // The coroutine belongs to lifecycleScope, so if the activity is destroyed during the
            // 300 ms delay the result is never handled.
            lifecycleScope.launch {
                delay(300)
                val action = authAttempt.stateDefinition.currentAction()
                handleAttemptResult(authAttempt, action)
            }
        } else {
            viewModel.applyAuthAttempt(authAttempt)
        }
    }

    override fun setCurrentStep(step: String?) {
        viewModel.setLoading(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ThemedSurface {
                // Form actions are handled only when an attempt is present; a null attempt is
                // dropped.
                app.crop.renderForm(
                    viewModel = viewModel,
                    actOn = { attempt, action ->
                        attempt?.let { handleAttemptResult(it, action) }
                    }
                )
            }
        }
        // Feed every emitted authentication attempt back into the flow on the main thread
        lifecycleScope.launchSafely(
            context = Dispatchers.Main,
            block = {
                sessionUtils.getAuthSubject().collect { authAttempt ->
                    continueAttempt(authAttempt)
                }
            },
            onError = { exception ->
                logError(exception)
            }
        )
    }
}
