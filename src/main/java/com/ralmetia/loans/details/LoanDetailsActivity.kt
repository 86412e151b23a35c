/*
 * Shows one loan's details screen in Compose. It reads a LoanKey from the launching intent and
 * closes at once if none is there. It then asks the SylaVioViewModel to load that loan's overview
 * and hands the view model and a Navigator to LoanDetailsNavHost. Navigator turns screen actions
 * into explicit intents for other activities, with guids and flags as extras. Each resume tells
 * the injected HomeMenuViewModel to select the loans bottom-nav item.
 */
package com.ralmetia.loans.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import app.di.ComponentInjector
import app.loan.LoanKey
import app.loan.LoanType
import app.loan2.Borrower
import app.loan2.LoanAppOverview
import app.loan2.SylaVio
import app.ui.theme.AppTheme
import app.ui.theme.ThemedContainer
import contacts.ContactID
import contacts.ContactType
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import javax.inject.Inject
import kotlinx.coroutines.launch
import sylavio.SylaVioViewModel

class LoanDetailsActivity : SNAppCompatActivity() {
    companion object {}
    private val viewModel: SylaVioViewModel by viewModels()
    /**
     * Assigned only in onCreate, before any read. If the activity finishes early it stays unset,
     * and reading it would throw.
     */
    private lateinit var loanID: LoanKey
    @Inject
    lateinit var bottomNavListBuilder: HomeMenuViewModel

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectLoanDetailsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no key extra, the activity finishes and returns before loadOverview and setContent
        // run, so nothing reads the unset loanID.
        intent.getParcelableExtra<LoanKey>("LOAN_DETAILS_ID_ARG")?.let {
            loanID = it
        } ?: run {
            finish()
            return
        }
        // viewModels() keeps the same view model across recreation, but this call runs on every
        // onCreate, so a rotation loads the overview again.
        viewModel.loadOverview(loanID)

        setContent {
            ThemedContainer.ThemedSurface {
                val insets = rememberSystemUiController()
                // Colors the system bars to match the default background of the surface drawn
                // under them.
                insets.setSystemBarsColor(
                    AppTheme.surfaceColors.backgroundDefault
                )

                // Navigator is an inner class, so each instance can start activities and reach
                // this activity's view model and menu builder.
                LoanDetailsNavHost(
                    modifier = Modifier,
                    navController = rememberNavController(),
                    navHelper = Navigator(),
                    viewModel = viewModel,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Manage menu
        lifecycleScope.launch {
            // Runs on every resume, so coming back from any activity opened by Navigator selects
            // the Loans item again.
            bottomNavListBuilder.navigateToDefault(
                BottomNavItem.LoansItem, this@LoanDetailsActivity
            )
        }
    }

    inner class Navigator() {
        fun close() {
            this@LoanDetailsActivity.finish()
        }

        fun openMyLoan(loan: SylaVio) {
            startActivity(Intent(this@LoanDetailsActivity, NewMyLoanActivity::class.java).apply {
                // borrower may be null, so the AppUserGuid extra can be null.
                putExtra("AppUserGuid", loan.borrower?.guid)
                putExtra("loanGuid", loan.guid)
            })
        }

        fun openLoanApp(loanApp: LoanAppOverview) {
            // This local shadows the activity's loanID. It is keyed by the loan app's guid with
            // type LOAN_APP, not by the key this screen was opened with.
            val loanID = LoanKey(LoanType.LOAN_APP, loanApp.guid)
            // The user permission alone chooses between the web 1003 flow and the embedded loan
            // app.
            if (userPermissions.hasPermission("has_mobile_lo_1003_enabled")) {
                val activity = this@LoanDetailsActivity
                activity.startActivity(
                    Intent(activity, LO1003WebActivity::class.java).apply {
                        putExtra(
                            "abstract_loan_id", loanID
                        )
                        putExtra("LO1003_CREDIT_V1_ENABLED", loanApp.allowCreditOrder)
                        // True only when the user has the prequal permission and the loan app
                        // allows prequal.
                        putExtra(
                            "LO1003_PREQUAL_ENABLED",
                            activity.userPermissions.hasPermission("user_has_prequal") && loanApp.allowPrequal
                        )
                        // allowPreApproval is compared with true, so a null value counts as not
                        // allowed.
                        putExtra(
                            "LO1003_PREAPP_ENABLED",
                            activity.userPermissions.hasPermission("user_has_pre_approval") && (loanApp.allowPreApproval == true)
                        )
                        putExtra("LO1003_LOAN_APP_SUBMITTED", loanApp.status.submitted)
                    })

            } else {
                startActivity(Intent(this@LoanDetailsActivity, EmbeddedLoanAppActivity::class.java).apply {
                    putExtra(
                        "abstract_loan_id",
                        loanID
                    )
                    putExtra("phase_number", loanApp.currentPhase)
                    // Opens the embedded app at the phase it reached, with the details flag set to
                    // false.
                    putExtra("IS_LOAN_APP_DETAILS", false)
                })
            }
        }

        fun openMyLoanWithDocs(loan: SylaVio) {
            this@LoanDetailsActivity.startActivity(Intent(this@LoanDetailsActivity, NewMyLoanActivity::class.java).apply {
                putExtra("loanGuid", loan.guid)
                putExtra("AppUserGuid", loan.borrower?.guid)
                // Same extras as openMyLoan, plus requestedDocs set to true.
                putExtra("requestedDocs", true)
            })
        }

        fun openRelatedContacts() {
            val activity = this@LoanDetailsActivity
            activity.startActivity(Intent(activity, RelatedContactsMainActivity::class.java).apply {
                putExtra(
                    "LOAN_GUID",
                    activity.viewModel.loanID.guid
                )
            })
        }

        fun openContact(borrower: Borrower) {
            val activity = this@LoanDetailsActivity
            val intent = Intent(activity, ContactPageActivity::class.java)
            // Borrowers are always opened as APP_USER contacts, keyed by both guid and id.
            intent.putExtra("CONTACT_ID", ContactID(
                contactType = ContactType.APP_USER,
                guid = borrower.guid,
                id = borrower.id
            ))
            activity.startActivity(intent)
        }

        /**
         * Delegates to the injected menu builder.
         */
        fun getBottomNavItems() = bottomNavListBuilder.getMenuItems()
    }
}
