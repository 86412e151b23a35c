/*
 * Error callback that ignores the Throwable and only calls the activity's handleError.
 */
package com.ralmetia.auth.controllers

private class PasscodeErrorHandler(private val activity: PasscodeActivity): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.handleError()
    }
}
