/*
 * Shows one paged list of either loans or loan applications, chosen by the LoanType2 name that
 * newInstance stores in the arguments and onCreateView reads back. onViewCreated picks the adapter
 * for that source and feeds it PagingData from the activity-scoped LoanFilterViewModel. It also
 * mirrors the adapter's load states into the loading indicator and the error callback, and pushes
 * item counts to the host LoanListActivity's tab titles. Swipe-to-refresh and the
 * REFRESH_LOAN_LIST_FRAGMENT receiver both go through refreshLoans, which turns the spinner on;
 * the next page submission or a load error turns it off. Taps open a details screen or a bottom
 * sheet, depending on permissions and feature flags.
 */
package com.ralmetia.loans.client.activities

import app.loan.ui.LoanListAdapter2
import app.loan.ui.LoanRequestAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth2.UserPermissions
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import app.loan.Loan2 as Loan
import app.loan.LoanApp
import app.loan.LoanType2
import com.ralmetia.loans.details.LoanDetailsActivity
import app.data.loans.LoanAppManager
import app.data.loans.LoansHistoryStore
import databinding.LoanListFragmentBinding as LoanListBinding
import app.di.ComponentInjector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.loans.LoanDetailsLoader
import app.loans.LoanFilterRepository
import app.loans.LoanFilterStore
import app.loans.LoanManager
import app.prefs.AppPreferences
import app.profile.ProfileRepository
import app.ui.util.attachKeyboardDismiss
import app.ui.util.getErrorMessage
import app.ui.util.isLoggedIn
import app.ui.util.showShortToastText
import app.loans3.LoanFilterViewModel
import app.loans3.LoanSourceViewModel

class LoanListFragment : SNFragment() {

    /**
     * Filled in by injectLoanListFragment through injectDependencies. onViewCreated reads
     * permissions and loanRequestUtils, and refreshLoans uses loanFiltersRepo, so injection has to
     * happen before either runs.
     */
    lateinit var loanRepo: LoanManager
    lateinit var loanCache: LoanAppManager
    lateinit var loanFiltersRepo: LoanFilterRepository
    lateinit var loanAppsRepo: LoanFilterStore
    lateinit var analyticsTracker: ProfileRepository
    lateinit var navigator: AppPreferences
    lateinit var loanDisplay: LoansHistoryStore
    lateinit var permissions: UserPermissions
    lateinit var loanRequestUtils: LoanDetailsLoader

    /**
     * Both view models are scoped to the host activity, so every fragment in that activity shares
     * the same instances and paging flows.
     */
    private val loansViewModel: LoanSourceViewModel by activityViewModels()
    private val loanListViewModel: LoanFilterViewModel by activityViewModels()

    private lateinit var binding: LoanListBinding
    /**
     * Set once in onCreateView; every branch chosen in onViewCreated depends on it.
     */
    private lateinit var source: LoanType2

    /**
     * Optional hooks for the host; while either is null, the load errors or filter values meant
     * for it are dropped.
     */
    private var errorCallback: ((Throwable) -> Unit)? = null
    private var resultCallback: ((Any?) -> Unit)? = null

    fun setErrorCallback(callback: ((Throwable) -> Unit)?) {
        this.errorCallback = callback
    }

    fun setResultCallback(callback: ((Any?) -> Unit)?) {
        this.resultCallback = callback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be an SNAppCompatActivity.
        val activity = context as SNAppCompatActivity
        // Registers a callback with the host under this name. When it fires, it shows the spinner
        // first and then reloads exactly as a swipe would.
        activity.registerReceiver("REFRESH_LOAN_LIST_FRAGMENT") {
            binding.swipeContainer.isRefreshing = true
            refreshLoans()
        }
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectLoanListFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument falls back to an empty string. valueOf throws
        // IllegalArgumentException for that, or for any name that is not a LoanType2 constant, so
        // the fragment has to be built with newInstance.
        val sourceString = arguments?.getString("LOANS_SOURCE") ?: ""
        source = LoanType2.valueOf(sourceString)

        binding = LoanListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same two checks choose LoanDetailsV2 in openLoan; here the result is only passed to
        // the loans adapter.
        val newPartnerTestExperience =
            permissions.hasLoanAccess() && permissions.hasFeature("enable_new_partner_loan_experience")

        // Only LOANS and LOAN_APPS get an adapter. Any other source leaves the list without one,
        // and refreshLoans then refreshes only the filter repository.
        when (source) {
            LoanType2.LOANS -> {
                val adapter = LoanRequestAdapter(context, newPartnerTestExperience, loanRequestUtils)
                setupList(binding.loanList, adapter)
                adapter.observeClicks().subscribe(::openLoan)
                    .run(::trackDisposable)
                viewLifecycleOwner.lifecycleScope.launch {
                    // The outer collectLatest drops the previous pager when a new one is emitted.
                    // The inner one cancels a pending submitData when newer PagingData arrives,
                    // and the first page after a refresh is what clears the spinner.
                    loanListViewModel.loansFlow.collectLatest { pager ->
                        pager.collectLatest {
                            if (binding.swipeContainer.isRefreshing) {
                                binding.swipeContainer.isRefreshing = false
                            }
                            adapter.submitData(it)
                        }
                    }
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    // Prepend loading does not show the indicator, but errors from refresh, append
                    // and prepend all reach handleError. Each emission that still carries an error
                    // calls it again, so the same error can be reported more than once.
                    adapter.loadStateFlow.collectLatest { load ->
                        binding.loadingIndicator.isVisible =
                            load.refresh is LoadState.Loading || load.append is LoadState.Loading

                        listOf(load.refresh, load.append, load.prepend)
                            .filterIsInstance<LoadState.Error>()
                            .forEach { loadState ->
                                handleError(loadState.error)
                            }
                    }
                }
                // The host must be a LoanListActivity; otherwise the cast throws as soon as a
                // count arrives.
                loanListViewModel.count.observe(viewLifecycleOwner) { count ->
                    (activity as LoanListActivity).updateTabTitle(LoanType2.LOANS, count)
                }
                // Any change to the loan filters reloads the list: the page is ready for the search
                // now typed, which the host runs with the filters now set.
                loanFiltersRepo.loanLiveData.observe(viewLifecycleOwner) {
                    // Each value the filter LiveData emits is passed to the host unchanged.
                    resultCallback?.invoke(it)
                }
            }
            LoanType2.LOAN_APPS -> {
                // Same wiring as the LOANS branch, but against appsFlow, appCount and
                // loanAppsLiveData, with taps going to openLoanApp.
                val adapter = LoanListAdapter2(requireContext())
                setupList(binding.loanList, adapter)

                adapter.clicks.subscribe(::openLoanApp)
                    .let(::trackDisposable)

                viewLifecycleOwner.lifecycleScope.launch {
                    loanListViewModel.appsFlow.collectLatest { pager ->
                        pager.collectLatest {
                            if (binding.swipeContainer.isRefreshing) {
                                binding.swipeContainer.isRefreshing = false
                            }
                            adapter.submitData(it)
                        }
                    }
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    adapter.loadStateFlow.collectLatest { load ->
                        binding.loadingIndicator.isVisible =
                            load.refresh is LoadState.Loading || load.append is LoadState.Loading

                        listOf(load.refresh, load.append, load.prepend)
                            .filterIsInstance<LoadState.Error>()
                            .forEach { loadState ->
                                handleError(loadState.error)
                            }
                    }
                }

                loanListViewModel.appCount.observe(viewLifecycleOwner) { count ->
                    (activity as LoanListActivity).updateTabTitle(LoanType2.LOAN_APPS, count)
                }
                loanFiltersRepo.loanAppsLiveData.observe(viewLifecycleOwner) {
                    resultCallback?.invoke(it)
                }
            }
            else -> Unit
        }
        // The SwipeRefreshLayout already shows its spinner for a pull. refreshLoans keeps it on
        // when logged in and clears it when logged out.
        binding.swipeContainer.setOnRefreshListener {
            refreshLoans()
        }

        attachKeyboardDismiss(binding.swipeContainer)

        logUtils.trackEvent("LOAN_list_view")
    }

    /**
     * Opens LoanDetailsV2 when the user has loan access and the new partner loan experience,
     * LoanDetailsActivity when the user has loan overview access and the overview tab is enabled,
     * and the LoanBottomSheet dialog otherwise.
     */
    private fun openLoan(loan: Loan) {
        if (permissions.hasLoanAccess() && permissions.hasFeature("enable_new_partner_loan_experience")) {
            val intent = Intent(context, LoanDetailsV2::class.java).apply {
                putExtra(LoanDetailsV2.getLoanGuidKey(), loan.status.guid)
            }
            startActivity(intent)
        } else if (permissions.hasSylaVioAccess() && permissions.hasFeature("loan_overview_tab_enabled")) {
            val intent = Intent(context, LoanDetailsActivity::class.java).apply {
                putExtra("LOAN_DETAILS_ID_ARG", loan.status)
            }
            startActivity(intent)
        } else {
            LoanBottomSheet.newInstance(parentFragmentManager, loan.status)
        }
    }

    /**
     * Applications have no LoanDetailsV2 path. With overview access and the overview tab flag, the
     * details activity receives loanApp.status; otherwise a bottom sheet opens with the
     * reauthorization warning shown.
     */
    private fun openLoanApp(loanApp: LoanApp) {
        if (permissions.hasSylaVioAccess() && permissions.hasFeature("loan_overview_tab_enabled")) {
            val intent = Intent(context, LoanDetailsActivity::class.java).apply {
                putExtra("LOAN_DETAILS_ID_ARG", loanApp.status)
            }
            startActivity(intent)
        } else {
            LoanAppBottomSheet.newInstance(
                parentFragmentManager,
                loanApp.status,
                showReauthorizationWarning = true
            )
        }
    }

    /**
     * Stops the spinner even for a null throwable; only a non-null one is forwarded, and only when
     * an error callback is set.
     */
    private fun handleError(throwable: Throwable?) {
        binding.swipeContainer.isRefreshing = false

        throwable?.let {
            errorCallback?.invoke(throwable)
        }
    }

    private fun refreshLoans() {
        // A detached fragment, whose context is null, ignores the request. When logged out, the
        // spinner is cleared and a toast is shown instead of loading.
        context?.let { ctx ->
            if (ctx.isLoggedIn()) {
                binding.swipeContainer.isRefreshing = true
                // Only one of the two adapter types is attached, depending on the source
                (binding.loanList.adapter as? LoanRequestAdapter)?.refresh()
                (binding.loanList.adapter as? LoanListAdapter2)?.refresh()
                // The filter repository is refreshed alongside the adapter on every logged-in
                // refresh.
                loanFiltersRepo.refresh()
            } else {
                binding.swipeContainer.isRefreshing = false
                showShortToastText(ctx, ctx.getErrorMessage())
            }
        }
    }

    /**
     * Each list gets a fresh vertical LinearLayoutManager before the adapter is attached.
     */
    private fun setupList(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        view.layoutManager = layoutManager
        view.adapter = adapter
    }

    companion object {

        /**
         * The enum is stored by name, so LOAN_APPS becomes the string "LOAN_APPS", which
         * onCreateView turns back into the constant with valueOf. The "LOANS_SOURCE" key must
         * match on both sides.
         */
        fun newInstance(source: LoanType2): LoanListFragment {
            return LoanListFragment().apply {
                arguments = Bundle().apply {
                    putString("LOANS_SOURCE", source.name)
                }
            }
        }
    }

}
