/*
 * Shows the sync state of a CRM integration and lets the user start a new sync. The view model's
 * state LiveData drives everything: each SyncStatus goes through onStatusChanged to renderStatus,
 * which updates the text and logo. While the state is SYNCING and the five-minute window set by
 * showSyncing is still open, renderStatus posts refreshRunnable to ask for another sync five
 * seconds later. refreshPending marks that window: it blocks repeat clicks, makes onStart resume
 * polling, and is cleared by onSyncFinished.
 */
package com.ralmetia.contacts.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import contacts.ProviderType
import contacts.SyncState
import contacts.SyncStatus
import databinding.CrmSyncBinding
import design.R as DesignR
import app.di.ComponentInjector
import app.ui.util.hide
import app.ui.util.orIfEmpty
import app.ui.util.resolveStringResource
import app.ui.util.show
import extensions.toDisplayString
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.prefs.AppPreferences
import res.R
import app.contacts.CrmViewModel

class CrmSyncFragment : SNFragment() {
  /**
   * Receives only the first SyncStatus this fragment observes, because syncStatusDelivered stops
   * later ones from reaching it.
   */
  private var syncStatusListener: ((SyncStatus) -> Unit)? = null
  private var syncStatusDelivered = false

  val viewModel: CrmViewModel by viewModels()

  private var refreshPending = false

  private var refreshDeadline: Long = 0

  private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

  /**
   * Each run asks for a fresh sync state, and the result comes back through the LiveData observer
   * into renderStatus, which may post this runnable again.
   */
  private val refreshRunnable: Runnable = Runnable { viewModel.syncCrmIntegration() }

  @Inject
  lateinit var contactSyncHelper: AppPreferences

  override fun injectDependencies(appComponent: ComponentInjector) {
    appComponent.injectCrmSyncFragment(this)
  }

  private lateinit var binding: CrmSyncBinding

  /**
   * When a sync is finished everything should be hidden but the views showing the status
   * and the last date the sync was ran.
   */
  private fun onSyncFinished() {
    binding.statusLayout.show()
    binding.syncingLayout.hide()
    (requireActivity() as? SNAppCompatActivity)?.sendLocalBroadcast(
        "REFRESH_CONTACTS_FRAGMENT")
    // Clearing this lets the sync button work again and stops onStart from restarting polling.
    refreshPending = false
  }

  /**
   * When a sync is occurring everything should be hidden but the view showing
   * that a sync is in progress.
   */
  private fun showSyncing() {
    binding.statusLayout.hide()
    binding.syncingLayout.show()

    val state = viewModel.getState().value
    binding.statusText.text = getString(
        R.string.resync_availability,
        state?.crmType?.label?.resolveStringResource(
            requireContext()
        ) ?: getString(
            R.string.is_set_up_resync_availability
        )
    )

    // A click at time T gives a deadline of T + 300000 ms, and renderStatus keeps polling every
    // 5000 ms until the current time reaches T + 305000.
    refreshDeadline = System.currentTimeMillis() + 5 * 60 * 1000
    refreshPending = true
  }

  private fun onStatusChanged(state: SyncStatus) {
    if (!syncStatusDelivered) {
      syncStatusListener?.invoke(state)
      syncStatusDelivered = true
    }

    renderStatus(state)
  }

  private fun onSyncClick(v: View) {
    // Ignores taps while a sync started here is still being polled.
    if (refreshPending) {
      return
    }

    showSyncing()
    // The profile loads on the io scheduler and its result is handled on the main thread. If it
    // fails, the status views come back and refreshPending is cleared so the user can try again.
    viewModel.loadProfile()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { viewModel.syncCrmIntegration() },
            {
              binding.statusLayout.show()
              binding.syncingLayout.hide()
              refreshPending = false
              showGenericError()
            }
        )
  }

  private fun renderStatus(state: SyncStatus) {
    // A status that arrives before the fragment is started is dropped without rendering, even
    // though onStatusChanged has already counted it as delivered to the listener.
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      return
    }

    binding.statusText.text = getString(
        when (state.syncState) {
          SyncState.ERROR -> R.string.last_sync_failed
          SyncState.SYNCING -> R.string.resync_availability
          else -> R.string.last_sync
        },
        state.crmType.label?.let { r ->
          r.resolveStringResource(requireContext())
        } ?: ""
    )

    binding.lastSyncText.text = when (state.syncState) {
      SyncState.ERROR -> getString(R.string.last_sync_error_message)
      else -> state.lastSyncDate?.let { d ->
        d.toDisplayString()
      }.orIfEmpty(
          // No last sync date means the CRM has never synced.
          { getString(R.string.crm_never_synced) }
      )
    }

    binding.crmLogo.setImageDrawable(
        ContextCompat.getDrawable(
            requireContext(),
            when (state.crmType) {
              ProviderType.SUREFIRE, ProviderType.SUREFIRE_REST -> R.drawable.surefire
              ProviderType.TOTAL_EXPERT -> R.drawable.totalexpert
              else -> DesignR.drawable.arc_logo
            }
        )
    )

    // A SYNCING status while refreshDeadline is still 0, as after the request in onViewCreated,
    // passes the second test and is treated as finished at once.
    if (
        state.syncState != SyncState.SYNCING ||
        refreshDeadline <= System.currentTimeMillis() - 5 * 1000
    ) {
      onSyncFinished()
      return
    }
    // Still syncing: poll again shortly.
    mainHandler.postDelayed(refreshRunnable, 5 * 1000)
  }

  fun setSyncStatusListener(listener: ((SyncStatus) -> Unit)?) {
    syncStatusListener = listener
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_crm_sync, container, false)

  override fun onStart() {
    super.onStart()
    // onStop removed any queued poll, so this requests a sync again and polling resumes from the
    // new state.
    if (refreshPending) {
      viewModel.syncCrmIntegration()
    }
  }

  override fun onStop() {
    super.onStop()
    if (refreshPending) {
      mainHandler.removeCallbacks(refreshRunnable)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding = CrmSyncBinding.bind(view)

    viewModel.getState().observe(viewLifecycleOwner, { s ->
      onStatusChanged(s)
    })

    viewModel.syncCrmIntegration()

    binding.syncButton.setOnClickListener { onSyncClick(it) }
  }

  companion object {
    /**
     * The listener is kept in a field on the new instance, and the arguments bundle set here
     * carries no values.
     */
    fun newInstance(syncStatus: (SyncStatus) -> Unit) = CrmSyncFragment()
        .also { fragment ->
          val args = Bundle()
          fragment.setSyncStatusListener(syncStatus)
          fragment.arguments = args
        }
  }
}
