/*
 * Displays one loan application. On each resume it loads the application and its form from the
 * injected LoanAppManager. The application goes into LoanAppViewModel and the form into
 * LoanAppReviewViewModel, and an observer on the former redraws the header. When the application
 * requires a passcode and passcodes are enabled, a passcode screen must succeed before any data is
 * shown; authResult and requestingAuth track that round trip and survive recreation through the
 * saved state. The header's navigation button opens a popup of actions allowed by the
 * application's flags, and the review fragment calls back through the listener methods to reload,
 * rebind or open a phase.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import app.auth2.AuthUtils
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment
import contacts.ContactType
import app.data.loans.LoanAppManager
import databinding.ActivityLoanAppDetailsBinding
import app.di.ComponentInjector
import javax.inject.Inject
import listeners.LoanAppListener
import app.loan.LoanApp
import app.loan.LoanAppViewModel
import app.loan.LoanAppResponse as LoanAppWithForm
import app.loan.LoanKey
import app.model.LoanAppReviewViewModel
import app.prefs.AppPreferences
import app.graphql.AnimRes
import app.graphql.ResourceIds
import resources.ViewIds
import ui.review.list.DocEventListener
import app.ui.util.StringUtils
import app.ui.util.hide
import app.ui.util.setColorScheme
import app.ui.util.show
import app.ui.util.showShortToastText

class LoanAppDetailsActivity : SNAppCompatActivity(), LoanAppListener, ReturnLoanAppDialog.ReturnLoanAppDialogListener, DocEventListener {

    companion object {}

    /**
     * Taken from the launching intent in onCreate and used for every load, the review fragment,
     * the return dialog and the embedded editor.
     */
    private lateinit var loanAppId: LoanKey
    private lateinit var binding: ActivityLoanAppDetailsBinding
    /**
     * True once the passcode screen returned RESULT_OK; while false, loading an application that
     * needs a passcode opens the passcode screen instead of showing the data.
     */
    private var authResult = false
    /**
     * Set while the passcode screen is open, so repeated loads from resume or swipe refresh launch
     * it only once.
     */
    private var requestingAuth = false

    @Inject
    lateinit var tracker: AppPreferences

    @Inject
    lateinit var authUtils: AuthUtils

    private val reviewViewModel: LoanAppReviewViewModel by viewModels()

    private val loanAppViewModel: LoanAppViewModel by viewModels()

    /**
     * The subscription is registered through addDisposable, and errors go to handleLoadError. When
     * the passcode gate applies, the refresh spinner keeps running and neither view model is
     * updated, so nothing is shown until onActivityResult reloads.
     */
    private fun loadLoanApp(showProgress: Boolean) {
        addDisposable(repo.loadLoanAppWithForm(loanAppId, showProgress)
                .subscribe({ result: LoanAppWithForm ->
                    if (!authResult && result.loanApp.requirePasscode && authUtils.isPasscodeEnabled()) {
                        requestAuthentication()
                    } else {
                        binding.swipeContainer.isRefreshing = false
                        // Setting the application fires the observer registered in onCreate, which
                        // calls bindLoanApp.
                        loanAppViewModel.setCurrentLoanApp(result.loanApp)
                        reviewViewModel.setForm(result.form)
                    }
                }, ::handleLoadError))
    }

    @Inject
    lateinit var repo: LoanAppManager

    private fun requestAuthentication() {
        // Does nothing while a passcode request is still open.
        if (!requestingAuth) {
            requestingAuth = true
            val intent = Intent(this, PasscodeActivity::class.java)
            intent.putExtra("initialAuthenticationState", PasscodeActivity.AuthenticationState.AUTHENTICATION_REQUIRED.name)
            intent.putExtra("authenticationResolve", 2)
            // Request code 33 identifies the passcode result in onActivityResult
            startActivityForResult(intent, 33)
        }
    }

    /**
     * Only items whose flags are set on this snapshot are added, so an application with none of
     * allowEdit, allowReturn, allowCreditOrder or hasCreditReports pops up an empty menu. Item ids
     * 11, 12, 14 and 15 link each added entry to its branch in the click listener.
     */
    private fun showOptionsMenu(view: View, app: LoanApp) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Edit opens the first phase through openPhase, which applies its isLoading check.
                11 -> openPhase(0, 0)
                12 -> ReturnLoanAppDialog.LAUNCHER.create(loanAppId).show(supportFragmentManager, "ReturnLoanAppDialog")
                14 -> {
                    val intent = Intent(this, CreditOrderActivity::class.java)
                    // Both credit screens receive app.status under the abstract_loan_id key.
                    intent.putExtra("abstract_loan_id", app.status)
                    startActivity(intent)
                }

                15 -> {
                    val intent = Intent(this@LoanAppDetailsActivity, CreditReportsActivity::class.java)
                    intent.putExtra("ALLOW_ORDER", app.allowCreditOrder)
                    intent.putExtra("abstract_loan_id", app.status)
                    startActivity(intent)
                }

                else -> {}
            }
            // Every click, including unknown ids, is reported as handled.
            true
        }
        if (app.allowEdit) {
            popupMenu.menu.add(Menu.NONE, 11, Menu.NONE,
                    this.getString(ResourceIds.editLoanApp))
        }
        if (app.allowReturn) {
            popupMenu.menu.add(Menu.NONE, 12, Menu.NONE,
                    this.getString(ResourceIds.returnLoanApp))
        }
        if (app.allowCreditOrder) {
            popupMenu.menu.add(Menu.NONE, 14, Menu.NONE,
                    this.getString(ResourceIds.orderCredit))
        }
        if (app.hasCreditReports) {
            popupMenu.menu.add(Menu.NONE, 15, Menu.NONE, this.getString(ResourceIds.viewCreditReports))
        }
        popupMenu.show()
    }

    /**
     * Runs for each non-null application the observer delivers. The navigation listener captures
     * this app, so the popup follows the flags of the most recent bind.
     */
    private fun bindLoanApp(app: LoanApp) {
        show(binding.header)
        setNavigationClickListener { view -> showOptionsMenu(view, app) }
        val loanInfo = StringUtils.resolveStringResource(app.validName, this)
        // An empty resolved name hides the title instead of showing blank text.
        if (loanInfo.isNotEmpty()) {
            binding.titleText.text = loanInfo
        } else {
            hide(binding.titleText)
        }
        val appStatus = app.statusLabel
        if (appStatus.isNotEmpty()) {
            binding.subtitleText.text = appStatus
        } else {
            hide(binding.subtitleText)
        }
        // Without repayment info the header is not clickable and its arrow is hidden.
        if (app.repaymentInfo == null) {
            hide(binding.contactArrow)
            binding.header.setOnClickListener(null)
        } else {
            show(binding.contactArrow)
            binding.header.setOnClickListener { v ->
                if (userPermissions.isFeatureEnabled("show_snui_v1_mobile_contact_pages") && (!userPermissions.isAppUser() || app.repaymentInfo?.contactID?.contactType !== ContactType.APP_USER)) {
                    val intent = Intent(this@LoanAppDetailsActivity, ContactPageActivity::class.java)
                    intent.putExtra("CONTACT_ID", app.repaymentInfo?.contactID)
                    startActivity(intent)
                } else {
                    ContactBottomSheet.newInstance(app.repaymentInfo!!.contactID).show(supportFragmentManager, "ContactBottomSheet")
                }
            }
        }
    }

    /**
     * Also serves as the error branch of loadLoanApp; it stops the spinner before passing the
     * error to the shared handleError.
     */
    fun handleLoadError(e: Throwable) {
        binding.swipeContainer.isRefreshing = false
        handleError(e)
    }

    override fun setupComponent(component: ComponentInjector) {
        // Hands this activity to the component so repo, tracker and authUtils get filled.
        component.injectLoanAppDetailsActivity(this)
    }

    override fun onRevisionRequested(app: LoanApp) {
        // Updating the view model rebinds the header through the observer from onCreate.
        loanAppViewModel.setCurrentLoanApp(app)
    }

    override fun onLoanAppRefresh(showProgress: Boolean) {
        loadLoanApp(showProgress)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 33, the passcode screen, is handled here. Success marks the session as
        // authenticated and reloads without the progress flag; any other result closes this
        // screen, so the data is never shown without a passed passcode.
        if (requestCode == 33) {
            requestingAuth = false
            if (resultCode == RESULT_OK) {
                authResult = true
                loadLoanApp(false)
            } else {
                authResult = false
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoanAppDetailsBinding.inflate(layoutInflater)
        overridePendingTransition(AnimRes.activityEnter, AnimRes.activityExit)
        setContentView(binding.root)
        // Keep loan details out of screenshots and the recent-apps preview
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Without a LoanKey extra, onCreate returns here, before the refresh listener, review
        // fragment and observer are set up.
        val appId = intent.getParcelableExtra<LoanKey>("abstract_loan_id") ?: return
        loanAppId = appId
        createPermissionHelper().reset().title(ResourceIds.loanAppDetailsTitle).build()
        hide(binding.header)
        show(binding.toolbarLayout.toolbar)
        // On recreation the saved key replaces the intent's key only when the intent's key has no
        // guid. The passcode flags are restored so a passed passcode is not asked for again and an
        // open request is not duplicated.
        if (savedInstanceState != null) {
            if (!loanAppId.hasGuid()) {
                loanAppId = savedInstanceState.getParcelable<LoanKey>("abstract_loan_id") ?: loanAppId
            }
            authResult = savedInstanceState.getBoolean("auth_result", false)
            requestingAuth = savedInstanceState.getBoolean("requesting_auth", false)
        }
        setColorScheme(binding.swipeContainer)
        // A pull-to-refresh loads with the progress flag set.
        binding.swipeContainer.setOnRefreshListener { loadLoanApp(true) }
        val reviewFragment = LoanAppReviewFragment.newInstance(loanAppId)
        supportFragmentManager.beginTransaction().replace(ViewIds.reviewFragmentContainer, reviewFragment, "LoanAppReviewFragment").commit()
        // Null values are ignored, so the header stays hidden until a loaded application arrives.
        loanAppViewModel.observeCurrentLoanApp(this) { app -> app?.let { bindLoanApp(it) } }
    }

    public override fun onResume() {
        super.onResume()
        // The spinner starts here and is stopped by the load's success or error branch, unless the
        // passcode gate intervenes.
        binding.swipeContainer.isRefreshing = true
        loadLoanApp(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These three keys are the ones read back in onCreate.
        outState.putBoolean("auth_result", authResult)
        outState.putBoolean("requesting_auth", requestingAuth)
        outState.putParcelable("abstract_loan_id", loanAppId)
        super.onSaveInstanceState(outState)
    }

    override fun openPhase(phase: Int?, page: Int) {
        // The embedded editor opens only while loanAppViewModel.isLoading is true; otherwise a
        // short toast shows the unavailable message. A null phase leaves out the phase_number
        // extra.
        if (loanAppViewModel.isLoading) {
            val intent = Intent(this@LoanAppDetailsActivity, EmbeddedLoanAppActivity::class.java)
            if (phase != null) {
                intent.putExtra("phase_number", phase)
            }
            intent.putExtra("abstract_loan_id", loanAppId)
            this@LoanAppDetailsActivity.startActivity(intent)
        } else {
            val message = getString(ResourceIds.loanAppUnavailable)
            showShortToastText(this, message)
        }
    }
}
