/*
 * Suspending callback that ignores the scope it receives and calls refresh on the activity's
 * presenter.
 */
package com.ralmetia.auth.controllers

import kotlinx.coroutines.CoroutineScope

private class PasscodeSyncAction(private val activity: PasscodeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.presenter().refresh()
    }
}
