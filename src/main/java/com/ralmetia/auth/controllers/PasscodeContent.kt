/*
 * Renders the passcode screen from the passcode activity's current state. It passes the confirm
 * title during both confirm stages and the normal title otherwise. Input, reset and exit are wired
 * back to the activity through small callback objects.
 */
package com.ralmetia.auth.controllers

import androidx.compose.runtime.Composable
import app.crop.passcodeScreen

private class PasscodeContent(private val activity: PasscodeActivity) {
    @Composable
    @Suppress("unused")
    fun Content() {
        // retriesLeft counts down from a fixed 4, so 1 failed attempt shows 3. allowExit is true
        // unless the intent sets the allowExit extra to false.
        passcodeScreen(
            title = if (activity.state().stage() == PasscodeActivity.AuthenticationState.PASSCODE_CONFIRM ||
                activity.state().stage() == PasscodeActivity.AuthenticationState.PASSCODE_CONFIRM_INVALID)
                activity.state().confirmTitle()
            else
                activity.state().title(),
            onPasscodeEntered = PasscodeInputHandler(activity),
            state = activity.state().stage(),
            showBack = activity.showBack(),
            onReset = PasscodeResetAction(activity),
            isSkippable = activity.state().isSkippable(),
            retriesLeft = 4 - activity.failedAttempts(),
            userImage = activity.iconRes(),
            allowExit = activity.intent.getBooleanExtra("allowExit", true),
            onExit = PasscodeDismissAction(activity))
    }
}
