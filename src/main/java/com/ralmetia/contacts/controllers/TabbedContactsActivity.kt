/*
 * Hosts a tabbed contacts screen. onCreate sets up the toolbar title action and the layout, then
 * installs a CrmSyncFragment whose callback runs initUi once a SyncStatus is known. initUi chooses
 * the ContactSource tabs from the user's role, feature flags and CRM type, then builds the pager,
 * the tab views and the search wiring, which sends typed text to the view model after a debounce.
 * onSearchFocusChanged restyles the tabs on each selection change, and updateTabTitleFor rewrites
 * one tab's label with a count. sourceList and the pager adapter only exist after initUi has run,
 * so setupTabs and updateTabTitleFor depend on that callback having fired.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.R
import app.format.isDark
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.ralmetia.contacts.views.CrmSyncFragment
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import components.BottomNavBar
import databinding.ActivityTabbedContactsBinding
import app.di.ComponentInjector as AppComponent
import app.ui.util.attachKeyboardDismiss as dismissKeyboardOnTouch
import app.ui.util.gone
import app.ui.util.hideKeyboard
import app.ui.util.invisible
import app.ui.util.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import contacts.ProviderType.NOT_CONFIGURED
import contacts.ProviderType.SUREFIRE
import contacts.ProviderType.SUREFIRE_REST
import contacts.ProviderType.TOTAL_EXPERT
import contacts.SyncStatus
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import app.profile.ProfileRepository as ProfileProvider
import api.ApiClients
import app.ui3.SnackbarStyler as SnackbarFactory
import app.contacts3.ContactSource
import app.contacts3.ContactSource.APP_USERS
import app.contacts3.ContactSource.CLIENTS
import app.contacts3.ContactSource.EXTERNAL
import app.contacts3.ContactSource.HERMES
import app.contacts3.ContactSource.PARTNERS
import app.contacts3.ContactSource.PROSPECTS
import app.contacts3.ContactSource.SERVICERS
import app.ui.theme.AppTheme
import app.contacts.ContactListViewModel
import design.R as DesignR

class TabbedContactsActivity : AbstractContactActivity() {

    @Inject
    lateinit var profileProvider: ProfileProvider

    @Inject
    lateinit var contactsRepository: ApiClients

    @Inject
    lateinit var bottomNavListBuilder: HomeMenuViewModel

    private lateinit var binding: ActivityTabbedContactsBinding
    /**
     * Receives the debounced search text from bindSearchViews through issueSearchRequest.
     */
    val viewModel: ContactListViewModel by viewModels()

    /**
     * True while the search field holds non-blank text, updated by the 100 ms clear-icon
     * subscription.
     */
    private var hasSearchText = false
    /**
     * Stays false through the first onResume, so the refresh and search reset there are skipped on
     * first display and run on every later resume.
     */
    private var updateTabTitle = false
    /**
     * Empty until initUi fills it, and its order matches the pager pages and tab positions.
     */
    private var sourceList: List<ContactSource> = emptyList()
    private lateinit var crmSyncController: CrmSyncFragment

    override fun setupComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * Every refresh request reloads through refreshContact with the same key, whatever
     * showCreateDialog says.
     */
    override fun onRefreshRequested(showCreateDialog: Boolean) = refreshContact("REFRESH_CONTACTS_FRAGMENT")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // shareClickListener is only built once the profile arrives. partnerFlowHandled records
        // that the share branch will show the title itself, so the title is not shown a second
        // time below.
        var shareClickListener: View.OnClickListener? = null
        var partnerFlowHandled = false

        val profile = toolbarManager.actionButton
        val screenTitle = profile.setup(R.string.contacts_screen_title)

        // In this branch the title appears only after the profile loads, and a profile load
        // failure goes to handleLoadError instead.
        if (userSession.isFeatureEnabled("unified_share_flow_enabled") && userSession.isLoanOfficer()) {
            addDisposable(
                profileProvider.getProfile(false)
                    .subscribe({ userProfile ->
                        shareClickListener = View.OnClickListener {
                            analytics.logEvent("SHARE_flow_start")
                            // Request code 123 is the one onActivityResult checks before showing
                            // the share success snackbar.
                            startActivityForResult(
                                Intent(
                                    this,
                                    UnifiedShareFlowActivity::class.java
                                ).apply {
                                    // This branch already requires isLoanOfficer, so the partner
                                    // extra is added on every start, even when partner is null.
                                    if (userSession.isLoanOfficer() || userProfile.partner != null) {
                                        putExtra("partner", userProfile.partner)
                                    }
                                },
                                123
                            )
                        }
                        screenTitle.onClick(shareClickListener).show()
                    }, ::handleLoadError)
            )
            partnerFlowHandled = true
        }

        binding = ActivityTabbedContactsBinding.inflate(LayoutInflater.from(this))

        // The same extra is read again in initUi and onResume, so select mode also trims the tabs
        // and skips the bottom bar content.
        if (intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)) {
            setModalContentView(binding.root, true)
            binding.bottomNavView.visibility = View.GONE
        } else {
            setContentView(binding.root)
            if (userSession.isFeatureEnabled("partners_enabled") && userSession.isFeatureEnabled("allowCreatePartner")) {
                screenTitle.onClick {
                    if (userSession.isFeatureEnabled("unified_share_flow_enabled")) {
                        startActivity(Intent(this, UnifiedShareFlowActivity::class.java))
                    } else {
                        createPartner()
                    }
                }
            }
            analytics.logEvent("CONTACT_list_view")
        }

        // Without the share branch the title is shown right away.
        if (!partnerFlowHandled)
            screenTitle.show()

        // initUi is handed over as the callback, so the pager, tabs and search stay unset until
        // the fragment reports a SyncStatus.
        crmSyncController = CrmSyncFragment.newInstance(::initUi)

        supportFragmentManager.beginTransaction()
            .replace(R.id.content, crmSyncController)
            .commit()
    }

    private fun initUi(syncStatus: SyncStatus) {
        binding.loadingView.invisible()
        bindSearchViews()

        // The first matching branch wins, so a user who is both loan officer and partner gets loan
        // officer tabs. For example, a partner with partners_enabled on a SUREFIRE_REST CRM gets
        // PARTNERS, APP_USERS, EXTERNAL, and a loan officer in select mode gets CLIENTS,
        // SERVICERS.
        sourceList = when {
            userSession.isLoanOfficer() -> when {
                intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false) -> listOf(
                    CLIENTS,
                    SERVICERS
                )
                else -> listOf(PROSPECTS, CLIENTS, SERVICERS)
            }

            userSession.isPartner() && userSession.isFeatureEnabled("partners_enabled") -> when (syncStatus.crmType) {
                SUREFIRE_REST -> listOf(
                    PARTNERS,
                    APP_USERS,
                    EXTERNAL
                )
                TOTAL_EXPERT, SUREFIRE -> listOf(
                    PARTNERS,
                    APP_USERS,
                    HERMES
                )
                else -> listOf(PARTNERS, APP_USERS)
            }

            userSession.isPartner() && !userSession.isFeatureEnabled("partners_enabled") -> {
                when (syncStatus.crmType) {
                    SUREFIRE_REST -> listOf(APP_USERS, EXTERNAL)
                    TOTAL_EXPERT, SUREFIRE -> listOf(APP_USERS, HERMES)
                    else -> listOf(APP_USERS)
                }
            }

            userSession.isServicingOnly() -> listOf(SERVICERS)
            else -> listOf(PARTNERS, SERVICERS)
        }

        // No branch lists more than three sources, so a limit of 10 keeps every page alive while
        // switching tabs.
        binding.viewPager.offscreenPageLimit = 10
        binding.viewPager.adapter = ContactsPagerAdapter(this@TabbedContactsActivity, sourceList)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // With one source the tab strip is hidden and setupTabs is skipped, so no tab has a custom
        // view and updateTabTitleFor changes nothing.
        if (sourceList.size == 1) {
            binding.tabLayout.gone()
        } else {
            binding.tabLayout.visible()
            setupTabs()
        }
        binding.pageLayout.dismissKeyboardOnTouch()
        // The CRM sync view is hidden when no CRM is configured or the session hides sync.
        if (syncStatus.crmType == NOT_CONFIGURED || userSession.isCrmSyncHidden()) {
            binding.crmSyncView.gone()
        } else {
            binding.crmSyncView.visible()
        }
    }

    override fun onResume() {
        super.onResume()
        // build runs in a lifecycle coroutine, and the composition below picks up its result
        // through the navItems state.
        lifecycleScope.launch {
            bottomNavListBuilder.build(BottomNavItem.ContactsItem, this@TabbedContactsActivity, false)
        }

        if (!intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)) {
            binding.bottomNavView.apply {
                // Keeps the composition alive until the view tree's lifecycle is destroyed, since
                // setContent runs again on each resume.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    val items by bottomNavListBuilder.navItems.collectAsState()

                    AppTheme {
                        BottomNavBar(items)
                        val systemUiController = rememberSystemUiController()
                        // Bars take the theme background, and dark icons are requested only when
                        // that background is not dark.
                        systemUiController.setSystemBarsColor(
                            AppTheme.colors.background,
                            !AppTheme.colors.background.isDark()
                        )
                    }
                }
            }
        }

        hideKeyboard()
        // Clearing the text emits a change, so after 400 ms an empty query is also sent to
        // issueSearchRequest.
        if (updateTabTitle) {
            onRefreshRequested(false)
            binding.searchBar.snSearchTextView.setText("")
        }
        updateTabTitle = true
    }

    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        super.onActivityResult(request, result, data)
        // Only a successful return from the share flow started with code 123 shows the snackbar.
        if (request == 123 && result == Activity.RESULT_OK) {
            val snackbar = SnackbarFactory.make(binding.pageLayout, getString(R.string.share_success))
            // make may return null, and the safe calls then skip the action, duration and show.
            snackbar?.setAction(getString(R.string.dismiss)) {
                snackbar.dismiss()
            }?.setDuration(5000)?.show()
        }
    }

    private fun bindSearchViews() {
        binding.searchBar.snSearchTextView.setOnFocusChangeListener { view, hasFocus ->
            (view as EditText).isCursorVisible =
                hasFocus
        }
        binding.searchBar.snClearIcon.setOnClickListener {
            binding.searchBar.snSearchTextView.setText("")
        }

        // Show the clear icon only while the search field has text
        addDisposable(
            binding.searchBar.snSearchTextView.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map(CharSequence::isBlank)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isBlank ->
                    binding.searchBar.snClearIcon.visibility = if (isBlank) View.GONE else View.VISIBLE
                    hasSearchText = !isBlank
                }
        )

        // Every debounced value, including empty and repeated text, reaches issueSearchRequest.
        // Without observeOn it is delivered on RxJava's computation scheduler, which the timed
        // debounce uses by default.
        addDisposable(
            binding.searchBar.snSearchTextView.textChanges()
                .debounce(400, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .subscribe(viewModel::issueSearchRequest)
        )
    }

    private fun setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                onSearchFocusChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                onSearchFocusChanged()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Each tab gets a custom view built by the adapter, flagged selected when its index
        // matches the current selection.
        for (sourceIndex in sourceList.indices) {
            binding.tabLayout.getTabAt(sourceIndex)
                ?.setCustomView((binding.viewPager.adapter as ContactsPagerAdapter).getTabView(sourceIndex, binding.tabLayout.selectedTabPosition == sourceIndex))
        }
    }

    /**
     * The range is inclusive, so the last index equals tabCount. getTabAt returns null there, and
     * the safe calls skip it.
     */
    fun onSearchFocusChanged() {
        val selectedIndex = binding.tabLayout.selectedTabPosition
        for (sourceIndex in 0..binding.tabLayout.tabCount) {
            val view = binding.tabLayout.getTabAt(sourceIndex)?.customView
            view?.background = ContextCompat.getDrawable(
                applicationContext,
                if (sourceIndex == selectedIndex) {
                    R.drawable.tab_background_selected
                } else {
                    R.drawable.tab_background_default
                }
            )
            view?.findViewById<TextView>(R.id.tab_title)?.setTextColor(
                if (sourceIndex == selectedIndex)
                    LoanListViewPagerAdapter.opaqueColor(resources, DesignR.color.tab_text_selected)
                else
                    ResourcesCompat.getColor(
                        resources,
                        DesignR.color.tab_text_default, null
                    )
            )
        }
    }

    /**
     * newTitle is a count, not a string resource. For example, for CLIENTS with count 3 the tab
     * reads "Clients (3)" if that is its page title.
     */
    fun updateTabTitleFor(source: ContactSource, newTitle: Int) {
        // Last matching position, or the first tab when the source is not listed
        var index = 0
        // A later match overwrites an earlier one. With no match, index stays 0 and the first
        // tab's label is rewritten.
        for ((position, item) in sourceList.withIndex()) {
            if (item == source) {
                index = position
            }
        }
        (binding.viewPager.adapter as? ContactsPagerAdapter)?.let { adapter ->
            val baseTitle = adapter.getPageTitle(index)
            // A count of exactly 1 drops a trailing s, matched without regard to case, so
            // "Clients" becomes "Client (1)". A count of 0 or 2 keeps the plural.
            val cleanTitle =
                if (newTitle == 1 && baseTitle != null && baseTitle.endsWith('s', true))
                    adapter.getPageTitle(index)?.dropLast(1)
                else
                    adapter.getPageTitle(index)
            binding.tabLayout.getTabAt(index)
                ?.customView
                ?.findViewById<TextView>(R.id.tab_title)
                ?.text = "$cleanTitle ($newTitle)"
        }
    }

    companion object
}
