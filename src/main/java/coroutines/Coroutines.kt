/*
 * Runs suspend lambdas directly by casting them to plain two-argument functions, reaching into
 * kotlinx.coroutines internals, which is why visibility checks are suppressed. startCoroutine
 * invokes a block with the completion's thread context installed and hands any immediate result or
 * throwable to the completion. runBlockInScope and runBlockWithTimeout run a block against a
 * ScopeCoroutine and turn its completion state into a returned value, a thrown exception or
 * COROUTINE_SUSPENDED. The timeout variant differs only in how it treats a
 * TimeoutCancellationException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

@Suppress("UNCHECKED_CAST")
internal fun <R, T> startCoroutine(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
) {
    // The probed continuation is the one the block receives and the one that gets resumed, so
    // debug probes can track this coroutine.
    val actualCompletion = probeCoroutineCreated(completion)
    val value =
        try {
            val context = completion.context
            // The value updateThreadContext returns goes back to restoreThreadContext in the finally, so it runs even when
            // the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A synchronous throw reaches the completion as a failure instead of propagating to
            // the caller.
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
    // A suspended block resumes the completion itself later, so only an immediate result is
    // delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <R, T> runBlockInScope(
    newContext: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    // Passing newContext as the continuation means the scope coroutine receives the eventual
    // result if the block suspends.
    val result =
        try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, newContext)
        } catch (e: Throwable) {
            // Wrapping the throwable lets it pass through makeCompletingOnce like a normal result.
            CompletedExceptionally(e)
        }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce moves the scope coroutine towards completion with this result and returns
    // its resulting state.
    val state = newContext.makeCompletingOnce(result)
    // The COMPLETING_WAITING_CHILDREN state is reported to the caller as suspended.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed block or a failed child ends up here and is rethrown to the caller.
    if (state is CompletedExceptionally) throw state.cause
    // unboxState unwraps the internal state into the plain value of type T.
    return state.unboxState()
}

@Suppress("UNCHECKED_CAST")
internal fun <R, T> runBlockWithTimeout(
    newContext: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result =
        try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, newContext)
        } catch (e: Throwable) {
            // The throwable is wrapped in the same way as in runBlockInScope.
            CompletedExceptionally(e)
        }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = newContext.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only a timeout raised for this very coroutine is swallowed; the block's own result is returned then
        if (cause !is TimeoutCancellationException || cause.coroutine !== newContext) throw cause
        // For example, suppose a block returned 5 while its own timeout fired. The state then
        // holds a TimeoutCancellationException whose coroutine is newContext, so 5 is returned.
        // Had the block itself thrown, its original cause is rethrown instead.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return state.unboxState()
}
