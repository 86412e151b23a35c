/*
 * Holds Compose state for a text field with a validator and an error-message function, and decides
 * when an error is shown. Gaining focus turns on showErrors, and losing focus then requests
 * errors. A message therefore appears only after the field has been focused and left, and only
 * while validation fails. By default any text is accepted and the message is empty.
 */
package app.format

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusState

abstract class ValidatedTextFieldState(
    private val validator: (String) -> Boolean = AlwaysValid,
    private val errorFor: (String, Context) -> String = EmptyErrorMessage
) {
    private val text = mutableStateOf("")
    private val showErrors = mutableStateOf(false)
    private val focused = mutableStateOf(false)
    private val enabled = mutableStateOf(true)
    private val errorRequested = mutableStateOf(false)

    open fun onFocusStateChanged(focusState: FocusState) {
        updateFocus(focusState.isFocused)
        if (!focusState.isFocused) {
            enableShowErrors()
        }
    }

    /**
     * Once showErrors is set, the request is always turned on; otherwise it takes show, so the
     * default false clears any earlier request.
     */
    fun enableShowErrors(
        show: Boolean = false
    ) {
        when (isShowErrors()) {
            true -> setErrorRequested(true)
            else -> setErrorRequested(show)
        }
    }

    /**
     * Null unless validation fails and an error was requested; the validator runs on every call.
     */
    open fun getErrorMessage(context: Context): String? =
        if (shouldShowError()) errorFor(getText(), context) else null

    fun getText(): String {
        return text.value
    }

    fun isShowErrors(): Boolean {
        return showErrors.value
    }

    private fun isErrorRequested(): Boolean {
        return errorRequested.value
    }

    private fun setErrorRequested(value: Boolean) {
        errorRequested.value = value
    }

    open fun validate(): Boolean {
        return validator(getText())
    }

    fun updateFocus(focused: Boolean) {
        setFocused(focused)
        if (focused) {
            setShowErrors(true)
        }
    }

    fun setFocused(focused: Boolean) {
        this.focused.value = focused
    }

    fun setShowErrors(showErrors: Boolean) {
        this.showErrors.value = showErrors
    }

    fun setText(text: String) {
        this.text.value = text
    }

    fun shouldShowError(): Boolean =
        validate().not() && isErrorRequested()

    private object AlwaysValid : (String) -> Boolean {
        override fun invoke(p1: String): Boolean {
            return true
        }
    }

    private object EmptyErrorMessage : (String, Context) -> String {
        override fun invoke(p1: String, p2: Context): String {
            return ""
        }
    }
}
