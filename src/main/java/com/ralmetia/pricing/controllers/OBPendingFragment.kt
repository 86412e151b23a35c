/*
 * Shows a Compose progress bar and status text while pricing or a rate lock is pending, then
 * routes to the next screen when the activity reports an outcome. The IS_RATE_LOCK argument picks
 * the mode. That mode sets the status text, whether the close menu appears, whether the skip
 * button is hidden and whether back navigation is blocked. Three activity LiveData streams drive
 * the screen: loading progress, pricing results and lock events. A lock event fills the bar to
 * 100, cancels pending requests and, after a one-second delay, passes the status to handleStatus
 * for navigation.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import app.graphql.MenuRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.ui.util.showShortToastRes

class OBPendingFragment : AbstractOBFragment() {
    /**
     * Set in onCreateView. The options menu is requested only in onViewCreated, so
     * onCreateOptionsMenu reads the flag after it is set.
     */
    private var rateLock = false
    /**
     * Set by the skip button in pricing mode. Only the next pricing emission after that navigates
     * to the summary, and it clears the flag so the navigation happens once.
     */
    private var awaitingPricing = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!rateLock) {
            inflater.inflate(MenuRes.menu_pending, menu)
            menu.findItem(ResourceIds3.action_close)?.actionView?.setOnClickListener { finishActivity() }
        }
    }

    private fun finishActivity() {
        obActivity.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments or a missing key give false, which selects pricing mode.
        rateLock = arguments?.getBoolean("IS_RATE_LOCK") == true

        val statusMessage = mutableStateOf(
            getString(if (rateLock) ResourceIds.pending_rate_lock else ResourceIds.pending_pricing)
        )
        // Bridges the activity's loading LiveData into Compose through observeAsState.
        val progress = MutableLiveData(0f)

        obActivity.loadingLiveData.observe(viewLifecycleOwner) { progress.value = it }
        obActivity.getPricingLiveData().observe(viewLifecycleOwner) {
            if (awaitingPricing) {
                awaitingPricing = false
                obActivity.navigateToPricingSummary()
            }
        }
        obActivity.getLockEventLiveData().observe(viewLifecycleOwner) { status ->
            progress.value = 100f
            obActivity.cancelPendingRequests()
            // Success and completion first show the finishing text and wait for the lock status.
            // Navigation still follows if that lookup fails, after a generic error toast. Other
            // statuses are posted immediately.
            if (status is PricingResult.RateLockSuccess || status is PricingResult.Completed) {
                statusMessage.value = getString(ResourceIds.pending_finishing)
                trackDisposable(obActivity.getLockStatusMaybe().subscribe({
                    this@OBPendingFragment.postStatusDelayed(status)
                }, {
                    showShortToastRes(obActivity, ResourceIds.error_generic)
                    this@OBPendingFragment.postStatusDelayed(status)
                }))
            } else {
                this@OBPendingFragment.postStatusDelayed(status)
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                val progressValue by progress.observeAsState(0f)
                if (rateLock) {
                    // This runs on each recomposition while in rate-lock mode.
                    obActivity.setBackNavigationAllowed(false)
                }

                val statusValue by statusMessage

                showPendingText(
                    progress = progressValue,
                    pendingText = statusValue,
                    hideSkipButton = rateLock
                ) {
                    // In rate-lock mode the skip button is hidden, so this branch runs only if the
                    // lambda is invoked anyway.
                    if (rateLock) {
                        obActivity.exitScreen()
                    } else {
                        awaitingPricing = true
                        obActivity.reloadRates()
                    }
                }
            }
        }
    }

    private fun postStatusDelayed(status: PricingResult) {
        // Posts to the main looper so navigation runs on the UI thread, 1000 ms after the event.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            handleStatus(status, this@OBPendingFragment)
        }, 1000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    companion object {

        /**
         * Cancelled leads to lock pending, and RequiresMoreInfo passes its missing LOS fields.
         * Completed opens LOS fields with false. Other status types do nothing.
         */
        private fun handleStatus(
            status: PricingResult,
            fragment: OBPendingFragment
        ) {
            when (status) {
                is PricingResult.Cancelled -> fragment.obActivity.navigateToLockPending()
                is PricingResult.RequiresMoreInfo -> fragment.obActivity.navigateToLosFields(status.missingLOSFields)
                is PricingResult.RateLockSuccess -> fragment.obActivity.navigateToLockSuccess(status)
                is PricingResult.Completed -> fragment.obActivity.navigateToLosFields(false)
                is PricingResult.LabeledPricingError -> fragment.obActivity.navigateToLockError(status)
                else -> {}
            }
        }
    }
}
