/*
 * Hosts the credit report flow for one loan: it reads a loan key from the launching intent, hands
 * it to a shared CreditReportViewModel, and uses the first order status it observes to choose
 * where the navigation graph starts. After that the NavController drives screen changes, and a
 * destination listener sets the shared title bar and shows or hides the content container for each
 * screen. A loading flag from the view model shows and dismisses a progress dialog. The view model
 * must have its loan key before the order status can choose the start screen.
 */
package com.ralmetia.creditV2.controllers

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.ComponentInjector
import app.loan.LoanKey
import app.ui.util.DateFormatter
import app.ui.util.hide
import app.ui.util.observeOnce
import app.ui.util.parse
import app.ui.util.show
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import databinding.CreditActivityBinding
import lending.BorrowerAuthorizationState
import lending.CreditState
import java.util.Locale

class CreditActivityV2 : SNAppCompatActivity() {

    private val viewModel: CreditReportViewModel by viewModels()

    private lateinit var navController: NavController

    /**
     * Holds the most recently created progress dialog, which a later false loading value
     * dismisses.
     */
    var progressDialog: SNProgressDialog? = null

    private lateinit var binding: CreditActivityBinding

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectCreditActivityV2(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CreditActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Builds the toolbar with an empty title, and its back action goes through the activity's
        // normal back handling.
        createPermissionHelper().withTitle("")
            .withBackAction { onBackPressed() }
            .build()

        applyStatusBarStyle()

        // Each extra is cast with as?, so a missing extra or one of another type gives null; the
        // loan id wins over the loan application id when both are present.
        val loanId = intent.extras?.get("CREDIT_LOAN_ID") as? LoanKey
        val loanAppId = intent.extras?.get("CREDIT_LOAN_APP_ID") as? LoanKey
        val loanKey: LoanKey? = loanId ?: loanAppId
        if(loanKey != null) {
            viewModel.setLoanID(loanKey)
        } else {
            onMissingLoanId()
        }
        navController = (supportFragmentManager.findFragmentById(R.id.credit_fragment_host) as NavHostFragment).navController
        // The start destination is set before the graph is assigned, because assigning a graph to
        // a NavController navigates to its start destination at once.
        viewModel.orderStatus.observeOnce(this) { creditState ->
            // Start the credit flow at the screen that matches the current order status
            val navGraph = navController.navInflater.inflate(R.navigation.credit_nav_graph)
            navGraph.setStartDestination(getStateTitleRes(creditState))
            navController.graph = navGraph
        }
        binding.content.closeButton.show()
        binding.content.errorInclude.root.hide()
        binding.content.titleView.typeface = ResourcesCompat.getFont(this, R.font.roboto_medium)
        // Matches on the destination's label string, so a destination whose label is not listed
        // keeps the title and container state of the screen before it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.label) {
                "CreditAuthBorrowerSelectionFragment" -> {
                    binding.content.titleView.text = getString(R.string.credit_h1_consent)
                    binding.content.contentContainer.show()
                }
                "CreditRequestAuthFragment" -> {
                    binding.content.titleView.text = getString(R.string.credit_h1_consent)
                    binding.content.contentContainer.show()
                }
                "CreditMethodOfAuthFragment" -> {
                    binding.content.titleView.text = getString(R.string.credit_h1_consent)
                    binding.content.contentContainer.show()
                }
                "CreditChooseReportTypeFragment" -> {
                    binding.content.titleView.text = getString(R.string.credit_h1_report_type_select)
                    binding.content.contentContainer.show()
                }
                "CreditOrderCreditFragment" -> {
                    // Fills the format string with the view model's description text, its first
                    // letter capitalized in the default locale.
                    binding.content.titleView.text = String.format(getString(R.string.credit_h1_report_request), viewModel.descriptionText.capitalize(Locale.getDefault()))
                    binding.content.contentContainer.show()
                }
                "CreditErrorFragment" -> {
                    binding.content.titleView.text = ""
                    binding.content.contentContainer.hide()
                }
                "CreditOrderPendingFragment" -> {
                    // Hides the container but leaves the title text as it was on the previous
                    // screen.
                    binding.content.contentContainer.hide()
                }
                "CreditReportsFragment" -> {
                    binding.content.titleView.text = getString(R.string.credit_h1_report_results)
                    binding.content.contentContainer.show()
                }
                "CreditPreviousReportsListFragment" -> {
                    binding.content.titleView.text = getString(R.string.credit_h1_previous_reports)
                    binding.content.contentContainer.show()
                }
                "CreditPreviousReportFragment" -> {
                    // Titles the screen with the submission date of the consent held in the view
                    // model, formatted as a date.
                    binding.content.titleView.text = DateFormatter.format(viewModel.consentSent.value?.dateSubmitted.parse())
                    binding.content.contentContainer.show()
                }
                "CreditOrderFailedFragment" -> {
                    binding.content.titleView.text = getString(R.string.credit_h1_status_failed)
                    binding.content.contentContainer.show()
                }
            }
        }
        // Every true value creates and shows a new dialog under the same tag, and every false
        // value dismisses only the dialog stored last.
        viewModel.loading.observe(this) {
            if (it) {
                progressDialog = SNProgressDialog.factory.create()
                progressDialog?.show(supportFragmentManager, "SNPROGRESS")
            } else {
                progressDialog?.dismiss()
            }
        }
        binding.content.closeButton.setOnClickListener {
            finish()
        }
    }

    /**
     * Returns false while the borrower list has not loaded, but an empty list counts as all
     * authorized, because all() is true on an empty list.
     */
    private fun areAllAuthorized(): Boolean {
        val borrowers = viewModel.borrowersLive.value ?: return false
        return borrowers.all { it.authorizationState == BorrowerAuthorizationState.AUTHORIZED }
    }

    /**
     * Returns a navigation destination id, not a string resource, and picks it from the credit
     * state and, before ordering, from borrower authorization and the selected report types.
     */
    private fun getStateTitleRes(creditState: CreditState?): Int {
        return when (creditState) {
            CreditState.NOT_ORDERED -> {
                if (areAllAuthorized()) {
                    val consentTypes = viewModel.creditReportTypes
                    // If every report type is selected, the flow starts at the authorize-all
                    // screen; otherwise the first selected type sets the consent wording. For
                    // example, SOFT true and HARD false leads to the soft pull description and
                    // credit_info_auth.
                    if(consentTypes.all { option -> option.value == true }) {
                        R.id.authorizeAllSelection
                    } else {
                        val picked = consentTypes.filter { it.value == true }
                        // first() needs at least one type to be selected; if none is, it throws.
                        val chosen = picked.keys.first()
                        val consentMessage = when(chosen) {
                            CreditReportViewModel.Companion.ConsentLevel.SOFT -> getString(R.string.credit_label_soft_credit_pull_description)
                            CreditReportViewModel.Companion.ConsentLevel.HARD -> getString(R.string.credit_label_hard_credit_pull_description)
                        }
                        // Stores the chosen wording in the view model before the destination id is
                        // returned, so it is in place when the graph starts at the info screen.
                        viewModel.setConsentText(consentMessage)
                        R.id.credit_info_auth
                    }
                } else {
                    R.id.credit_auth_select_auth_borrower
                }
            }
            CreditState.AUTHORIZATION_PENDING -> {
                R.id.credit_auth_select_auth_borrower
            }
            // Both ordered states wait on the same checking screen, and both received states below
            // open the report screen.
            CreditState.HARD_ORDERED -> {
                R.id.checkingInformationScreen
            }
            CreditState.SOFT_ORDERED -> {
                R.id.checkingInformationScreen
            }
            CreditState.UNKNOWN_ERROR_RECEIVED -> {
                R.id.errorScreen
            }
            CreditState.SOFT_RECEIVED -> {
                R.id.creditReportScreen
            }
            CreditState.HARD_RECEIVED -> {
                R.id.creditReportScreen
            }
            CreditState.SYSTEM_ERROR_RECEIVED -> {
                R.id.errorScreen
            }
            CreditState.UNKNOWN__ -> TODO()
            null -> TODO()
            // The states added since (no results, report with errors) open the error screen.
            else -> R.id.errorScreen
        }
    }

    private fun onMissingLoanId() {
        TODO("Not yet implemented")
    }

    /**
     * On API 30 and later only the status bar is styled through the insets controller; older
     * versions also color the navigation bar and set light bar flags on the decor view.
     */
    private fun applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.toolbarBg)
            window.insetsController?.setSystemBarsAppearance(CreditActivityV2.LIGHT_STATUS_BAR_FLAG, CreditActivityV2.LIGHT_STATUS_BAR_FLAG)
        } else {
            window.statusBarColor = ContextCompat.getColor(this, R.color.toolbarBg)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.toolbarBg)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    companion object {
        /**
         * Passed as both the appearance and the mask, so only this bit of the system bar
         * appearance changes.
         */
        private const val LIGHT_STATUS_BAR_FLAG = (1 shl 3)
    }
}
