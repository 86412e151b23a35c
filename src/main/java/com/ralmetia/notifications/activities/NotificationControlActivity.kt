/*
 * Shows notification settings as a scrolling preference list backed by NotificationViewModel.
 * onCreate wires up the layout, toolbar, list and swipe-to-refresh, asks the view model to load,
 * then observes its notification list and save result. Each refresh hides the list behind a
 * progress view until showItems swaps them back and stops the refresh spinner. Items reach the
 * adapter only when at least one of their email, push or SMS channels is editable.
 */
package com.ralmetia.notifications.activities

import app.preferences.ui.PreferenceAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.NotificationControlBinding
import app.di.ComponentInjector
import javax.inject.Inject
import notifications.Notification
import notifications.NotificationViewModel
import resources.Res
import app.bridge.NotifyBridge
import app.ui.util.hide
import app.ui.util.show

class NotificationControlActivity : SNAppCompatActivity() {

    /**
     * Filled in by setupComponent through the injector and used only to show the save-failure
     * toast.
     */
    @Inject
    lateinit var toaster: NotifyBridge

    private lateinit var binding: NotificationControlBinding

    private val viewModel by viewModels<NotificationViewModel>()

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectNotificationControlActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationControlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = getString(Res.strings.nc_title)

        createPermissionHelper()
            .setTitle(title)
            .setCloseCallback { onBackPressed() }
            .bindToolbar()

        val adapter = PreferenceAdapter(applicationContext, viewModel)
        binding.recyclerView.adapter = adapter

        val linearLayoutManager = LinearLayoutManager(applicationContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager

        // A pull reloads the data through refreshData, which also hides the list and shows the
        // progress view.
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        viewModel.loadNotifications()
        viewModel.notifications.observe(this) { showItems(it) }
        viewModel.saveResult.observe(this) { onLoadingChanged(it) }
    }

    private fun refreshData() {
        binding.recyclerView.hide()
        binding.progress.show()
        viewModel.loadNotifications()
    }

    private fun showItems(items: List<Notification>) {
        binding.progress.hide()
        binding.recyclerView.show()
        binding.swipeRefresh.isRefreshing = false

        // An item with no editable channel is dropped: for example, one with only push editable is
        // kept, while one with all three flags false is hidden.
        val filtered = items.filter {
            it.isEmailEditable ||
            it.isPushEditable ||
            it.isSmsEditable
        }
        setAdapterItems(filtered)
    }

    /**
     * Only a false result does anything, showing the error toast and turning the spinner on; a
     * true result is ignored.
     */
    private fun onLoadingChanged(value: Boolean) {
        if (!value) {
            val message = application.getString(Res.strings.nc_errorDescription)
            toaster.showToast(message)

            // Turn the refresh indicator on from the view's message queue
            binding.swipeRefresh.post { showRefreshing() }
        }
    }

    private fun showRefreshing() {
        binding.swipeRefresh.isRefreshing = true
    }

    private fun setAdapterItems(items: List<Notification>) {
        val adapter = binding.recyclerView.adapter
        // The type check skips the update if the recycler holds another adapter or none.
        if (adapter is PreferenceAdapter) {
            adapter.submitList(items)
        }
    }
}
