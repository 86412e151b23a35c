package com.ralmetia.borrower.dashboard.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chatCompose.controllers.ChatComposeActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.borrower.BorrowerContext
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import contacts.LOProfile
import app.di.forms.CustomStringsLoader
import app.dashboard.DashboardActionHandler
import app.dashboard.DashboardViewModel
import app.dashboard.showDashboard
import app.dashboard.state.DashboardItem
import databinding.BorrowerDashboardBinding
import app.di.ComponentInjector
import errors.handleError
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan.ActionOption
import app.loan.Assignment2
import app.loan.LoanKey
import app.loan.LoanType
import app.loans.HomeActivityRouter
import app.bridge.BorrowerHomeViewModel
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import androidx.navigation.NavController
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import billing.Billing
import app.profile.ProfileRepository

/**
 * Activity that hosts the borrower dashboard. Its Compose content and a dashboard fragment are set
 * up in onCreate. One-shot routing extras in the launch intent are acted on and then removed
 * there, and onResume restores the bottom tab and the drawer.
 */
class BorrowerDashboardActivity : SNAppCompatActivity() {
    /**
     * Each non-null dashboard item from dispatchComposeClick ends here, including the disclosure
     * assignment that onActivityResult builds.
     */
    @Inject
    lateinit var borrowerDashboardComposeClickHandler: DashboardActionHandler

    /**
     * Read only through partnerLazy, so getCachedProfile runs at most once per activity instance
     * and its first answer, even null, is kept.
     */
    @Inject
    lateinit var loProfileProvider: ProfileRepository

    /**
     * Holds the flag that limits the loan context tip to a single showing.
     */
    @Inject
    lateinit var prefs: AppPreferences

    /**
     * Its menuItems are collected as Compose state, and onResume calls its navigateTo.
     */
    @Inject
    lateinit var bottomNavListBuilder: HomeMenuViewModel

    /**
     * Refreshed from a LaunchedEffect and again on each onResume. Each refresh gets a callback
     * that closes the drawer.
     */
    @Inject
    lateinit var drawerBuilder: BorrowerHomeViewModel

    @Inject
    lateinit var wootricUtils: Billing

    /**
     * Exposed only through newLoanAppConfig.
     */
    @Inject
    lateinit var myLoanActivityResolver: HomeActivityRouter

    @Inject
    lateinit var customResources: CustomStringsLoader

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: BorrowerDashboardBinding

    /**
     * A plain field, not remembered in Compose, so every new activity instance starts with the
     * drawer closed. It is shared by showDashboard, the open in onCreate and the close callbacks.
     */
    private val drawerState = DrawerState(DrawerValue.Closed)

    /**
     * Scoped to this activity, so it outlives configuration changes while the fields above do not.
     */
    val viewModel: DashboardViewModel by viewModels()

    // Loan officer profile, loaded on first use
    private val partnerLazy: LOProfile? by lazy { loProfileProvider.getCachedProfile() }

    /**
     * Registered as a field initializer so the registration happens before the activity starts.
     * Every share result is passed to showOldLoanResult.
     */
    private val shareFlowLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            showOldLoanResult(result)
        }

    // Status bar padding, also handed to the drawer builder from onResume
    private var composeModifier: Modifier = Modifier

    /**
     * Returns the borrower context carried in the launch intent and removes the extra on both
     * paths, so it is consumed by the single call from onCreate.
     */
    private fun readBorrowerContext(): BorrowerContext? {
        val loanKey =
            intent?.extras?.get("borrower_context") as LoanKey?
                ?: run {
                    intent?.removeExtra("borrower_context")
                    return null
                }
        intent?.removeExtra("borrower_context")
        return BorrowerContext(
            contextId = loanKey.guid,
            contextType =
                if (loanKey.loanType == LoanType.LOAN) {
                    BorrowerContext.LoanContextType.LOAN
                } else {
                    BorrowerContext.LoanContextType.LOAN_APP
                },
        )
    }

    private fun showOldLoanResult(result: ActivityResult) {
        // Cancelled or any non-OK share results show nothing.
        if (result.resultCode === RESULT_OK) {
            val title = getString(ResourceIds.shareCompleteTitle)
            val msg = getString(ResourceIds.shareCompleteMessage)
            val data =
                SNUISnackbarDisplayData(
                    header = title,
                    message = msg,
                    snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.OLD,
                )
            viewModel.showSnackbar(SNUISnackbarData(data))
        }
    }

    /**
     * The partner extra is added only when both the cached profile and its partner are non-null;
     * otherwise the share flow starts without it.
     */
    fun launchUnifiedShare() {
        val intent = Intent(this, UnifiedShareFlowActivity::class.java)
        getPartner()?.partner?.let { p ->
            intent.putExtra("partner", p)
        }
        shareFlowLauncher.launch(intent)
    }

    fun openAssignment(assignment: Assignment2) {
        viewModel.setSelectedFilter(assignment)
    }

    /**
     * Called from onCreate and onNewIntent with the assignment_guid extra.
     */
    fun openAssignmentByGuid(guid: String) {
        viewModel.setDashboardFilter(guid)
    }

    /**
     * Called from onCreate and onNewIntent with the folder_guid extra.
     */
    fun openFolderByGuid(folderGuid: String) {
        viewModel.setPendingDocuments(folderGuid)
    }

    override fun setupComponent(appComponent: ComponentInjector) = appComponent.injectBorrowerDashboardActivity(this)

    fun addDisposable2(disposable: Disposable) = addToViewModel(disposable)

    /**
     * A null action is ignored. The nav controller may be null, as in the call from
     * onActivityResult.
     */
    fun dispatchComposeClick(
        action: DashboardItem?,
        overlaySectionNav: NavController?,
    ) {
        action ?: return
        borrowerDashboardComposeClickHandler.onItemClicked(this, action, overlaySectionNav)
    }

    fun getCurrentContextKey(): String = viewModel.getLoanDocFolderGuid()

    fun getPartner(): LOProfile? = partnerLazy

    /**
     * Handles results of activities started the older way, not through shareFlowLauncher. Any
     * RESULT_OK, whatever the requestCode, dispatches a disclosure assignment, even when the
     * assignment extra is missing.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // the user has chosen to start an assignment
        if (resultCode == RESULT_OK) {
            val assignment = data?.getParcelableExtra<Assignment2?>("assignment")
            val selection = data?.getParcelableExtra<ActionOption?>("actionOption")
            // When both extras are present, the chosen option replaces the assignment's options.
            // For example, an assignment offering three options and a selection X ends up with
            // options [X].
            if (selection != null && assignment != null) assignment.actionOptions = listOf(selection)
            val action = DashboardItem.StartDisclosureAssignment(action = "startDisclosureAssignment", assignment = assignment)
            dispatchComposeClick(action, null)
        }
    }

    override fun onBackPressed() {
        // While the view model reports folders, back clears the filters and keeps the activity
        // open. Only otherwise does the default back handling run.
        if (viewModel.hasFolders()) {
            viewModel.resetFilters()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, which is why the status bar padding below is
        // needed.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        wootricUtils.setup(this)
        binding = BorrowerDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.composeView.setContent {
            val menuItems by bottomNavListBuilder.menuItems.collectAsState()
            val scope = rememberCoroutineScope()
            // Reassigned on every recomposition of this content. The effect below restarts only
            // when the new modifier is not equal to its previous key.
            composeModifier =
                Modifier
                    .padding(
                        WindowInsets.statusBars.asPaddingValues(),
                    )
                    // activity layout includes ui behind the status bar
            LaunchedEffect(composeModifier) {
                // The close callback uses the composition's scope because DrawerState.close
                // suspends.
                drawerBuilder.refresh(this@BorrowerDashboardActivity, composeModifier) {
                    scope.launch {
                        drawerState.close()
                    }
                }
            }
            // Menu items are passed as a lambda, so the state is read where showDashboard uses it.
            showDashboard(
                borrowerActivity = this@BorrowerDashboardActivity,
                viewModel,
                userPermissions,
                customResources,
                { menuItems },
                drawerState,
                drawerBuilder,
            )
        }

        // Set the dashboard fragment
        val newFragment = BorrowerDashboardFragment.createInstance()
        // Runs on every onCreate, recreation included, and replace swaps out whatever fragment the
        // container already holds.
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds3.fragmentContainer, newFragment, "BorrowerDashboardComposeFragment")
            .commit()

        // A missing or blank message shows no snackbar, so the empty-string fallback below is
        // never shown.
        if (!intent.getStringExtra("show_context_changed").isNullOrBlank()) {
            // "Loan context changed" snackbar
            val msg = intent.getStringExtra("show_context_changed") ?: ""
            val data =
                SNUISnackbarDisplayData(
                    message = msg,
                    showCloseIcon = true,
                    snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.INFO,
                )
            viewModel.showSnackbar(SNUISnackbarData(data))
        }
        intent.removeExtra("show_context_changed")
        // Handle intent to show loan context tip
        if (intent.getBooleanExtra("FROM_CONTEXT_PICKER", false)) {
            // The tip needs the flag still unset and the loan_context feature enabled, and the
            // flag is set right after showing. The pending refresh is requested whenever the extra
            // is true, tip or not.
            if (!prefs.getFlag(BoolPref.HAS_SEEN_LOAN_CONTEXT_TIP) && userPermissions.isFeatureEnabled("loan_context")) {
                val msg = getString(ResourceIds.loanContextTip)
                val tipData =
                    SNUISnackbarDisplayData(
                        message = msg,
                        showCloseIcon = true,
                        snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.INFO,
                    )
                viewModel.showSnackbar(SNUISnackbarData(tipData))
                prefs.setFlag(BoolPref.HAS_SEEN_LOAN_CONTEXT_TIP, true)
            }
            viewModel.setPendingRefresh(true)
        }
        intent.removeExtra("FROM_CONTEXT_PICKER")
        if (intent.getBooleanExtra("FROM_LOAN_DOC_FOLDER", false)) {
            // Opening the drawer suspends, so it runs in the lifecycle scope.
            lifecycleScope.launch {
                drawerState.open()
            }
        }
        intent.removeExtra("FROM_LOAN_DOC_FOLDER")
        // Unlike onNewIntent, which skips blank assignment guids, these checks pass an empty
        // string through to the view model.
        if (intent.getStringExtra("folder_guid") != null) {
            openFolderByGuid(intent.getStringExtra("folder_guid") ?: "")
        }
        intent.removeExtra("folder_guid")
        if (intent.getStringExtra("assignment_guid") != null) {
            openAssignmentByGuid(intent.getStringExtra("assignment_guid") ?: "")
        }
        intent.removeExtra("assignment_guid")
        // A null context is passed when the intent carried no loan key. Drafts load after the
        // context is set.
        viewModel.setCurrentBorrowerContext(readBorrowerContext())
        viewModel.loadDrafts()
    }

    /**
     * Only the folder and assignment extras of a later intent are handled. Without a setIntent
     * call, getIntent still returns the launch intent.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        if (newIntent?.getStringExtra("folder_guid") != null) {
            openFolderByGuid(newIntent.getStringExtra("folder_guid") ?: "")
        }
        newIntent?.removeExtra("folder_guid")
        if (!newIntent?.getStringExtra("assignment_guid").isNullOrBlank()) {
            openAssignmentByGuid(newIntent?.getStringExtra("assignment_guid") ?: "")
        }
        newIntent?.removeExtra("assignment_guid")
    }

    override fun onResume() {
        super.onResume()
        // Restore the bottom nav tab and the drawer, then refresh the dashboard once drafts have loaded
        lifecycleScope.launch {
            // With an active loan and borrower_home_page_refresh off, the My Loan tab opens. With
            // the flag on, or with no active loan, the Home tab opens.
            val bottomNavTab =
                if (userPermissions.hasActiveLoan() && !userPermissions.isFeatureEnabled("borrower_home_page_refresh")) {
                    BottomNavItem.MyLoanItem
                } else {
                    BottomNavItem.HomeItem
                }
            bottomNavListBuilder.navigateTo(bottomNavTab, this@BorrowerDashboardActivity, skipPreMenu = true)
            drawerBuilder.refresh(this@BorrowerDashboardActivity, composeModifier) {
                // Launched as a child of the surrounding lifecycleScope coroutine, because closing
                // the drawer suspends.
                launch {
                    drawerState.close()
                }
            }
            // Reads the drafts once rather than observing them. If drafts are still loading on
            // this resume, or the list is empty, or an item is selected, no refresh happens.
            viewModel.draftsFlow.value.let { drafts ->
                if (!drafts.loading && !drafts.initialLoading && drafts.dashboardItems.isNotEmpty()) {
                    if (viewModel.dashboardFlow.value.selectedItem == null) {
                        viewModel.refreshDashboard()
                    }
                }
            }
        }
    }

    fun showError(e: Throwable) {
        // Passes the throwable to handleError together with the errorLogger inherited from the
        // base activity.
        handleError(errorLogger, e)
    }

    /** What the new loan application dialog starts the application with. */
    val newLoanAppConfig: HomeActivityRouter
        get() = myLoanActivityResolver

    /**
     * Opens the destination a deep link names, when the dashboard's navigation has one for it;
     * other links are left alone.
     */
    fun handleDeepLink(link: String?, navController: NavController) {
        // Null or blank links return before parsing.
        if (link.isNullOrBlank()) return
        val uri = Uri.parse(link)
        if (navController.graph.hasDeepLink(uri)) {
            navController.navigate(uri)
        }
    }

    /** Opens the chat with the loan team, in the chat screen the account's flags choose. */
    fun openChat() {
        // With contextual_chat_new_ui_mobile enabled the Compose chat screen opens; otherwise the
        // older ChatActivity opens.
        val chatClass: Class<*> = if (userPermissions.isFeatureEnabled("contextual_chat_new_ui_mobile")) {
            ChatComposeActivity::class.java
        } else {
            ChatActivity::class.java
        }
        startActivity(Intent(this, chatClass))
    }

    companion object {}
}
