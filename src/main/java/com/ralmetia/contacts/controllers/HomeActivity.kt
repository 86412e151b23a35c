/*
 * Runs the signed-in user's home screen, which holds the header image, profile card, quick links,
 * side drawer, Compose bottom bar and an optional loan-application button. onResume turns the
 * spinner on, fetches the profile and passes it to bindProfile, which fills every view.
 * Pull-to-refresh goes through refreshProfile, and the view model's events drive
 * handleContextCheck. A true event refreshes the session and then reloads the profile; a false one
 * shows a blocking error dialog that leads to the context picker. The intent flags initialLoad and
 * showSharePopup are each used up once, and the share flow reports back through request code 123.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.auth2.UserPermissions
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import billing.Billing
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import app.format.isDark
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import contacts.ContactItem
import contacts.ListItem
import contacts.LOProfile
import app.borrower.BorrowerContext
import dagger.Lazy
import databinding.ActivityHomeBinding
import app.di.ComponentInjector
import app.ui.util.setColorScheme as applyRefreshColors
import app.ui.util.gone
import extensions.isDemoSession
import app.ui.util.isNetworkAvailable
import extensions.isPreviewMode
import extensions.noConnectionMessage
import app.ui.util.initSideNav as setupDrawer
import app.ui.util.bindLoanOfficerInfo as setupDrawerHeader
import app.ui.util.visible
import icons.R as IconsR
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.di.forms.CustomStringsLoader
import app.loan.LoanKey
import app.loan.LoanType
import components.BottomNavBar
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.profile.ProfileSectionBuilder
import app.profile.LinkRepository
import app.profile.ProfileRepository
import resources.R
import app.auth2.SessionRepository
import app.contacts3.ShareRequest
import app.ui3.SnackbarStyler
import app.ui.theme.AppTheme
import app.ui.theme.ThemedContainer
import app.loans.HomeActivityRouter
import app.loans.ImageLoader
import app.loans.RefreshCoordinator
import app.loans.ScreenshotCache
import app.loans.SettingsRegistry
import app.loans.ShortcutCreator
import app.contacts.LoanStatusViewModel

class HomeActivity : SNAppCompatActivity() {

    companion object {}

    /**
     * Set in onCreate and used by nearly every other method, so none of them may run before
     * onCreate.
     */
    private lateinit var binding: ActivityHomeBinding

    @Inject
    lateinit var contactsHelper: SettingsRegistry
    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var contextLinker: ScreenshotCache

    @Inject
    lateinit var myLoanActivityResolver: HomeActivityRouter
    @Inject
    lateinit var shortcutUtils: ShortcutCreator
    @Inject
    lateinit var picassoUtils: ImageLoader
    @Inject
    lateinit var linkUtils: LinkRepository
    @Inject
    lateinit var contactsStore: CustomStringsLoader
    /**
     * Resolved with get() only inside loadUserData, so nothing is fetched from it unless a refresh
     * reaches that path.
     */
    @Inject
    lateinit var sessionUtils: Lazy<SessionRepository>
    @Inject
    lateinit var updater: Lazy<RefreshCoordinator>
    @Inject
    lateinit var wootricUtils: Billing
    @Inject
    lateinit var homeUtils: ProfileSectionBuilder
    @Inject
    lateinit var prefs: AppPreferences
    @Inject
    lateinit var bottomNavListBuilder: HomeMenuViewModel

    private val viewModel: LoanStatusViewModel by viewModels()

    /**
     * Set true only after loadAfterLogin has bound a profile.
     */
    private var profileLoaded = false

    /**
     * Stays true until shortcut creation succeeds, so each bindProfile tries again until then.
     */
    private var initialLoad = false

    /**
     * Cleared just before the share flow opens, so a later refresh does not open it a second time.
     */
    private var showSharePopup = false

    /** The side menu: refreshMenu rebuilds it for the signed-in user, lockMenu keeps the drawer closed. */
    private val menuHelper = object {
        fun refreshMenu() = setupDrawer()
        fun lockMenu() = binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /** Gives a ComposeView this activity as its lifecycle and saved-state owner before content is set. */
    private val composeUtils = object {
        fun setUp(view: ComposeView) {
            // The composition finds these owners through the view tree;
            // DisposeOnViewTreeLifecycleDestroyed in setupBottomNav needs the lifecycle owner set
            // here.
            view.setViewTreeLifecycleOwner(this@HomeActivity)
            view.setViewTreeSavedStateRegistryOwner(this@HomeActivity)
        }
    }

    /** A failed load: the spinner stops and the user sees the error message, which is logged. */
    override fun handleError(e: Throwable?) {
        // Shared by the onResume, loadUserData and loadAfterLogin subscriptions, so any failed
        // load stops the spinner.
        binding.swipeRefreshLayout.isRefreshing = false
        logError(e)
    }

    /** The signed-in user the home screen shows. */
    private fun getSession(): UserPermissions.User? = userPermissions.currentUser()

    override fun setupComponent(appComponent: ComponentInjector) {
        // Fills the @Inject fields above, which onCreate already uses, for example
        // wootricUtils.start.
        appComponent.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the request code openShareFlow passes, and RESULT_OK shows a success snackbar for
        // 5000 ms. The safe calls mean a null snackbar shows nothing.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            val snackbar = SnackbarStyler.makeStyled(binding.homeMainLayout, getString(R.string.share_success))
            snackbar?.setAction(getString(R.string.action_dismiss)) {
                snackbar.dismiss()
            }
                ?.setDuration(5000)?.show()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The drawer is built before any profile arrives and is built again in setupFeedMode after
        // each bind.
        menuHelper.refreshMenu()
        initialLoad = intent.getBooleanExtra("initialLoad", false)
        // A missing extras array gives false, and so does an array without the share marker.
        showSharePopup = intent.getStringArrayExtra("APP_SHORTCUT_EXTRAS")?.contains("APP_SHORTCUT_SHARE_POPUP") ?: false

        binding.swipeRefreshLayout.applyRefreshColors()
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshProfile()
        }
        // setupFeedMode calls this again on every bind, which replaces the Compose content.
        setupBottomNav()
        wootricUtils.start(this)

        // A blank title hides the button container, and any other title shows it.
        viewModel.statusLiveData.observe(this) {
            showLoanAppButton(it)
        }
        viewModel.getEvents().observe(this) {
            handleContextCheck(it)
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Runs in lifecycleScope, so it is cancelled with the activity; it fills navItems with
            // the home item selected.
            bottomNavListBuilder.build(BottomNavItem.HomeItem, this@HomeActivity, true)
        }
        binding.swipeRefreshLayout.setRefreshing(true)
        if (userPermissions.isLoggedIn() && userPermissions.hasFeature("loan_context")) {
            // Removing first keeps repeated resumes from stacking observers, each of which would
            // call openLoanDetail.
            viewModel.loanLiveData.removeObservers(this)
            viewModel.loanLiveData.observe(this) {
                openLoanDetail(it)
            }
        }

        // The third callback hides the spinner on completion, so the spinner also stops when no
        // profile is emitted.
        addDisposable(
            profileProvider.getProfile(true)
                .subscribe(
                    { bindProfile(it) },
                    { handleError(it) },
                    { hideRefreshSpinner() }
                )
        )
    }

    override fun onStart() {
        super.onStart()
        homeUtils.updateSession(getSession())
        // The Custom Tabs service is bound on the first link tap, not on every start of the home
        homeUtils.setLinkSource(Single.defer { getCustomTabsReady() }.map { it })
    }

    private fun handleContextCheck(event: Boolean) {
        // The dialog cannot be cancelled, so the OK button is the only way out, and it opens the
        // context picker.
        if (event) loadUserData()
        else {
            binding.swipeRefreshLayout.setRefreshing(false)
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_error))
                .setMessage(getString(R.string.message_error))
                .setPositiveButton(getString(R.string.action_ok)) { _, _ ->
                    openContextPicker()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun openContextPicker() {
        startActivity(Intent(this, BorrowerContextPickerActivity::class.java))
    }

    private fun openLoanDetail(loanContext: BorrowerContext?) {
        // A null context is ignored. LOAN passes loanId, LOAN_APP passes loanAppId, and any other
        // type selects with no arguments.
        if (loanContext == null) return
        when (loanContext.type) {
            BorrowerContext.LoanContextType.LOAN -> viewModel.selectLoanContext(loanId = loanContext.id)
            BorrowerContext.LoanContextType.LOAN_APP -> viewModel.selectLoanContext(loanAppId = loanContext.id)
            else -> viewModel.selectLoanContext()
        }
    }

    /**
     * Public pass-through so code holding this activity can hand subscriptions to addDisposable.
     */
    fun addDisposable4(disposable: Disposable?) {
        addDisposable(disposable)
    }

    private fun bindProfile(profile: LOProfile) {
        binding.homeMainLayout.visible()

        // Shortcut creation runs only on an initial load outside demo and preview sessions. Only
        // success clears initialLoad, so completing empty or failing leaves it set.
        if (initialLoad && !isDemoSession() && !isPreviewMode()) {
            addDisposable(
                shortcutUtils.createShortcutMaybe(profile)
                    .subscribe(
                        {
                            initialLoad = false
                        },
                        {
                            it.printStackTrace()
                            logUtils.logError(it)
                        },
                        {}
                    )
            )
        }
        if (showSharePopup) {
            // Cleared before the call, so a pull-to-refresh that binds again does not reopen the
            // share flow.
            showSharePopup = false
            openShareFlow(profile)
        }
        binding.swipeRefreshLayout.setRefreshing(false)

        setupDrawerHeader(profile, picassoUtils, logUtils)
        // Empties the card list in place and marks it unloaded, so homeUtils.bindProfile rebuilds
        // the cards from scratch.
        homeUtils.getCards().removeAll { true }
        homeUtils.setCardsLoaded(false)

        loadHeaderImage(profile)

        setupFeedMode(profile)
        homeUtils.bindProfile(profile, this)
        loadQuickLinks()

        if (intent.getBooleanExtra("FROM_CONTEXT_PICKER", false)) {
            // The tip needs the FROM_CONTEXT_PICKER extra and the loan_context feature, and the
            // pref is written after showing, so it appears once per install state.
            if (!prefs.getBoolean(BoolPref.HAS_SEEN_LOAN_CONTEXT_TIP) &&
                    userPermissions.hasFeature("loan_context")) {
                val snackbar = SnackbarStyler.makeStyled(binding.drawerLayout, getString(R.string.context_tip))
                snackbar.setAction("X") { snackbar.dismiss() }
                    .setDuration(5000).show()
                prefs.putBoolean(BoolPref.HAS_SEEN_LOAN_CONTEXT_TIP, true)
            }
        }
        logUtils.logScreen("info_displayed")
        logUtils.logEvent("LO_info_view")

    }

    private fun setupFeedMode(profile: LOProfile) {
        setupBottomNav()

        val menu = menuHelper
        val refreshActivity = intent.getBooleanExtra("from_activity_feed", false)

        // Coming from the activity feed locks the drawer closed, shows the back button and hides
        // the menu button. Otherwise the drawer is set up normally.
        if (refreshActivity) {
            menu.lockMenu()
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            setupDrawer()
        }

        binding.toolbar.goBackButton.visibility = if (refreshActivity) View.VISIBLE else View.GONE
        binding.toolbar.sideMenuLayout.sideMenuButton.visibility = if (refreshActivity) View.GONE else View.VISIBLE

        // refreshMenu runs setupDrawer in both branches, so in the feed branch the drawer is set
        // up again after it was locked.
        menu.refreshMenu()
    }

    private fun refreshProfile() {
        val hasInternet = isNetworkAvailable(this)

        // When offline the user gets a toast, the spinner stops, and no request is made.
        if (!hasInternet) {
            Toast.makeText(this, noConnectionMessage(), Toast.LENGTH_SHORT).show()
            binding.swipeRefreshLayout.setRefreshing(false)
            return
        }
        binding.swipeRefreshLayout.setRefreshing(true)
        // With loan_context the view model saves first and its event decides what happens next;
        // otherwise data reloads at once.
        if (userPermissions.isLoggedIn() && userPermissions.hasFeature("loan_context")) {
            viewModel.saveLoanApplication()
        } else loadUserData()
    }

    private fun showLoanAppButton(loanAppButton: ListItem) {
        // Whitespace-only titles count as blank, so a title of " " hides the button as well.
        if (!loanAppButton.title.isBlank()) {
            binding.loanAppButtonContainer.visible()
            // mutate keeps the white tint from changing the shared chevron drawable used
            // elsewhere.
            val arrow = resources.getDrawable(IconsR.drawable.ic_chevron_right, null).mutate()
            arrow.setTint(Color.WHITE)
            binding.loanAppButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
            binding.loanAppTitle.text = loanAppButton.title
            binding.loanAppButton.text = loanAppButton.buttonText
            binding.loanAppButton.setOnClickListener {
                onLoanAppClicked(loanAppButton)
            }
        }
        else {
            binding.loanAppButtonContainer.gone()
        }
    }

    private fun onLoanAppClicked(loanAppButton: ListItem) {
        // Three cases: a multi-loan app sends a flag, a non-blank loanAppId sends a LoanKey, and
        // neither only runs the router. The router always runs first, so the embedded activity
        // starts after it.
        if (loanAppButton.isMultiLoanApp) {
            resolveMyLoanActivity()
            val loanApplicationIntent: Intent = Intent(this, EmbeddedLoanAppActivity::class.java)
            loanApplicationIntent.putExtra("for_multi_loan_app", true)
            startActivity(loanApplicationIntent)
        } else if(!loanAppButton.loanAppId.isBlank()) {
            resolveMyLoanActivity()
            val loanApplicationIntent: Intent = Intent(this, EmbeddedLoanAppActivity::class.java)
            loanApplicationIntent.putExtra(
                "abstract_loan_id",
                LoanKey(
                    LoanType.LOAN_APP,
                    loanAppButton.loanAppId
                )
            )
            startActivity(loanApplicationIntent)
        }else resolveMyLoanActivity()
    }

    private fun resolveMyLoanActivity() {
        myLoanActivityResolver.launch(this)
    }

    private fun hideRefreshSpinner() {
        binding.swipeRefreshLayout.setRefreshing(false)
    }

    fun openLink2(link: ContactItem, fromHeroImage: Boolean) {
        // Public pass-through to openLink for callers outside this activity.
        openLink(link, fromHeroImage)
    }

    private fun loadHeaderImage(profile: LOProfile) {
        val branding = profile
        val picasso = picassoUtils.loadUrl(branding.headerImgUrl)

        picasso.into(binding.headerImage)

        // The profile card is drawn only when the user's permissions do not hide the profile.
        if(!userPermissions.isProfileHidden()) {
            homeUtils.showProfile(profile, binding.profileContainer)
        }
    }

    private fun loadQuickLinks() {
        addDisposable(
            linkUtils.getQuickLinks(false)
                .subscribe(
                    {
                        // Quick-link errors go to an empty handler, so a failure leaves the
                        // container as it was.
                        homeUtils.showQuickLinks(it, binding.quickLinksContainer, this)
                    },
                    {}
                )
        )
    }

    private fun loadUserData() {
        // Re-applies the current loan context first. The session refresh then runs on the io
        // scheduler and the result is handled on the main thread.
        openLoanDetail(viewModel.loanLiveData.value)
        addDisposable(
            updater.get()
                .withSessionRefresh()
                .refresh(sessionUtils.get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadAfterLogin() }, { handleError(it) })
        )
    }

    private fun loadAfterLogin() {
        addDisposable(
            profileProvider.getProfile(false)
                .subscribe(
                    {
                        // On success the profile is bound, the spinner stops and profileLoaded is
                        // set.
                        bindProfile(it)
                        binding.swipeRefreshLayout.setRefreshing(false)
                        profileLoaded = true
                    },
                    { handleError(it) }
                )
        )
    }

    private fun setupBottomNav() {
        composeUtils.setUp(binding.bottomNav)
        binding.bottomNav.apply {
            // Disposal follows the view-tree lifecycle that composeUtils.setUp attached just
            // above.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsState recomposes the bar whenever navItems changes, for example after
                // onResume builds it.
                val bottomNavList by bottomNavListBuilder.navItems.collectAsState()
                ThemedContainer {
                    BottomNavBar(bottomNavList)
                    val systemUiController = rememberSystemUiController()
                    // Bar colors follow the theme's primary color, with dark icons only when
                    // primary is not dark.
                    systemUiController.setSystemBarsColor(
                        AppTheme.colors.primary,
                        darkIcons = !isDark(AppTheme.colors.primary)
                    )
                }
            }
        }
    }

    fun openShareFlow(profile: LOProfile) {
        logUtils.logEvent("SHARE_via_main_page")

        val isUnifiedShareEnabled = userPermissions.hasFeature("unified_share_flow_enabled")

        if(isUnifiedShareEnabled) {
            logUtils.logEvent("SHARE_flow_start")

            val intent = Intent(this, UnifiedShareFlowActivity::class.java)
            // A guest always gets the partner extra, even if partner is null. A non-guest gets it
            // only when a partner exists.
            if (userPermissions.isGuest() || profile.partner != null) {
                intent.putExtra(
                    "partner", profile.partner
                )
            }
            // Same request code that onActivityResult checks for the success snackbar.
            startActivityForResult(intent, 123)

        } else {
            // Without the unified flow, the share is built from contact keys, and partnerID is
            // null when the profile has no partner.
            val shareRequest =
                ShareRequest(
                    servicerID = profile.contactKey,
                    partnerID = profile.partner?.contactKey
                )
            logUtils.logEvent("SHARE_flow_start")
            shareRequest.share(context = this,
                userPermissions = userPermissions
            )
        }
    }

}
