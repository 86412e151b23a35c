package com.ralmetia.core.context

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.di.ComponentInjector
import io.reactivex.disposables.Disposable
import ui.review.list.DocEventListener
import app.ui.util.debounceClicks

/**
 * Base class for the app's bottom sheets.
 */
abstract class SNBottomSheet : BottomSheetDialogFragment(), DocEventListener {

    private val viewModel: SNBaseViewModel by viewModels()

    /**
     * A null disposable is ignored. The rest are held by the fragment-scoped view model.
     */
    protected fun addDisposable(disposable: Disposable?) {
        if(disposable == null) return
        viewModel.addDisposable(disposable)
    }

    /**
     * Injects this sheet's dependencies from the given component.
     */
    protected abstract fun injectDependencies(injector: ComponentInjector)

    /**
     * Clicks are debounced, and the subscription is tracked with the others.
     */
    fun View.subscribeOnClick(handler: () -> Unit) =
        addDisposable(this.debounceClicks(handler))

    /** Tracks a subscription with the sheet's others. */
    protected fun Disposable.trackDisposable() = addDisposable(this)

    /**
     * Binds the sheet's views to its data; [refresh] true after the data has changed. Sheets
     * that show data override it, and document events call it.
     */
    open fun updateViews(refresh: Boolean) {}

    override fun onDocEvent(reload: Boolean) = updateViews(reload)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // a successful result for request 123 finishes the event
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            finishEventReceived()
        } else {
            // Any other result or request code goes to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private val reloadRequestBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without this extra are ignored. Its boolean value is passed on to
            // dismissBottomSheet.
            if (intent.hasExtra("RELOAD the bottom sheet?")) {
                dismissBottomSheet(intent.getBooleanExtra("RELOAD the bottom sheet?", false))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies are injected before the receiver is registered and before any view is
        // built.
        injectDependencies(GlobalApplication.component())
        LocalBroadcastManager
            .getInstance(requireContext())
            .registerReceiver(reloadRequestBroadcastReceiver, IntentFilter("RELOAD_REQUEST_BROADCAST_RECEIVER"))
    }

    override fun onDestroy() {
        LocalBroadcastManager
            .getInstance(requireContext())
            .unregisterReceiver(reloadRequestBroadcastReceiver)
        super.onDestroy()
    }

    companion object
}
