/*
 * Reset callback that only forwards the request to the activity's onResetRequested.
 */
package com.ralmetia.auth.controllers

internal class PasscodeResetAction(private val activity: PasscodeActivity): () -> Unit {
    override fun invoke() {
        activity.onResetRequested()
    }
}
