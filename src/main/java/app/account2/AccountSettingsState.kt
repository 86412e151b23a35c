/*
 * State for the account settings toggles, plus a snackbar host. EMPTY starts with every flag
 * false. Each builder goes through copy, so the same SnackbarHostState instance carries over into
 * every derived state and is never recreated.
 */
package app.account2

import androidx.compose.material.SnackbarHostState

data class AccountSettingsState(
    val allowDisableChat: Boolean,
    val allowDisablePasscode: Boolean,
    val isChatEnabled: Boolean,
    val isCallerIdEnabled: Boolean,
    val isPasscodeEnabled: Boolean,
    val snackbarState: SnackbarHostState = SnackbarHostState()
) {
    /**
     * Always sets allowDisableChat to false and allowDisablePasscode to true, whatever their
     * current values. isChatEnabled is left unchanged.
     */
    fun withCallerIdAndPasscode(
        callerIdEnabled: Boolean,
        passcodeEnabled: Boolean
    ) = copy(
        allowDisableChat = false,
        allowDisablePasscode = true,
        isCallerIdEnabled = callerIdEnabled,
        isPasscodeEnabled = passcodeEnabled
    )

    /**
     * Replaces all five flags at once. It is the only builder that can change isChatEnabled.
     */
    fun withFlags(
        allowDisableChat: Boolean,
        allowDisablePasscode: Boolean,
        chatEnabled: Boolean,
        callerIdEnabled: Boolean,
        passcodeEnabled: Boolean
    ) = copy(
        allowDisableChat = allowDisableChat,
        allowDisablePasscode = allowDisablePasscode,
        isChatEnabled = chatEnabled,
        isCallerIdEnabled = callerIdEnabled,
        isPasscodeEnabled = passcodeEnabled
    )

    /**
     * Like withFlags, but it leaves allowDisableChat and isChatEnabled as they are.
     */
    fun withPasscodeFlags(
        allowDisablePasscode: Boolean,
        callerIdEnabled: Boolean,
        passcodeEnabled: Boolean
    ) = copy(
        allowDisablePasscode = allowDisablePasscode,
        isCallerIdEnabled = callerIdEnabled,
        isPasscodeEnabled = passcodeEnabled
    )

    companion object {
        val EMPTY = AccountSettingsState(
            allowDisableChat = false,
            allowDisablePasscode = false,
            isChatEnabled = false,
            isCallerIdEnabled = false,
            isPasscodeEnabled = false
        )
    }
}
