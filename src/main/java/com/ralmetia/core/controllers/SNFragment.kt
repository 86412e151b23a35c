package com.ralmetia.core.controllers

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.ralmetia.GlobalApplication
import app.di.ComponentInjector
import app.ui.util.CustomTabsConnection
import app.ui.util.bindCustomTabsService
import app.ui.util.runDelayed
import app.ui.util.showErrorMessage
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.RemoteLoggingUtils

abstract class SNFragment : Fragment() {
    private val viewModel: SNBaseViewModel by viewModels()

    private var disposables = CompositeDisposable()

    /**
     * Track a disposable in the lifecycle of the fragment
     */
    protected fun trackDisposable(disposable: Disposable?) {
        disposable?.let { disposables.add(disposable) }
    }

    /**
     * Track disposable in the lifecycle of the view model
     */
    protected fun addViewModelDisposable(disposable: Disposable) {
        viewModel.addDisposable(disposable)
    }

    private fun unbindService() {
        // Only clears when something is tracked; the fresh instance lets tracking continue after a
        // clear.
        if (disposables.size() > 0) {
            disposables.clear()
            disposables = CompositeDisposable() //Re-instantiate disposable after clear
        }

        // Runs from both onDestroyView and onDestroy with the same connection, and
        // Context.unbindService throws for a connection that is not bound, so a second unbind
        // falls into the catch.
        serviceConnection?.let {
            try {
                context?.unbindService(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        serviceBinding = null
    }

    @Inject
    lateinit var logUtils: RemoteLoggingUtils

    /**
     * Displays a generic error message for situations where we don't have an exception
     */
    open fun showGenericError() {
        showError(null)
    }

    /**
     * Shows a default error message, the [throwable] can be used to customize this message
     */
    open fun showError(throwable: Throwable?) {
        // With no context, for example when detached, nothing is shown.
        context?.let {
            it.showErrorMessage(logUtils, throwable)
        }
    }

    /**
     * Dismiss keyboard
     */
    fun hideKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
            activity?.currentFocus?.let {
                // Only hides if a view has focus; flag 0 requests no special hide behaviour.
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }

    /**
     * Initialize dependency injection graph.
     */
    protected abstract fun injectDependencies(injector: ComponentInjector)

    /**
     * Run the [codeToRun] on a handler using the context from the fragment.
     *
     * If the context is not available, then nothing will happen.
     */
    fun postToHandler(delay: Long = 0L, codeToRun: () -> Unit): Unit? =
        context?.let {
            // Returns null instead of Unit when there is no context, so nothing is scheduled.
            it.runDelayed(delay, codeToRun)
        }

    /**
     * Connects the fragment to the Custom Tabs Service and makes sure it stays active,
     * once it's dead the [Boolean] emitted by the stream will be false.
     *
     * [unbindService] needs to be called to clean this.
     */
    private var serviceBinding: Single<Pair<Boolean, CustomTabsConnection?>>? = null
    private var serviceConnection: CustomTabsConnection? = null
    protected fun observeServiceBound(): Single<Boolean> {
        // Built once and cached, so every caller shares one binding and its result.
        if (serviceBinding == null) {
            serviceBinding = context?.bindCustomTabsService()
                ?.doOnSuccess { serviceConnection = it.second }
                ?.cache()

            // The Single is cold, so this subscription starts the bind; cache() replays the result
            // to later subscribers.
            trackDisposable(serviceBinding?.subscribe()) //Trigger connection immediately
        }

        // Without a context no binding is attempted and false is emitted.
        return serviceBinding?.map { it.first } ?: Single.just(false)
    }

    /**
     * Replaces any existing arguments; each value must be a type bundleOf accepts or it throws.
     */
    fun withArguments(vararg pairs: Pair<String, Any>): SNFragment {
        arguments = bundleOf(*pairs)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies(GlobalApplication.component)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbindService()
    }

    /**
     * Shows a thrown error the default way (as [showError] does in this base class); screens that
     * override showError hand errors here.
     */
    fun errorHandler(): SNErrorHandler = SNErrorHandler { throwable ->
        context?.showErrorMessage(logUtils, throwable)
    }

    /**
     * The view model the fragments of one activity share, to pass refresh requests between them.
     */
    fun sharedViewModel(): SNSharedViewModel =
        ViewModelProvider(requireActivity())[SNSharedViewModel::class.java]
}

fun interface SNErrorHandler {
    fun handle(throwable: Throwable)
}
