/*
 * Wraps coroutine builders so that exceptions thrown by a block are handed to a callback instead
 * of propagating to the scope. launchTracked works like a debounce: the caller passes in the job
 * from the previous call and keeps the returned one, so each new call cancels the old one while it
 * is still waiting. launchWithErrorHandler returns a Deferred whose value comes from onError
 * whenever the block throws. launchSafely sends only non-cancellation errors to onError.
 */
package app.ui.util

import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

inline fun CoroutineScope.launchTracked(
    jobTracker: Job,
    context: CoroutineContext = Dispatchers.Default,
    timeout: Long = 300,
    noinline onError: (Exception) -> Unit = IgnoreExceptionHandler,
    crossinline block: suspend CoroutineScope.() -> Unit
): Job {
    // cancel ongoing background task
    if (jobTracker.isActive) {
        // The old job is only asked to cancel; the new launch does not wait for it. Example: with
        // the default 300 ms timeout, two calls 100 ms apart cancel the first call during its
        // delay, so only the second block runs.
        jobTracker.cancel()
    }
    return launch(context) {
        try {
            // delay is cancellable, so a cancel during the wait throws CancellationException,
            // which the first catch swallows.
            delay(timeout)
            block()
        } catch (e: CancellationException) {
            // ignored, normal cancellation
        } catch (e: Exception) {
            // With the default IgnoreExceptionHandler, errors are dropped silently.
            onError(e)
        }
    }
}

inline fun <T> CoroutineScope.launchWithErrorHandler(
    context: CoroutineContext = EmptyCoroutineContext,
    crossinline block: suspend CoroutineScope.() -> T,
    crossinline onError: (Exception) -> T,
    start: CoroutineStart = CoroutineStart.DEFAULT
): Deferred<T> {
    return async(context, start) {
        try {
            block()
        } catch (error: Exception) {
            // Any Exception, including cancellation, reaches onError, and its return value becomes
            // the Deferred's result.
            onError(error)
        }
    }
}

inline fun CoroutineScope.launchSafely(
    context: CoroutineContext = EmptyCoroutineContext,
    crossinline block: suspend CoroutineScope.() -> Unit,
    crossinline onError: (Exception) -> Unit,
    start: CoroutineStart = CoroutineStart.DEFAULT
): Job {
    return launch(context, start) {
        try {
            block()
        } catch (error: Exception) {
            if (error !is CancellationException) {
                onError(error)
            } else {
                // cancellation is only logged
                Log.v("LoanPortal", error.message ?: "CancellationException")
            }
            // Cancels this coroutine's own job after handling, so it completes as cancelled rather
            // than normally.
            cancel()
        }
    }
}

/**
 * The same as the form with a start argument, with [onError] last so it can be a trailing lambda.
 */
fun <T> CoroutineScope.launchWithErrorHandler(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
    onError: (Exception) -> T
): Deferred<T> = launchWithErrorHandler(context, block, onError, CoroutineStart.DEFAULT)

/**
 * The same as the form with a start argument, with [onError] last so it can be a trailing lambda.
 */
fun CoroutineScope.launchSafely(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit
): Job = launchSafely(context, block, onError, CoroutineStart.DEFAULT)
