/*
 * Hosts a Compose screen that edits a loan application through a web page and offers native
 * shortcuts around it. onCreate reads the LoanKey from the intent, builds an LO1003WebBridge for
 * the edit URL with view-model callbacks for saves and errors, builds LoanAppActions from intent
 * extras and user permissions, and hands both to WebNavHost. The view model is the shared state:
 * the bridge reports saves and errors to it, onResume starts polling when logged in (or sets the
 * failed-to-load error) and reloads the loan app, and onDestroy cancels polling.
 */
package com.ralmetia.loanApp.lo1003

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import com.ralmetia.aus.controllers.AUSActivity
import com.ralmetia.chatCompose.controllers.ChatComposeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import com.ralmetia.loanApp.lo1003.data.Borrower
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import app.di.ComponentInjector
import javax.inject.Inject
import app.loan.LoanKey
import app.auth2.EnvironmentManager
import app.auth2.SessionStorage
import app.ui.theme.ThemedSurface
import app.ui.util.isLoggedIn

class LO1003WebActivity : SNAppCompatActivity() {
    companion object {}

    /**
     * createLoanAppData reads this field and envCache, so both must be injected before onCreate
     * builds the bridge.
     */
    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var envCache: EnvironmentManager

    /**
     * The viewModels delegate scopes one instance to this activity, so the bridge callbacks,
     * onResume and onDestroy all act on the same view model.
     */
    private val viewModel by viewModels<LO1003ViewModel>()

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectLO1003WebActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The loan key is required; the screen cannot work without it
        val loanAppId = intent.getParcelableExtra<LoanKey>("abstract_loan_id") ?: throw Exception("TODO")

        // The borrower and co-borrower name extras may be absent and then pass through as null;
        // onEdit restarts polling each time the web form reports a save.
        val loanAppData =
            createLoanAppData(
                loanAppId = loanAppId,
                disabledBorrower = intent.getStringExtra("LO1003_BORROWER"),
                disabledCoBorrower = intent.getStringExtra("LO1003_COBORROWER"),
                onEdit = { viewModel.startPolling() },
            )

        // The actions object reads its intent extras and permissions once, here, so flags that
        // change later are not reflected until the activity is recreated.
        val loanAppActions = LoanAppActions(loanAppData.loanAppID)
        setContent {
            ThemedSurface {
                val navController = rememberNavController()
                // The fourth parameter keeps its default value
                WebNavHost(
                    loanAppData,
                    navController,
                    loanAppActions,
                    viewModel = viewModel
                ) {
                    // The trailing lambda checks login state against this activity each time
                    // WebNavHost invokes it, rather than once at composition.
                    isLoggedIn(this@LO1003WebActivity)
                }
            }
        }
    }

    /**
     * Inner class so it can read the activity's intent and permissions and call startActivity and
     * finish; every flag below is computed once when the object is built.
     */
    inner class LoanAppActions(
        loanAppID: LoanKey
    ) {
        val loanAppId = loanAppID

        val allowDelete =
            this@LO1003WebActivity
                .intent
                .getBooleanExtra("LO1003_ALLOW_DELETE", false)

        val loanAppSubmitted =
            this@LO1003WebActivity
                .intent
                .getBooleanExtra("LO1003_LOAN_APP_SUBMITTED", false)

        private val chatEnabled =
            this@LO1003WebActivity
                .userPermissions
                .isEnabled("chatEnabled")

        private val creditV1Enabled =
            this@LO1003WebActivity
                .intent
                .getBooleanExtra("LO1003_CREDIT_V1_ENABLED", false)

        /**
         * Both permissions must be enabled for the mobile credit view.
         */
        private val mobileCreditEnabled =
            this@LO1003WebActivity
                .userPermissions
                .isEnabled("update_mobile_credit_view") &&
                userPermissions.isEnabled("order_credit_enabled_for_loan_app")

        /**
         * AUS needs both the aus_enabled and du_enabled permissions; ausAction is non-null only
         * when this is true.
         */
        private val ausAndDuEnabled =
            userPermissions.isEnabled("aus_enabled") && userPermissions.isEnabled("du_enabled")

        private val prequalEnabled =
            this@LO1003WebActivity
                .intent
                .getBooleanExtra("LO1003_PREQUAL_ENABLED", false)

        private val preApprovalEnabled =
            this@LO1003WebActivity
                .intent
                .getBooleanExtra("LO1003_PREAPP_ENABLED", false)

        /**
         * Example: V1 off, mobile credit off, AUS and DU on gives true here even though
         * creditAction is null, so this flag is not the same as creditAction != null.
         */
        val anyCreditEnabled = creditV1Enabled || mobileCreditEnabled || ausAndDuEnabled

        val prequalOrPreApprovalEnabled = prequalEnabled || preApprovalEnabled

        fun close() = finish()

        fun openChat(
            borrower: Borrower,
            loanAppID: LoanKey
        ) {
            // With chat disabled the call does nothing and gives no feedback.
            if (chatEnabled) {
                Intent(
                    this@LO1003WebActivity,
                    ChatComposeActivity::class.java
                ).apply {
                    // Preselect the borrower only when they have an app user
                    borrower.appUserGuid?.let { appUserGuid ->
                        putExtra("preselected_loan_id", loanAppID.alternateId)
                        // When appUserGuid is null none of the preselection extras are added and
                        // the chat screen opens without a preselected conversation.
                        putExtra("preselected_user_id", appUserGuid)
                        putExtra("preselected_name", borrower.name)
                    }
                }.also {
                    this@LO1003WebActivity.startActivity(it)
                }
            }
        }

        // The newer credit view takes precedence over the V1 credit order screen
        val creditAction: (() -> Unit)? =
            if (mobileCreditEnabled) {
                {
                    Intent(
                        this@LO1003WebActivity,
                        CreditActivityV2::class.java,
                    ).apply {
                        // Each credit screen expects the loan key under its own extra name:
                        // CREDIT_LOAN_APP_ID here, abstract_loan_id for the V1 screen.
                        putExtra("CREDIT_LOAN_APP_ID", loanAppId)
                    }.also {
                        this@LO1003WebActivity.startActivity(it)
                    }
                }
            } else if (creditV1Enabled) {
                {
                    Intent(
                        this@LO1003WebActivity,
                        CreditOrderActivity::class.java,
                    ).apply {
                        putExtra("abstract_loan_id", loanAppId)
                    }.also {
                        this@LO1003WebActivity.startActivity(it)
                    }
                }
            } else {
                // Null when neither credit flag is set; example: mobile credit off and V1 on
                // selects CreditOrderActivity.
                null
            }

        val ausAction: (() -> Unit)? =
            if (ausAndDuEnabled) {
                {
                    Intent(
                        this@LO1003WebActivity,
                        AUSActivity::class.java,
                    ).apply {
                        // AUSActivity receives the loan key under AUS_LOAN_APP_ID.
                        putExtra("AUS_LOAN_APP_ID", loanAppId)
                    }.also {
                        this@LO1003WebActivity.startActivity(it)
                    }
                }
            } else {
                null
            }

        val prequalAction: (() -> Unit)? =
            if (prequalEnabled) {
                {
                    Intent(
                        this@LO1003WebActivity,
                        LetterGenerationMainActivity::class.java,
                    ).apply {
                        // Prequal and pre-approval open the same activity; only the letter_type
                        // value tells them apart.
                        putExtra("letter_type", "prequal")
                        putExtra("abstract_loan_id", loanAppId)
                    }.also {
                        this@LO1003WebActivity.startActivity(it)
                    }
                }
            } else {
                null
            }

        val preApprovalAction: (() -> Unit)? =
            if (preApprovalEnabled) {
                {
                    Intent(
                        this@LO1003WebActivity,
                        LetterGenerationMainActivity::class.java,
                    ).apply {
                        putExtra("letter_type", "pre_approval")
                        putExtra("abstract_loan_id", loanAppId)
                    }.also {
                        this@LO1003WebActivity.startActivity(it)
                    }
                }
            } else {
                null
            }

        fun sendEmail(email: String) {
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, and the
            // recipient travels in EXTRA_EMAIL as an array.
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            }.also {
                // If no app handles the intent, ActivityNotFoundException is caught and the tap
                // silently does nothing.
                try { this@LO1003WebActivity.startActivity(it) } catch (e: ActivityNotFoundException) { }
            }
        }

        fun dialPhone(phoneNumber: String) {
            Intent(Intent.ACTION_DIAL).apply {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is required.
                data = Uri.parse("tel:$phoneNumber")
            }.also {
                // As with email, a device with no dialer makes this a silent no-op.
                try { this@LO1003WebActivity.startActivity(it) } catch (e: ActivityNotFoundException) { }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Polling stops when the activity is destroyed, pairing with the starts in onResume and in
        // the bridge's save callback.
        viewModel.cancelPolling()
    }

    override fun onResume() {
        super.onResume()

        // onResume runs after onCreate and on every return to the screen, so polling restarts each
        // time the user comes back while logged in.
        if (isLoggedIn(this)) {
            viewModel.startPolling()
        } else {
            viewModel.setFailedToLoadError()
        }

        // The loan key is read from the intent again here rather than kept from onCreate.
        val loanAppId = intent.getParcelableExtra<LoanKey>("abstract_loan_id") ?: throw Exception("TODO")
        viewModel.loadLoanApp(loanAppId)
    }

    private fun createLoanAppData(
        loanAppId: LoanKey,
        disabledBorrower: String?,
        disabledCoBorrower: String?,
        onEdit: () -> Unit
    ): LO1003WebBridge {
        val servicerGuid = sessionStorage.servicer.guid
        // Example: envName "E", servicer guid "G" and alternateId "A" give
        // "E/servicer_loans/G/loan_app/A/edit".
        val loanAppEditUrl = "${envCache.envName}/servicer_loans/$servicerGuid/loan_app/${loanAppId.alternateId}/edit"
        // The method references bind to this activity's view model, so errors raised from the web
        // page update the same state the screen observes.
        return LO1003WebBridge(
            loanAppID = loanAppId,
            url = loanAppEditUrl,
            borrowerName = disabledBorrower,
            coBorrowerName = disabledCoBorrower,
            formSavedCallback = onEdit,
            postGenericError = viewModel::setGenericError,
            postNotConnectedError = viewModel::setNotConnectedError,
            failedToLoad = viewModel::setFailedToLoadError
        )
    }
}
