/*
 * Hosts the loan requests list for the loan named in the intent extras, with a toolbar title
 * chosen by the user's permissions and a swipe-to-refresh wrapper. The list itself is added once
 * as a fragment. Pulling to refresh asks the activity's LoanRequestViewModel to reload with
 * invalidation. The view model's hasLoadingState LiveData then drives the swipe spinner.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.fragments.LoanRequestsFragment
import databinding.ActivityRequestedDocsBinding
import app.di.ComponentInjector as AppComponent
import app.loan.LoanKey
import app.loan.LoanRequestViewModel
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.ui.util.setColorScheme as applyColorScheme
import app.ui.util.show

class RequestedDocsActivity : SNAppCompatActivity() {

    private val viewModel by viewModels<LoanRequestViewModel>()
    private lateinit var binding: ActivityRequestedDocsBinding

    override fun setupComponent(appComponent: AppComponent) {
        appComponent.injectRequestedDocsActivity(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequestedDocsBinding.inflate(layoutInflater).also {
            overridePendingTransition(AnimRes.enterTransition, AnimRes.exitTransition)
            setContentView(it.root)
        }

        // Only a loan officer viewing their own requests gets the title from a string resource.
        // Every other case, including an officer viewing someone else's, gets the term looked up
        // by key in contentResources.
        val title = if(userPermissions.isLoanOfficer() && isForCurrentUser()) {
            this@RequestedDocsActivity.getString(ResourceIds.requestedDocsTitle)
        } else {
            this@RequestedDocsActivity.contentResources.getString("requested_docs_term")
        }

        createPermissionHelper()
            .withDefaults()
            .setTitle(title)
            .bindToolbar()

        // The loan key may be absent, in which case null is handed to the fragment. Reload is
        // forced only when the caller sets force_loan_reload.
        val abstractLoan = intent.getParcelableExtra<LoanKey>("abstract_loan_id")
        val forceLoanReload = intent.getBooleanExtra("force_loan_reload", false)
        val fragment = LoanRequestsFragment.newInstance(
            abstractLoan,
            isForCurrentUser(),
            forceReload = forceLoanReload
        )

        // On recreation the fragment manager restores the earlier fragment, so adding only on
        // first creation keeps the container from holding two lists; the instance built above is
        // then unused.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(ResourceIds3.requestsContainer, fragment).commit()
        }
        binding.toolbar.progressBar.show()
        binding.swipeContainer.apply {
            applyColorScheme()
            setOnRefreshListener { refreshData() }
        }

        // The observer is tied to this activity's lifecycle, so updates stop when it is destroyed.
        viewModel.hasLoadingState.observe(this, ::showRefreshing)
    }

    private fun isForCurrentUser(): Boolean {
        // Defaults to true when the extra or even the intent is missing, so callers must pass
        // false explicitly to view another user's requests.
        return intent?.getBooleanExtra("FOR_CURRENT_USER_PARAM", true) ?: true
    }

    private fun refreshData() {
        viewModel.loadRequests(forceInvalidate = true)
    }

    private fun showRefreshing(refreshing: Boolean?) {
        // A null loading state is treated as not refreshing.
        binding.swipeContainer.isRefreshing = refreshing == true
    }
}
