/*
 * Shows loans as pages of a tabbed pager, with a search bar, a filter drawer, a bottom navigation
 * bar and a toolbar add menu. Text typed in the search bar is debounced for 100 ms and passed to
 * searchViewModel. A page that becomes ready also pulls the current text through searchReady, so
 * each page gets the query even if it loaded after the typing. Selecting a tab swaps the drawer's
 * filter section to that page's LoanType and repaints the custom tab views. The add menu leads
 * either to letter generation or to NewLoanAppDialog, whose onNameEntered callback creates the
 * loan app and opens its screen.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.format.isDark
import com.google.android.material.tabs.TabLayout
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.dialogs.NewLoanAppDialog
import databinding.LoanListBinding
import designsystem.R as DesignR
import app.di.ComponentInjector
import ui.review.list.DocEventListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.loans.LoanAppManager
import app.loans3.LoanFilterViewModel
import app.loans3.LoanSourceViewModel
import app.loan.LoanType2 as LoanType
import app.loans.LoanManager
import components.BottomNavBar
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import app.prefs.AppPreferences
import app.profile.ProfileRepository
import resources.R
import rxtext.bindTextView
import systemui.rememberSystemBarController
import app.ui.theme.AppTheme
import app.ui.theme.ThemedSurface
import app.ui.util.attachKeyboardDismiss
import app.ui.util.hide
import app.ui.util.initSideNav
import app.ui.util.show
import app.ui.util.showShortToastText

/**
 * Receives the name typed in NewLoanAppDialog through onNameEntered, and doc events through
 * onDocEvent, which ask the list pages to refresh.
 */
class LoanListActivity : SNAppCompatActivity(), NewLoanAppDialog.LoanNameListener,
    DocEventListener {

    companion object {}

    /**
     * Assigned in onCreate; currentTabTypeOf and every listener read it, so none of them may run
     * before onCreate.
     */
    private lateinit var binding: LoanListBinding
    val listViewModel: LoanSourceViewModel by viewModels()
    val searchViewModel: LoanFilterViewModel by viewModels()
    /**
     * Page order shared by the pager, the tabs and updateTabTitle; it is set once in onCreate,
     * before setupViewPager builds the adapter from it.
     */
    private var tabTypes: List<LoanType> = emptyList()

    @Inject
    lateinit var appNavigator: ProfileRepository

    @Inject
    lateinit var loanUtils: LoanManager

    @Inject
    lateinit var loanAppsRepo: LoanAppManager

    @Inject
    lateinit var sessionManager: AppPreferences

    @Inject
    lateinit var bottomNavListBuilder: HomeMenuViewModel

    /**
     * Null when the pager's adapter is not a LoanListViewPagerAdapter; otherwise it is the
     * LoanType the adapter gives for the page shown now.
     */
    private val currentTabTypeOf: LoanType?
        get() = (binding.viewPager.adapter as? LoanListViewPagerAdapter)
            ?.getSource(binding.viewPager.currentItem)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        binding = LoanListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The add menu is wired to the navigation button only when canCreateLoanApp is true;
        // otherwise null is passed as the listener.
        val toolbarBuilder = createPermissionHelper()
            .setTitleRes(R.string.loans_title)
            .setNavigationClickListener(
                if (canCreateLoanApp()) View.OnClickListener { showAddMenu(it) } else null,
            )
        toolbarBuilder.setTrailingClickListener {
            openFilterDrawer()
        }
        toolbarBuilder.bindToolbar()
        // The drawer reports its active filter count, which updateCurrentFilterCount shows as a
        // badge in the toolbar.
        binding.drawerLayout.countListener = { updateCurrentFilterCount(it) }
        binding.pageLayout.attachKeyboardDismiss()
        binding.searchBar.snSearchTextView.setOnFocusChangeListener { view, hasFocus ->
            (view as EditText).isCursorVisible = hasFocus
        }
        binding.searchBar.snClearIcon.setOnClickListener { binding.searchBar.snSearchTextView.setText("") }
        // Users with loan app access, and restricted users, get two pages, loan apps first and
        // then loans; all others get only the loans page, and the tab strip is hidden below.
        tabTypes = if (userPermissions.hasPermission("user_has_loan_app_access") || userPermissions.isRestricted()) {
            listOf(LoanType.LOAN_APPS, LoanType.LOANS)
        } else {
            listOf(LoanType.LOANS)
        }

        // Emits only when the text flips between blank and non-blank, so the clear icon toggles
        // once per change and not on every keystroke; text of only whitespace counts as blank.
        val isBlankText = binding.searchBar.snSearchTextView.bindTextView()
            .debounce(100, TimeUnit.MILLISECONDS)
            .map { it.isBlank() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        isBlankText
            .subscribe {
                binding.searchBar.snClearIcon.isVisible = !it
            }
            .addDisposable()

        // This stream has no distinctUntilChanged, so each debounced text event reaches
        // issueSearchRequest, even one that repeats the last query.
        binding.searchBar.snSearchTextView
            .bindTextView()
            .debounce(100, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .subscribe {
                issueSearchRequest(it)
            }.addDisposable()

        setupViewPager(tabTypes)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The drawer holds the filters of the page shown first.
        binding.drawerLayout.addFilterSection(tabTypes.first())
        // With two pages, each tab's text follows the LiveData that listViewModel holds for the
        // LoanType at the same index.
        if (tabTypes.size != 1) {
            binding.tabLayout.show()
            tabTypes.forEachIndexed { index, loanType ->
                listViewModel.getLiveData(loanType).observe(this) {
                    binding.tabLayout.getTabAt(index)?.text = it
                }
            }
        } else {
            binding.tabLayout.hide()
        }
        // Gives each tab the adapter's custom view, marked selected when its index equals the
        // TabLayout's selected position; getTabAt returns null for an index with no tab, and such
        // an index is skipped.
        for (i in 0..tabTypes.size) {
            val selected = binding.tabLayout.selectedTabPosition == i
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                tab.customView = (binding.viewPager.adapter as LoanListViewPagerAdapter).createTabView(i, selected)
            }
        }
    }

    private fun openFilterDrawer() {
        binding.drawerLayout.collapseDrawer()
    }

    /** Ties the subscription to this activity, like addDisposable(this). */
    @JvmName("addDisposableOf")
    private fun Disposable.addDisposable() = addDisposable(this)

    /**
     * A page of the pager is ready: it gets the search that is typed in now.
     */
    private fun searchReady(result: Any?) {
        issueSearchRequest(binding.searchBar.snSearchTextView.text.toString())
    }

    private fun issueSearchRequest(query: String) {
        searchViewModel.search(query)
    }

    override fun onResume() {
        super.onResume()
        // Runs in lifecycleScope, so the call is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch {
            bottomNavListBuilder.navigateToDefault(BottomNavItem.LoansItem, this@LoanListActivity)
        }
        // setContent runs on every onResume and replaces the composition that was there; the
        // strategy disposes it when the view tree's lifecycle is destroyed.
        binding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The bottom bar recomposes whenever the menu items flow emits a new list.
                val tabs = bottomNavListBuilder.getMenuItems().collectAsState()
                ThemedSurface {
                    BottomNavBar(tabs.value)
                    val systemBarController = rememberSystemBarController()
                    // The second argument is true only when the theme background is not dark.
                    systemBarController.setBarColor(
                        AppTheme.colors.background,
                        !AppTheme.colors.background.isDark(),
                    )
                }
            }
        }
        initSideNav(this)
    }

    private fun setupViewPager(data: List<LoanType>) {
        // handleError and searchReady are passed to the adapter as callbacks; searchReady hands a
        // ready page the current search text.
        val adapter = LoanListViewPagerAdapter(this, supportFragmentManager, data, listViewModel)
        adapter.setInitializer(::handleError)
        adapter.setSelectionListener(::searchReady)
        binding.viewPager.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                this@LoanListActivity.refreshTabColors()
            }

            // On each tab change the drawer gets the filter section of the newly shown LoanType;
            // if the adapter gives no type, the section stays as it was.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val current = this@LoanListActivity.currentTabTypeOf
                if (current != null) {
                    binding.drawerLayout.addFilterSection(current)
                }
                this@LoanListActivity.refreshTabColors()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }
        })
    }

    /**
     * Runs from both the unselect and select callbacks, so one tab switch repaints the tabs twice.
     * The selected tab gets the selected background and a color resolved by the adapter; the rest
     * get the unselected ones. Tabs without a custom view are passed over by the null-safe calls.
     */
    fun refreshTabColors() {
        val selectedTabPosition = binding.tabLayout.selectedTabPosition
        val tabCount = binding.tabLayout.tabCount
        for (i in 0..tabCount) {
            val tabView = binding.tabLayout.getTabAt(i)?.customView
            val background = ContextCompat.getDrawable(
                applicationContext,
                if (i == selectedTabPosition) R.drawable.tab_background_selected else R.drawable.tab_background_unselected,
            )
            tabView?.background = background
            val titleView = tabView?.findViewById<TextView>(R.id.tab_title)
            val textColor = if (i == selectedTabPosition) {
                LoanListViewPagerAdapter.resolveColor(resources, DesignR.color.tab_text_selected)
            } else {
                ResourcesCompat.getColor(resources, DesignR.color.tab_text_unselected, null)
            }
            titleView?.setTextColor(textColor)
        }
    }

    /**
     * True if either permission is held; showAddMenu then adds only the items for permissions the
     * user holds, so the menu has at least one item whenever this is true.
     */
    private fun canCreateLoanApp(): Boolean {
        return userPermissions.hasPermission("user_has_unassociated_prequal") ||
            userPermissions.hasPermission("user_has_loan_app_create")
    }

    private fun showAddMenu(view: View) {
        val popupMenu = PopupMenu(this, view)

        // Item 11 opens a prequal letter, item 12 the new loan app dialog
        if (userPermissions.hasPermission("user_has_unassociated_prequal")) {
            // The label joins menu_new_letter and the term that LoanManager returns for "prequal",
            // with one space between them.
            popupMenu.menu.add(
                0,
                11,
                0,
                getString(R.string.menu_new_letter) + " " + loanUtils.getLetterTerm("prequal"),
            )
        }

        if (userPermissions.hasPermission("user_has_loan_app_create")) {
            popupMenu.menu.add(0, 12, 0, getString(R.string.menu_new_loan_app))
        }

        // Returning true marks every click as handled, including ids other than 11 and 12.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                11 -> {
                    val intent = Intent(this, LetterGenerationMainActivity::class.java)
                    intent.putExtra("letter_type", "prequal")
                    startActivity(intent)
                }
                12 -> NewLoanAppDialog.show(supportFragmentManager)
            }
            true
        }
        popupMenu.show()
    }

    /**
     * A positive count shows the badge and sets the title's right padding to zero. Zero or a
     * negative count hides the badge and restores toolbar_title_padding_end, a pixel value cut to
     * Int by toInt.
     */
    private fun updateCurrentFilterCount(count: Int) {
        with(binding.topToolbar) {
            if (count > 0) {
                countText.show()
                countText.text = count.toString()
                titleContainer.setPadding(
                    titleContainer.paddingLeft,
                    titleContainer.paddingTop,
                    0,
                    titleContainer.paddingBottom,
                )
            } else {
                countText.hide()
                titleContainer.setPadding(
                    titleContainer.paddingLeft,
                    titleContainer.paddingTop,
                    resources.getDimension(DesignR.dimen.toolbar_title_padding_end).toInt(),
                    titleContainer.paddingBottom,
                )
            }
        }
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectLoanListActivity(this)
    }

    fun updateTabTitle(source: LoanType, count: Int) {
        // lastIndexOf gives -1 for a type not in tabTypes, and coerceAtLeast turns that into 0, so
        // an unknown source updates the first tab. For example, with tabTypes [LOAN_APPS, LOANS]
        // and source LOANS, index is 1.
        val index = tabTypes.lastIndexOf(source).coerceAtLeast(0)
        val adapter = binding.viewPager.adapter as? LoanListViewPagerAdapter
        if (adapter != null) {
            val pageTitle = adapter.getPageTitle(index)
            // A single item drops the plural "s" from the tab title
            val title = if (count == 1 && pageTitle?.endsWith('s', ignoreCase = true) == true) {
                adapter.getPageTitle(index)?.dropLast(1)
            } else {
                adapter.getPageTitle(index)
            }
            val textView = binding.tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(R.id.tab_title)
            if (count > 0) {
                textView?.text = "$title ($count)"
            } else {
                textView?.text = title
            }
        }
    }

    /**
     * On success, a user with has_mobile_lo_1003_enabled goes to LO1003WebActivity. Any other user
     * goes to the activity class that the created loan app names.
     */
    override fun onNameEntered(name: String) {
        loanAppsRepo
            .createLoanApp(name)
            .subscribe({ loanApp ->
                if (userPermissions.hasPermission("has_mobile_lo_1003_enabled")) {
                    val intent = Intent(this, LO1003WebActivity::class.java)
                    intent.putExtra("abstract_loan_id", loanApp.loanApp.id)
                    intent.putExtra("LO1003_ALLOW_DELETE", loanApp.loanApp.isDeleteAllowed)
                    intent.putExtra("LO1003_CREDIT_V1_ENABLED", loanApp.loanApp.isCreditV1Enabled)
                    // The prequal and pre-approval extras are true only when both the user
                    // permission and the loan app's own flag are true.
                    intent.putExtra(
                        "LO1003_PREQUAL_ENABLED",
                        userPermissions.hasPermission("user_has_prequal") &&
                            loanApp.loanApp.isPrequalEnabled,
                    )
                    intent.putExtra(
                        "LO1003_PREAPP_ENABLED",
                        userPermissions.hasPermission("user_has_pre_approval") &&
                            loanApp.loanApp.isPreApprovalEnabled,
                    )
                    startActivity(intent)
                } else {
                    val intent = Intent(this, loanApp.loanApp.activityClass)
                    intent.putExtra("abstract_loan_id", loanApp.loanApp.id)
                    intent.putExtra("IS_LOAN_APP_DETAILS", false)

                    startActivity(intent)
                }
            }, {
                // On failure the user stays on the list; the exception is printed and logged, then
                // a short toast shows error_create_loan_app.
                it.printStackTrace()
                logUtils.logException(it)
                showShortToastText(this, getString(R.string.error_create_loan_app))
            })
            .addDisposable()
    }

    /**
     * Each doc event sends the REFRESH_LOAN_LIST_FRAGMENT local broadcast.
     */
    override fun onDocEvent(reload: Boolean) {
        sendLocalBroadcast("REFRESH_LOAN_LIST_FRAGMENT")
    }
}
