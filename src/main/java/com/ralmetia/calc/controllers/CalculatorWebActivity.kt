/*
 * Shows a calculator web view that the application object owns and shares, inside a screen with a
 * toolbar, pull-to-refresh, progress indicators, a Compose bottom nav bar and a side nav. onCreate
 * takes that web view from any previous parent, puts it in this layout and ties its progress data
 * to this screen's widgets. onDestroy undoes that attachment. onResume rebuilds the nav bar each
 * time and either loads the profile for the side nav or hides the side nav. Other code calls the
 * toolbar, loading, PDF and custom-tab methods.
 */
package com.ralmetia.calc.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.GlobalApplication
import com.ralmetia.calc.views.CalculatorWebView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.pdf.PdfViewerActivity
import app.auth2.EnvironmentManager
import app.auth2.SessionStorage
import app.avatar.renderNavBar
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import app.databinding.ActivityCalculatorWebBinding
import app.di.ComponentInjector
import app.format.isDark
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.prefs.AppPreferences
import app.profile.ProfileRepository
import app.ui.theme.AppTheme
import app.ui.theme.ThemedContainer
import app.ui.util.hide
import app.ui.util.hideSideNavWithAction
import app.ui.util.initSideNav
import app.ui.util.isAppUrl
import app.ui.util.launchCustomTab
import app.ui.util.runDelayed
import app.ui.util.setColorScheme as applyColorScheme
import app.ui.util.show
import contacts.LOProfile
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.launch

class CalculatorWebActivity : SNAppCompatActivity() {

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var navigator: EnvironmentManager

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var app: GlobalApplication

    @Inject
    lateinit var bottomNavListBuilder: HomeMenuViewModel

    /**
     * Read from the launching intent. When true, a "showMenu" toolbar request shows the back
     * button instead of the side nav.
     */
    private var alwaysShowBack = false
    /**
     * Chooses in onResume whether reselecting the account tab finishes this screen or the
     * calculator item becomes the nav default.
     */
    private var fromAccount = false
    private lateinit var binding: ActivityCalculatorWebBinding
    private var profile: LOProfile? = null
    /**
     * When true, each resume fetches the profile and rebuilds the side nav. Otherwise the side nav
     * is hidden and its action goes back.
     */
    private var loadProfileOnResume = true
    /**
     * Set in onCreate. openInCustomTab subscribes to it, so it only works after onCreate.
     */
    private lateinit var customTabService: Single<Boolean>

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectCalculatorWebActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)

        alwaysShowBack = intent.getBooleanExtra("AlwaysShowBack", false)

        fromAccount = intent.getBooleanExtra("FromAccount", false)

        binding = ActivityCalculatorWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val webView = app.calculatorWebView()
        webView.activity = this
        // The shared web view may still sit in an earlier instance's container. Android throws if
        // a view that still has a parent is added again.
        webView.parent?.let { (it as ViewGroup).removeAllViews() }
        binding.webContainer.addView(webView)

        // Starts with the loading indicator hidden and the web view visible.
        setLoading(false)
        customTabService = getCustomTabsReady()

        binding.toolbar.titleText.text = getString(ResourceIds.calculatorTitle)
        binding.toolbar.backButton.hide()

        app.calculatorWebView().inProgress.observe(this) { setProgressVisibility(it) }
        app.calculatorWebView().progressData.observe(this) { setProgressValue(it) }

        binding.toolbar.chartButton.setOnClickListener { onChartClick(it) }
        // Pull-to-refresh is enabled only at the very top. For example, scrollY 0 enables it and
        // scrollY 120 disables it, so scrolling up inside the page is not taken as a refresh.
        app.calculatorWebView().setOnScrollChangeListener { _, _, scrollY, _, _ -> updateRefreshEnabled(scrollY) }

        binding.swipeContainer.applyColorScheme()
        binding.swipeContainer.setOnRefreshListener { reloadCurrentUrl() }
    }

    override fun onDestroy() {
        val webView = app.calculatorWebView()
        // Clears the back-reference so the application-held web view no longer points at this
        // destroyed activity.
        webView.activity = null
        webView.setOnScrollChangeListener(null)
        binding.webContainer.removeView(webView)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            if (fromAccount) {
                bottomNavListBuilder.setOnReselect(BottomNavItem.AccountItem) { finish() }
            } else {
                bottomNavListBuilder.navigateToDefault(BottomNavItem.CalculatorItem, this@CalculatorWebActivity)
            }
        }
        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so setting
            // content again on each resume replaces the old nav bar.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val nav by bottomNavListBuilder.menuItems.collectAsState()
                ThemedContainer {
                    renderNavBar(nav)
                    // The bars use the primary color. The second argument asks for dark icons when
                    // the primary color is light.
                    rememberSystemUiController().setSystemBarsColor(
                        AppTheme.colors.primary,
                        AppTheme.colors.primary.isDark.not()
                    )
                }
            }
        }
        if (loadProfileOnResume) loadProfile() else hideSideNavWithAction { goBack() }

        // setNavigation runs after a delay, not right away in onResume.
        runDelayed {
            app.calculatorWebView().setNavigation()
        }
    }

    /**
     * Hides both buttons first, then applies one case. "showBackAndChart" locks the drawer and
     * ends with only the chart button visible. Any other value, or "showMenu" when alwaysShowBack
     * is set, gets the back button.
     */
    fun configureToolbar(type: String) {
        binding.toolbar.backButton.hide()
        binding.toolbar.chartButton.hide()
        when {
            type == "showBackAndChart" -> {
                setupBackButton()
                binding.toolbar.backButton.hide()
                binding.toolbar.chartButton.show()
            }

            type == "showMenu" && !alwaysShowBack -> initSideNav()
            else -> setupBackButton()
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() = goBack()
    /**
     * Steps back through the web view's history first and leaves the activity only when there is
     * no page to return to.
     */
    private fun goBack() {
        app.calculatorWebView().apply {
            if (canGoBack()) goBack()
            else super.onBackPressed()
        }
    }

    fun setupBackButton() {
        // Locks the drawer closed so a swipe can't open the side nav while the toolbar shows a
        // back arrow.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        hideSideNavWithAction { onBackArrowClick(it) }
    }

    fun loadProfile() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // The subscription is registered with addDisposable. On success it stores the profile and
        // builds the side nav. On failure it passes the error to handleError.
        addDisposable(profileProvider.getProfile(false)
            .subscribe({
                profile = it
                initSideNav()
            }, { handleError(it) }))
    }

    private fun updateRefreshEnabled(scrollY: Int) {
        binding.swipeContainer.isEnabled = scrollY == 0
    }

    /**
     * Reloads the current URL. Does nothing when the web view has no URL yet.
     */
    private fun reloadCurrentUrl() = app.calculatorWebView().apply { url?.let { load(it) } }

    private fun onBackArrowClick(it: View) = goBack()

    /**
     * post delays the JavaScript call until the web view's message queue runs it, not inside the
     * click callback.
     */
    private fun onChartClick(it: View) = app.calculatorWebView().apply {
        post { openAmortizationChart(this) }
    }

    private fun openAmortizationChart(webView: CalculatorWebView) =
        webView.loadUrl("javascript:window.pushRoute('CalculatorAmortizationChart')")

    private fun setProgressVisibility(inProgress: Boolean?) {
        // A null value counts as not in progress.
        val visible = inProgress == true
        binding.loanAppProgressView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null progress value shows as 0.
     */
    private fun setProgressValue(progress: Int?) = binding.progressBar.setProgress(progress ?: 0)

    /**
     * The loading indicator and the web view are never visible together.
     */
    private fun updateLoadingState(enabled: Boolean) {
        binding.loadingIndicator.visibility = if (enabled) View.VISIBLE else View.GONE
        app.calculatorWebView().visibility = if (enabled) View.GONE else View.VISIBLE
    }

    fun openPdf(url: String) {
        val intent = Intent(this, PdfViewerActivity::class.java)
        intent.putExtra("URL_EXTRA", url)
        intent.putExtra("URL_DIRECT", true)
        intent.putExtra("ALLOW_SHARE", true)
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(ResourceIds.calculatorSubject))
        startActivity(intent)
    }

    /**
     * Runs on the UI thread, so callers on any thread can use it.
     */
    fun setLoading(enabled: Boolean) = runOnUiThread { updateLoadingState(enabled) }

    /**
     * Adds an "Authentication" header of the form "Token token=<stored token>" only for a
     * logged-in user and an app URL. Launching waits for customTabService to emit and passes its
     * Boolean on. Errors are only printed.
     */
    fun openInCustomTab(urlString: String) {
        // The session token is only attached for the app's own hosts
        val headers = if (sessionStorage.isLoggedIn() && urlString.isAppUrl()) {
            Bundle().apply {
                putString("Authentication", "Token token=" + sessionStorage.getValue("token"))
            }
        } else null
        addDisposable(customTabService.subscribe({ launchCustomTab(urlString, headers, it) },
            Throwable::printStackTrace))
    }

    companion object
}
