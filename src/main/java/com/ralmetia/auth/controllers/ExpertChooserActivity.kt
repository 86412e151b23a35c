package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.auth.AuthenticationAttempt
import app.auth.ExpertChooserViewModel
import app.auth2.GroupFetcher
import app.auth2.SessionRepository
import app.crop.ExpertScreen
import app.di.ComponentInjector
import app.loans.ImageLoader
import app.prefs.AppPreferences
import app.ui.theme.AppTheme
import com.ralmetia.core.controllers.SNAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Lets a new user pick their loan officer ("expert") during sign-in. The current sign-in attempt
 * names the field that takes the expert's code and may carry a default code. Continuing stores the
 * picked expert's code (or the default) on the attempt, sends it to the server as the next step and
 * goes back to the sign-in screen.
 */
open class ExpertChooserActivity : SNAppCompatActivity() {

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var sessionUtils: SessionRepository

    @Inject
    lateinit var groupFetcher: GroupFetcher

    private val viewModel: ExpertChooserViewModel by viewModels()

    private var authAttempt: AuthenticationAttempt? = null

    /** The sign-in screen the flow goes back to once an expert is chosen. */
    protected open val signInScreen: Class<*> = AuthenticationMainActivity::class.java

    override fun setupComponent(component: ComponentInjector) {
        component.injectExpertChooserActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                ExpertScreen(
                    viewModel = viewModel,
                    onContinue = { submit(viewModel.screenState.value.selectedExpert?.code ?: viewModel.screenState.value.defaultCode) },
                    onAssignDefault = { submit(viewModel.screenState.value.defaultCode) }
                )
            }
        }

        addDisposable(
            sessionUtils.getAuthSubject()
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ attempt ->
                    authAttempt = attempt
                    viewModel.setDefaultCode(attempt.stateDefinition?.defaultCode)
                    viewModel.search("")
                }, { logError(it) })
        )
    }

    /**
     * The code goes under the key of the field that asks for an expert (its chooser key when it
     * has no key of its own). Without an attempt or a
     * code nothing is sent. The sign-in screen opens once the server's next step has arrived.
     */
    private fun submit(code: String?) {
        val attempt = authAttempt ?: return
        if (code.isNullOrBlank()) return
        val field = attempt.stateDefinition?.getFirstFieldMissingCode() ?: return
        attempt.values[field.key.ifBlank { field.expertChooserKey }] = code
        viewModel.setShowDialog(false)
        addDisposable(
            sessionUtils.getAuthSubject()
                .skip(1)
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    startActivity(Intent(this, signInScreen))
                    finish()
                }, { logError(it) })
        )
        sessionUtils.emitState(attempt)
    }
}
