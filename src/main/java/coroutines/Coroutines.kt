@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException
import oo.c0_2
import oo.c2_2
import to.b0_2
import to.j0_2

@Suppress("UNCHECKED_CAST")
internal fun <R, T> startCoroutine(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value =
        try {
            val context = completion.context
            // The value j0_2.c returns goes back to j0_2.a in the finally, so it runs even when
            // the block throws.
            val oldValue = j0_2.c(context, null)
            try {
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
            } finally {
                j0_2.a(context, oldValue)
            }
        } catch (e: Throwable) {
            // A synchronous throw is delivered to the completion, not to the caller.
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
    // On COROUTINE_SUSPENDED the block resumes the completion itself, so resuming here would
    // resume it twice.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <R, T> runBlockInScope(
    newContext: b0_2<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result =
        try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, newContext)
        } catch (e: Throwable) {
            // Wrapping the throwable lets it pass through t0 like a normal result.
            c0_2(e)
        }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = newContext.t0(result)
    // The c2_2.b state is reported to the caller as suspended.
    if (state === c2_2.b) return COROUTINE_SUSPENDED
    if (state is c0_2) throw state.a
    return c2_2.h(state)
}

@Suppress("UNCHECKED_CAST")
internal fun <R, T> runBlockWithTimeout(
    newContext: b0_2<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result =
        try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, newContext)
        } catch (e: Throwable) {
            c0_2(e)
        }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = newContext.t0(result)
    if (state === c2_2.b) return COROUTINE_SUSPENDED
    if (state is c0_2) {
        val cause = state.a
        // Only a timeout raised for this very coroutine is swallowed; the block's own result is returned then
        if (cause !is TimeoutCancellationException || cause.f !== newContext) throw cause
        // The block's own result may itself be a wrapped failure.
        if (result is c0_2) throw result.a
        return result
    }
    return c2_2.h(state)
}
