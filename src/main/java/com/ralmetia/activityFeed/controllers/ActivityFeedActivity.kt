/*
 * Builds the feed's navigation graph in code inside a NavHostFragment, reusing a host the fragment
 * manager already holds. It picks the start page from the launch extra. The activity-scoped
 * ActivityFeedViewModel is shared with the feed fragments, and its LiveData drives the action-bar
 * title, the loading overlay and the pull-to-refresh spinner. Card taps arrive through
 * openFeedItem, which logs them and dispatches on the payload type to the injected
 * ActivityFeedActions. Nothing is dispatched while actions is null.
 */
package com.ralmetia.activityFeed.controllers

import activityFeed.actions.ActivityFeedActions
import activityfeed.ActivityFeedViewModel
import activityfeed.model.ActivityFeedItem
import activityfeed.model.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.databinding.ActivityFeedActivityBinding
import app.di.ComponentInjector
import app.prefs.AppPreferences
import app.ui.util.setColorScheme
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.details.LoanDetailsActivity
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import contacts.ContactItem
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hosts the activity feed: the home cards (FragmentActivityFeedMain), the task page, the feed
 * settings and the appraisal page, and the screens the feed opens, all through one NavController.
 * The extra "fragmentNumber" = 1 opens the task page first.
 */
class ActivityFeedActivity : SNAppCompatActivity() {

    @Inject
    lateinit var preferences: AppPreferences

    /** The card actions; set by the component. */
    @JvmField
    var actions: ActivityFeedActions? = null

    /**
     * The appraisal fragment gets this same instance through activityViewModels, so data the
     * activity holds is visible to the fragments.
     */
    val viewModel: ActivityFeedViewModel by viewModels()

    private lateinit var binding: ActivityFeedActivityBinding

    /**
     * This is set only in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
        private set

    override fun setupComponent(component: ComponentInjector) {
        component.injectActivityFeedActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A host fragment that already exists is reused. Otherwise a new one is added with
        // commitNow, so its navController is ready on the next step rather than after an
        // asynchronous commit.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_fragment, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        navController = host.navController

        // Only the value 1 opens the task page. A missing extra reads as 0, and this or any other
        // value opens the main page.
        val start = if (intent.getIntExtra(EXTRA_FRAGMENT_NUMBER, 0) == 1) R.id.af_task_page else R.id.af_main_page
        // Setting the graph navigates to its start destination. Several destination ids lead to
        // PdfViewerActivity, so each caller can keep its own id.
        navController.graph = navController.createGraph(R.id.af_nav_graph, start) {
            fragment<FragmentActivityFeedMain>(R.id.af_main_page)
            fragment<FragmentActivityFeedTaskPage>(R.id.af_task_page)
            fragment<ActivityFeedSettingsFragment>(R.id.af_settings_page)
            fragment<ActivityFeedAppraisalFragment>(R.id.appraisal)
            activity(R.id.loanDetails) { activityClass = LoanDetailsActivity::class }
            activity(R.id.loanSummary) { activityClass = LoanDetailsV2::class }
            activity(R.id.documentViewer) { activityClass = PdfViewerActivity::class }
            activity(R.id.viewDocument) { activityClass = PdfViewerActivity::class }
            activity(R.id.snwebbrowserActivityFeed) { activityClass = PdfViewerActivity::class }
            activity(R.id.snEsignActivityFeed) { activityClass = EsignActivity::class }
            activity(R.id.snTwoFactorAuthActivityFeed) { activityClass = TwoFactorAuthDialog::class }
            activity(R.id.voaReview) { activityClass = VOAViewerActivity::class }
        }

        // A null or empty summary falls back to the "activity_feed" string as the title.
        viewModel.summaryData.observe(this) { title ->
            supportActionBar?.title = if (title.isNullOrEmpty()) getString(R.string.activity_feed) else title
        }
        // This observer only hides the overlay, and only on false, so a null value changes
        // nothing. Showing the overlay is left to setLoading(true) callers.
        viewModel.showProgress.observe(this) { showing ->
            if (showing == false) setLoading(false)
        }
    }

    /** Shows or hides the loading overlay above the feed. */
    fun setLoading(loading: Boolean) {
        // The visibility change is posted to the UI thread, so setLoading can be called from
        // background work.
        runOnUiThread {
            binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    /** Reloads the home feed data. */
    fun refreshFeed() {
        viewModel.refreshFeed()
    }

    /** Colours the pull-to-refresh spinner and stops it once the feed reports it is done. */
    fun setupSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        setColorScheme(swipeRefreshLayout)
        // Each call adds another observer that lives for the activity's lifecycle. The spinner
        // runs only while showProgress is true, and a null value stops it.
        viewModel.showProgress.observe(this) { showing ->
            swipeRefreshLayout.isRefreshing = showing == true
        }
    }

    fun openLink(link: ContactItem) {
        openLink(link, false)
    }

    /** Opens what the tapped card at [position] points at. */
    fun openFeedItem(position: Int, item: ActivityFeedItem?) {
        // With no item or no actions set, the tap does nothing and no event is logged.
        val feedItem = item ?: return
        val cardActions = actions ?: return
        // The event name carries the card's position, so a tap on the fourth card, at position 3,
        // logs "AF_card_open_3".
        logUtils.logEvent("AF_card_open_$position")
        // A payload type not listed here does nothing. Loan-type cards are dispatched again on
        // their analytics event, and the summary screen is the fallback.
        when (feedItem.payload.type) {
            "LoanDoc", "CreditReport" -> cardActions.openDocument(feedItem, this)
            "Appraisal" -> cardActions.openAppraisal(feedItem, this)
            "UserLoanApp", "RemoteLoan", "Loan" -> when (feedItem.analyticsEvent) {
                AnalyticsEvent.VIEW_LOAN_OPTIONS, AnalyticsEvent.VIEW_USER_LOAN_APP_OPTIONS ->
                    cardActions.showLoanBottomSheet(feedItem, this)
                // The VOA status check runs as a coroutine in lifecycleScope, so it is cancelled
                // when the activity is destroyed. It expects the payload value to be a String.
                AnalyticsEvent.VIEW_VOA_REPORT -> lifecycleScope.launch {
                    cardActions.checkVoaStatus(feedItem.payload.value as String, this@ActivityFeedActivity)
                }
                else -> cardActions.openLoanSummary(feedItem, this)
            }
        }
    }

    companion object {
        /**
         * This key is read in onCreate, where 1 selects the task page as the start destination.
         */
        const val EXTRA_FRAGMENT_NUMBER = "fragmentNumber"
    }
}
