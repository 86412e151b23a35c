/*
 * Loads and submits a refresh form for the VoaRefreshPair passed in the intent, filling the hooks
 * of AbstractCustomFormActivity. onCreate fetches the form through LoanOrderManager unless a form
 * is already present or the user is not logged in. Submitting asks for confirmation, then sends
 * the form values through LoanManager behind a non-cancelable progress dialog. On success the
 * activity returns RESULT_OK and finishes; otherwise it stays open with a toast.
 */
package com.ralmetia.loans.client.activities

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import app.di.ComponentInjector
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.loan.VoaRefreshPair
import app.loans.LoanManager
import app.loans.LoanOrderManager
import logging.Logger2
import app.ui.util.applyWindowFlags
import app.ui.util.isLoggedIn
import app.ui.util.showLoadingDialog
import app.ui.util.showLongToastRes
import app.ui3.LoadingDialog
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.core.exceptions.NotConnectedException
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import app.model.LoanScenario as CustomForm
import javax.inject.Inject

class VOARequestFormActivity : AbstractCustomFormActivity() {

    /**
     * Set in onCreate from the "VOA_REFRESH_PAIR" extra; showFormReview needs it already set.
     */
    private lateinit var pair: VoaRefreshPair
    @Inject lateinit var voaUtils: LoanOrderManager
    @Inject lateinit var loanUtils: LoanManager
    private var progressDialog: LoadingDialog? = null
    /**
     * Holds the text of the progress dialog currently shown, or null, so onSaveInstanceState can
     * store it under "progress_message".
     */
    private var progressMessage: Int? = null
    /**
     * Separate from progressDialog; it is shown only for a user who is not logged in and is
     * dismissed in onDestroy.
     */
    private var loadingDialog: Dialog? = null

    private fun hideProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
        // Clearing this stops onSaveInstanceState from saving a dialog that is no longer showing.
        progressMessage = null
    }

    private fun showProgressDialog(@StringRes msg: Int) {
        progressMessage = msg

        val dialog = LoadingDialog(this, msg)
        progressDialog = dialog
        dialog.show()
        // Non-cancelable so the user cannot dismiss it while a submission is in flight.
        dialog.setCancelable(false)
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectVOARequestFormActivity(this)
    }

    /**
     * Only logs; no errors are shown to the user here.
     */
    override fun showValidationErrors(form: CustomForm) {
        Logger2.debug("SAVED")
    }

    override fun showFormReview(form: CustomForm) {
        ConfirmationDialog.show(supportFragmentManager, ResourceIds.voa_request_confirmation_message, confirmButtonText = ResourceIds.submit) {

            // Runs only after the user confirms.
            showProgressDialog(ResourceIds.submitting)

            loanUtils.submitPersonalInfo(pair, form.values)
                    .subscribe({
                        hideProgressDialog()
                        // The stream emits a success flag; false keeps the user on the form so
                        // they can submit again.
                        if (it) {
                            showLongToastRes(ResourceIds.voa_request_submitted)
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            showLongToastRes(ResourceIds.voa_request_failed)
                        }
                    }, {
                        hideProgressDialog()
                        it.printStackTrace()
                        // Lost connectivity only gets a toast, while every other error is also
                        // passed to errorLogger.
                        if (it is NotConnectedException) {
                            showLongToastRes(ResourceIds.no_internet_connection)
                        } else {
                            errorLogger.logException(it)
                            showLongToastRes(ResourceIds.voa_request_failed)
                        }
                    })
                    .let { addDisposable(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(AnimRes.page_enter, AnimRes.page_exit)

        // Without the extra, onCreate returns here and skips the form fetch and applyWindowFlags.
        pair =
            intent.getParcelableExtra("VOA_REFRESH_PAIR") ?: return

        // A form that is already present is not fetched again.
        if (currentForm == null) {
            if (isLoggedIn) {
                voaUtils.fetchRefreshForm(pair)
                    .subscribe(this::updateForm, this::handleLoadError)
                    .let { addDisposable(it) }
            } else {
                loadingDialog = showLoadingDialog()
            }
        }

        applyWindowFlags()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
        // window.
        if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog!!.dismiss()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        progressMessage?.let { outState.putInt("progress_message", it) }
        super.onSaveInstanceState(outState)
    }
}
