package app.util

import app.ui.util.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] in [scope] on [dispatcher]; an exception it throws goes to [onError] instead of
 * the scope's handler.
 */
fun launchCatching(
    scope: CoroutineScope,
    dispatcher: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit
): Job = launchSafely(scope, dispatcher, block, onError)
