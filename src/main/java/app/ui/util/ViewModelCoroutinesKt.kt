/*
 * Binds the launchers launchSafely and launchWithErrorHandler to a ViewModel's viewModelScope
 * under several names, and adds launchWithFallback, which runs a block in the caller's own
 * coroutine. Launchers that return a Job take Unit blocks. Those that return Deferred<T> need
 * onError to produce a T too, so a failed block still yields a value. Every launcher rewraps block
 * and onError in new lambdas before passing them on.
 */
package app.ui.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// The coroutine helpers of CoroutineUtilsKt run in a ViewModel's scope, so the work is cancelled
// when the ViewModel is cleared.

fun <T> ViewModel.asyncWithErrorHandler(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T,
    onError: (Exception) -> T
): Deferred<T> = viewModelScope.launchWithErrorHandler(context, { block() }, { onError(it) })

/**
 * launchWithDispatcher, launchJob and launchSafelyJob share the same signature and body.
 * launchCoroutine differs only in parameter order and a default context.
 */
fun ViewModel.launchWithDispatcher(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit
): Job = viewModelScope.launchSafely(context, { block() }, { onError(it) })

/**
 * Puts the ViewModel first as an argument and passes the rest to launchWithDispatcher.
 */
fun launchWithCatch(
    viewModel: ViewModel,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    doOnError: (Exception) -> Unit
): Job = viewModel.launchWithDispatcher(context, block, doOnError)

/**
 * The only launcher here that passes a CoroutineStart. With CoroutineStart.LAZY the returned Job
 * runs only once it is started or joined.
 */
fun ViewModel.tryLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit,
    start: CoroutineStart = CoroutineStart.DEFAULT
): Job = viewModelScope.launchSafely(context, { block() }, { onError(it) }, start)

/**
 * Runs [block] on [context] and returns its result, or [fallback]'s result when it fails.
 * Cancellation is passed on, not turned into the fallback.
 */
suspend fun <T> launchWithFallback(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
    fallback: suspend (Exception) -> T
): T = try {
    // Elements of context override those of the scope's context, so a dispatcher given here
    // replaces the scope's. The caller suspends until block returns.
    withContext(scope.coroutineContext + context) { block() }
} catch (e: CancellationException) {
    // On the JVM, kotlinx.coroutines.CancellationException is this Java class, so coroutine
    // cancellation lands here. This catch must stay before the Exception catch, or cancellation
    // would become a fallback.
    throw e
} catch (e: Exception) {
    // fallback is a suspend function, so it may suspend. An exception it throws propagates to the
    // caller.
    fallback(e)
}

/**
 * Another name for postOrSetValue, alongside setValueSafely in CallFormsKt.
 */
fun <T> MutableLiveData<T>.safeSetValue(value: T) = postOrSetValue(value)

fun ViewModel.launchJob(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit
): Job = viewModelScope.launchSafely(context, { block() }, { onError(it) })

fun ViewModel.launchSafelyJob(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit
): Job = viewModelScope.launchSafely(context, { block() }, { onError(it) })

/**
 * Same as asyncWithErrorHandler, but with no default for context.
 */
fun <T> ViewModel.launchDeferred(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
    onError: (Exception) -> T
): Deferred<T> = viewModelScope.launchWithErrorHandler(context, { block() }, { onError(it) })

/**
 * onError comes before the block, so a trailing lambda at a call site is the block.
 */
fun ViewModel.launchCoroutine(
    dispatcher: CoroutineContext = EmptyCoroutineContext,
    onError: (Exception) -> Unit,
    onTry: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launchSafely(dispatcher, { onTry() }, { onError(it) })

/**
 * Argument form of [CoroutineScope.launchWithErrorHandler].
 */
fun <T> launchWithErrorHandler(
    scope: CoroutineScope,
    dispatcher: CoroutineContext,
    withBlock: suspend CoroutineScope.() -> T,
    exceptionBlock: (Exception) -> T
): Deferred<T> = scope.launchWithErrorHandler(dispatcher, { withBlock() }, { exceptionBlock(it) })

/**
 * Argument form of [CoroutineScope.launchSafely].
 */
fun launchSafely(
    viewModel: CoroutineScope,
    dispatcher: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit
): Job = viewModel.launchSafely(dispatcher, { block() }, { onError(it) })
