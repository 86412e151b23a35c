/*
 * Exit callback: sets the result to RESULT_CANCELED, then finishes the passcode activity.
 */
package com.ralmetia.auth.controllers

import android.app.Activity

internal class PasscodeDismissAction(private val activity: PasscodeActivity): () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
