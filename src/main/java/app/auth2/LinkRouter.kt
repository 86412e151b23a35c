/*
 * Turns a stored deep-link request into the Intent for the screen that should open. setPendingLink
 * records the request, and buildIntent later switches on its subtype. Disclosure and form links
 * pick a loan screen or a request screen by account type. Activation-code links start a background
 * lookup and open the main screen. No link, or any other type, falls back to a chain of
 * feature-flag checks, and some branches log an analytics event or save a borrower context on a
 * background coroutine first.
 */
package app.auth2

import android.content.Context
import android.content.Intent
import api.ApiClients
import app.auth.ServiceRequest
import app.di.providers.AnalyticsTracker
import app.graphql.ServicerActivationCodeQuery
import app.loan.LoanKey
import app.loan.LoanType
import app.prefs.AppPreferences
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import app.borrower.AppDatabase
import app.borrower.BorrowerContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.apollographql.apollo3.api.Optional

class LinkRouter(
    private val logUtils: AnalyticsTracker,
    private val sessionStorage: SessionStorage,
    private val permissions: UserPermissions,
    private val prefs: AppPreferences,
    private val snServiceProvider: ApiClients,
    private val application: GlobalApplication
) {

    /**
     * Set by setPendingLink and read by buildIntent; only the SACRequest branch clears it, so
     * after a disclosure or form link later calls route to the same screen again.
     */
    private var pendingLink: ServiceRequest? = null

    fun setPendingLink(linkRequest: ServiceRequest) {
        this.pendingLink = linkRequest
    }

    /**
     * shouldLoadBorrower is read only in the final feature-flag chain, used when no link is
     * pending or its type has no branch.
     */
    fun buildIntent(context: Context, shouldLoadBorrower: Boolean = false): Intent =
            when (pendingLink) {
                is ServiceRequest.DisclosureRequest -> {
                    logUtils.logEvent("DISCLOSURES_open_app_from_link")

                    // pendingLink is a mutable property, so the is check above gives no smart cast
                    // and the value is cast again here.
                    val request = pendingLink as ServiceRequest.DisclosureRequest

                    // Any other account_type value takes the else branch to the
                    // requested-documents screen.
                    if (sessionStorage.getString("account_type") == "app_user") {
                        if (permissions.isBorrower() && permissions.isFeatureEnabled("loan_context")) {
                            // The save runs on GlobalScope and is not awaited, so the Intent is
                            // returned, and may be started, before the borrower context is
                            // written.
                            GlobalScope.launch {
                                val db = AppDatabase.getInstance(application)
                                // note the hack of using loan GUID without verifying that a particular type
                                // of loan exists
                                val borrowerContext = BorrowerContext(
                                        contextId = request.loanGuid ?: "",
                                        contextType = BorrowerContext.LoanContextType.LOAN
                                )
                                db.saveBorrowerContext(borrowerContext)
                            }
                        }

                        Intent(context, NewMyLoanActivity::class.java).apply {
                            putExtra("force_loan_reload", true)
                        }
                    } else {
                        Intent(context, RequestedDocsActivity::class.java).apply {
                            // The key pairs the link's loan GUID with the type fixed to LOAN.
                            putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, request.loanGuid ?: ""))
                            putExtra("force_loan_reload", true)
                            putExtra("FOR_CURRENT_USER_PARAM", true)
                        }
                    }
                }

                is ServiceRequest.CustomFormRequest -> {

                    logUtils.logEvent("FORM_REQUEST_open_app_from_link")
                    val request = pendingLink as ServiceRequest.CustomFormRequest

                    // Same account-type and borrower-context handling as the disclosure branch;
                    // only other account types see the form itself, keyed by the form request
                    // GUID.
                    if (sessionStorage.getString("account_type") == "app_user") {
                        if (permissions.isBorrower() && permissions.isFeatureEnabled("loan_context")) {
                            GlobalScope.launch {
                                val db = AppDatabase.getInstance(application)
                                // note the hack of using loan GUID without verifying that a particular type
                                // of loan exists
                                val borrowerContext = BorrowerContext(
                                        contextId = request.loanGuid ?: "",
                                        contextType = BorrowerContext.LoanContextType.LOAN
                                )
                                db.saveBorrowerContext(borrowerContext)
                            }
                        }

                        Intent(context, NewMyLoanActivity::class.java).apply {
                            putExtra("force_loan_reload", true)
                        }
                    } else {
                        Intent(context, CustomFormRequestActivity::class.java).apply {
                            putExtra("REQUEST_GUID", request.customFormRequestGuid)
                        }
                    }
                }

                is ServiceRequest.SACRequest -> {

                    // The activation code is looked up only for a logged-out session; a logged-in
                    // user still gets the main screen without a lookup.
                    if (!sessionStorage.isLoggedIn()) {
                        val request = pendingLink as ServiceRequest.SACRequest
                        GlobalScope.launch {
                            val sacCode = snServiceProvider.apolloClient.query(ServicerActivationCodeQuery(Optional.Present(request.sacCode))).execute()
                            // Any null along the response path becomes an empty code, which is
                            // stored the same way as a real one.
                            val code = sacCode.data?.`public`?.servicer_activation_code?.code.orEmpty()

                            // Look up the activation code for this deep link and store it in the prefs
                            prefs.setStringValue(StringPref.ACTIVATION_CODE, code)
                        }
                    }

                    // Cleared before the Intent is returned, while the lookup above may still be
                    // running, so a second call goes through the fallback chain instead.
                    pendingLink = null
                    Intent(context, RalmeTiaMain::class.java)
                }

                else -> {
                    // Checks run in order and the first match wins: with hasActivityFeed on, every
                    // other flag is ignored; with shouldLoadBorrower false, the two middle checks
                    // are skipped, so a borrower gets BorrowerDashboardActivity and anyone else
                    // HomeActivity.
                    if (permissions.isFeatureEnabled("hasActivityFeed")) {
                        Intent(context, ActivityFeedActivity::class.java)
                    } else if (permissions.isFeatureEnabled("loan_selection_v2_enabled") && shouldLoadBorrower && permissions.isFeatureEnabled("show_account")) {
                        Intent(context, BorrowerDashboardActivity::class.java)
                    } else if (permissions.isFeatureEnabled("loan_context") && shouldLoadBorrower) {
                        Intent(context, BorrowerContextPickerActivity::class.java)
                    } else if (permissions.isBorrower()) {
                        Intent(context, BorrowerDashboardActivity::class.java)
                    } else {
                        Intent(context, HomeActivity::class.java)
                    }
                }
            }
}
