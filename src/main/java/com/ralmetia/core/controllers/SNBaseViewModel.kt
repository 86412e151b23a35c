/*
 * Base view model whose coroutines run in viewModelScope and whose Rx subscriptions and
 * local-broadcast receivers are all released in onCleared. Errors go through handleError, which
 * shows a message through the injected tracker, while load errors are only logged. It can also
 * drive an endless fake progress value through LiveData until cancelled.
 */
package com.ralmetia.core.controllers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.ApiClients
import app.auth2.UserPermissions
import app.di.providers.AnalyticsTracker
import app.ui.util.showErrorMessage
import app.ui.util.tryLaunch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging.Logger

open class SNBaseViewModel(val app: Application) :
        AndroidViewModel(app), CoroutineScope {

    /**
     * Coroutines started here, including through baseTryLaunch, are cancelled when the view model
     * is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var snServiceProvider: ApiClients

    /**
     * The injected API clients under the name the view models use.
     */
    val serviceProvider: ApiClients
        get() = snServiceProvider
    val apiClient: ApiClients
        get() = snServiceProvider
    val services: ApiClients
        get() = snServiceProvider
    /**
     * The services property's getter already has the JVM name getServices, so this function needs
     * another name.
     */
    @JvmName("servicesClient")
    fun getServices(): ApiClients = snServiceProvider

    @Inject
    lateinit var logUtils: AnalyticsTracker

    /**
     * Lazy, so onCleared can skip the dispose when nothing was ever added.
     */
    private val disposables = lazy { CompositeDisposable() }
    /**
     * Receivers are kept so that onCleared can unregister them.
     */
    private val busReceivers = mutableListOf<Pair<String, BroadcastReceiver>>()

    override fun onCleared() {
        if (disposables.isInitialized() && disposables.value.isDisposed.not()) {
            disposables.value.dispose()
        }

        busReceivers.forEach {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(it.second)
        }
        busReceivers.clear()
    }

    /**
     * Each call registers a separate receiver, so the same filter passed twice fires the callback
     * twice.
     */
    fun addBusReceiver(filter: String, receiver: () -> Unit) {
        val bm = LocalBroadcastManager.getInstance(app)
        val broadcastReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                receiver()
            }
        }
        bm.registerReceiver(broadcastReceiver, IntentFilter(filter))

        busReceivers.add(filter to broadcastReceiver)
    }

    fun addDisposable(disposable: Disposable) {
        // Creates the set on first use.
        disposables.value.add(disposable)
    }

    protected open fun logError(throwable: Throwable?) {
        Logger.error(throwable)
    }

    protected open fun handleError(t: Throwable) {
        handleErrorWithMessage(t, null)
    }

    /**
     * A failed load is only logged here; subclasses add their own feedback.
     */
    protected open fun handleLoadError(throwable: Throwable?) {
        logError(throwable)
    }

    protected fun handleErrorWithMessage(t: Throwable, defaultMessage: String?) {
        app.showErrorMessage(logUtils, t, defaultMessage)
    }

    private var fakeProgressJob: Job? = null
    private var progressLiveData = MutableLiveData<Int>()

    // Emits a randomly climbing progress value that stops just below end
    fun doFakeProgress(
        start: Int = 0, end: Int = 100, delayMs: Long = 500
    ): LiveData<Int> {
        // Once started, even after finishing, the job blocks a restart; the same LiveData comes
        // back until cancelFakeProgress.
        if (null != fakeProgressJob) {
            return progressLiveData
        }

        fakeProgressJob = baseTryLaunch {
            var value = start
            while (value < end) {
                // Steps by 1 or 2.
                val increment = Random.nextInt(1 until 3)
                value += increment
                // The value never reaches end. With end 100, 98 + 2 posts 99, and each later pass
                // posts 99 again, so the loop runs until the job is cancelled.
                if (value >= end) {
                    value = end - 1
                }
                progressLiveData.postValue(value)
                // Waits between delayMs and delayMs + 999 ms.
                val dt = Random.nextLong(delayMs, delayMs + 1000)
                delay(abs(dt))
            }
        }
        return progressLiveData
    }

    fun cancelFakeProgress() {
        fakeProgressJob?.cancel()
        fakeProgressJob = null
        // A new LiveData, so observers of the old one get no more values and the next run starts
        // on a fresh one.
        progressLiveData = MutableLiveData()
    }

    fun baseTryLaunch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = tryLaunch(context, block, this::handleError, start)

    /**
     * baseTryLaunch with the default start.
     */
    fun baseTryLaunchDefault(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = baseTryLaunch(context, block = block)
}
