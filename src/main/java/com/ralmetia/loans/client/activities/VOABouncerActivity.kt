/*
 * Shows a non-cancelable loading dialog while it fetches a VOA URL from the API, using the page,
 * phase and key extras. It then opens that URL and closes itself. Opening waits on the custom tabs
 * readiness Single prepared in onStart, which requestBouncer subscribes to once the URL arrives. A
 * failure at either step is logged and shown as a toast at the top of the screen, and then the
 * activity finishes. Back presses are ignored, so only these success and error paths end the
 * screen.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import api.ApiClients
import app.auth2.SessionStorage
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.ContactItem
import app.data.loans.LoanAppManager
import app.di.ComponentInjector as AppComponent
import io.reactivex.Single
import javax.inject.Inject
import app.loans.LoanManager
import app.loan.VoaUrl as VOAUrl
import app.prefs.AppPreferences
import app.graphql.ResourceIds
import app.ui3.LoadingDialog
import app.ui.util.openLink

class VOABouncerActivity : SNAppCompatActivity() {

    companion object {}

    @Inject
    lateinit var snServiceProvider: ApiClients

    @Inject
    lateinit var fileStore: LoanManager

    @Inject
    lateinit var analytics: LoanAppManager

    @Inject
    lateinit var networkMonitor: SessionStorage

    @Inject
    lateinit var dialogFactory: AppPreferences

    /**
     * Set anew on each onStart. It stays null until onStart has run, and requestBouncer then
     * subscribes nothing.
     */
    private var pendingRequest: Single<Boolean>? = null

    private var loadingDialog: LoadingDialog? = null

    override fun finish() {
        // Dismissed before finishing so the dialog does not outlive the activity.
        loadingDialog?.dismiss()
        super.finish()
        // Zero resources turn off the closing animation.
        overridePendingTransition(0, 0)
    }

    override fun setupComponent(appComponent: AppComponent) {
        appComponent.injectVOABouncerActivity(this)
    }

    /**
     * Left empty so the user cannot leave while the URL request is in flight.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dialog = LoadingDialog(this, ResourceIds.loadingMessage)
        loadingDialog = dialog
        dialog.show()
        // Together with the empty onBackPressed, this leaves only the request outcome able to
        // close the screen.
        dialog.setCancelable(false)

        // Requested on every creation: a recreated screen asks again, and the request of the one
        // destroyed is disposed with it. Missing page or phase numbers are sent as -1.
        addDisposable(
            snServiceProvider.service
                .getVoaUrl(
                    intent.getIntExtra("page_number", -1),
                    intent.getIntExtra("phase_number", -1),
                    "1",
                    intent.getStringExtra("key") ?: "",
                    "com.ralmetia.loans.client.s__30551"
                )
                .subscribe(::openVOA, {
                    it.printStackTrace()
                    errorLogger.logError(it)
                    showErrorAndExit()
                })
        )
    }

    /**
     * Only the url field of the response is used.
     */
    private fun openVOA(voaUrl: VOAUrl) {
        requestBouncer(voaUrl.url)
    }

    override fun onStart() {
        super.onStart()
        pendingRequest = getCustomTabsReady()
    }

    private fun requestBouncer(voaUrl: String) {
        val contactItem = ContactItem(url = voaUrl)
        addDisposable(
            pendingRequest?.subscribe(
                { success ->
                    openLink(this@VOABouncerActivity, contactItem, success)
                    finish()
                },
                { error ->
                    errorLogger.logError(error)
                    error.printStackTrace()
                    showErrorAndExit()
                }
            )
        )
    }

    private fun showErrorAndExit() {
        // Posts the toast and finish to the main thread, whichever thread the error callback runs
        // on.
        runOnUiThread {
            Toast.makeText(this, ResourceIds.voaLoadError, Toast.LENGTH_LONG).apply {
                setGravity(Gravity.TOP, 0, 0)
            }.show()
            finish()
        }
    }
}
