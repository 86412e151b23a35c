/*
 * Shows a custom form request, picked by the REQUEST_GUID intent extra, and saves edits to it
 * through FormRequestRepository. onCreate calls loadForm. Its result either applies the form, or
 * launches TwoFactorAuthDialog for a result when the request needs two-factor auth.
 * onActivityResult then reloads with refresh or closes the screen. Edits at validation time are
 * saved quietly, while the review step saves and finishes with RESULT_OK.
 */
package com.ralmetia.forms.controllers

import android.content.Intent
import android.os.Bundle
import app.data.forms.FormRequestRepository
import app.di.ComponentInjector
import app.graphql.ResourceIds
import app.ui.util.lazyInit
import app.ui.util.showShortToastText
import app.ui3.SnackbarStyler
import timber.log.Timber
import app.model.CustomFormRequest
import app.model.LoanScenario
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import javax.inject.Inject

class CustomFormRequestActivity : AbstractCustomFormActivity() {
    @Inject lateinit var formRequestRepository: FormRequestRepository

    /**
     * Falls back to an empty GUID when the extra is missing, so the repository calls still run
     * with that value.
     */
    private val requestGuid by lazyInit { intent.getStringExtra("REQUEST_GUID") ?: "" }

    override fun setupComponent(appComponent: ComponentInjector) =
        appComponent.injectCustomFormRequestActivity(this)

    private fun bindToFormRequest(customFormRequest: CustomFormRequest) {
        // If the form requires 2FA, launch the 2FA flow
        if (customFormRequest.twoFactorAuthNeed) {
            val intent = Intent(this, TwoFactorAuthDialog::class.java).apply {
                putExtra("origin", 101)
            }
            // The form is not applied on this path; it is loaded again once onActivityResult gets
            // the dialog's result.
            startActivityForResult(intent, TWO_FACTOR_REQUEST)
        } else {
            applyForm(customFormRequest.form)
        }
    }

    fun loadForm(refresh: Boolean = false) {
        // refresh is passed through to the repository; only the reload after a successful 2FA
        // result passes true.
        formRequestRepository.observeRequest(requestGuid, refresh)
            .subscribe(onSuccess@{ bindToFormRequest(it) }, onError@{ handleLoadError(it) })
            .also { addDisposable(it) }
    }

    override fun showValidationErrors(form: LoanScenario) {

        // Saves the current form state without leaving the screen; failures are only logged, so
        // the user sees nothing.
        formRequestRepository.updateForm(requestGuid, form)
            .subscribe(onSuccess@{
                Timber.d("Save successful")
            }, onError@{
                Timber.e(it)
            }).let { addDisposable(it) }
    }

    override fun showFormReview(form: LoanScenario) {
        formRequestRepository.saveForm(requestGuid, form)
            .subscribe(onSuccess@{
                setResult(RESULT_OK)
                finish()
            }, onError@{
                Timber.e(it)
                showShortToastText(getString(ResourceIds.form_save_error))
            }).also { addDisposable(it) }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TWO_FACTOR_REQUEST)
            // Any result other than RESULT_OK, such as a cancel, finishes the activity without
            // showing the form; other request codes are ignored.
            if (resultCode == RESULT_OK) loadForm(true) else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadForm()

        if (!intent.getStringExtra("show_context_changed").isNullOrBlank()) {
            val snackBar = SnackbarStyler.makeStyled(binding.bottomBarLayout, intent.getStringExtra("show_context_changed") ?: "")
            snackBar.setAction("X") { snackBar.dismiss() }
                    .setDuration(5000)
                    .show()
            // Removing the extra keeps the snackbar from showing again if onCreate runs later with
            // the same intent.
            intent.removeExtra("show_context_changed")
        }
    }

    companion object {
        private const val TWO_FACTOR_REQUEST = 11
    }
}
