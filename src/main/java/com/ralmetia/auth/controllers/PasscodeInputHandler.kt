/*
 * Passes each entered passcode string, unchanged, to the activity's onPasscodeEntered.
 */
package com.ralmetia.auth.controllers

internal class PasscodeInputHandler(private val activity: PasscodeActivity): (String) -> Unit {
    override fun invoke(it: String) {
        activity.onPasscodeEntered(it)
    }
}
