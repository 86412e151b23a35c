/*
 * Holds the immutable form state for an address screen: selected state, four text fields,
 * per-field error messages, a loading flag, a credit ID and a snackbar host. Callers replace the
 * state with the copies that clear and validate return.
 */
package app.address

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.material.SnackbarHostState
import kotlin.text.Regex

data class AddressScreenState(
    val selectedState: String? = "",
    val street1TextField: TextFieldValue = TextFieldValue(),
    val street2TextField: TextFieldValue = TextFieldValue(),
    val cityTextField: TextFieldValue = TextFieldValue(),
    val zipTextField: TextFieldValue = TextFieldValue(),

    val street1ErrorMessage: String? = null,
    val cityErrorMessage: String? = null,
    val stateErrorMessage: String? = null,
    val zipErrorMessage: String? = null,

    val isLoading : Boolean = false,
    val currentCreditID: String = "",

    val snackbarErrorHostState: SnackbarHostState = SnackbarHostState(),
) {
    /**
     * Resets the inputs and errors and swaps in a fresh snackbar host, but keeps isLoading and
     * currentCreditID; selectedState becomes null, not the empty-string default.
     */
    fun clear(): AddressScreenState {
        return copy(
            selectedState = null,
            street1TextField = TextFieldValue(),
            street2TextField = TextFieldValue(),
            cityTextField = TextFieldValue(),
            zipTextField = TextFieldValue(),
            street1ErrorMessage = null,
            cityErrorMessage = null,
            stateErrorMessage = null,
            zipErrorMessage = null,
            snackbarErrorHostState = SnackbarHostState(),
        )
    }

    fun validate(requiredFieldErrorMessage: String, zipCodeErrorMessage: String): AddressScreenState {
        // Only an exact empty string fails, so a field holding only spaces passes.
        val street1ErrorMessage = if (street1TextField.text == "") requiredFieldErrorMessage else null
        val cityErrorMessage = if (cityTextField.text == "") requiredFieldErrorMessage else null
        // Both null and empty count as missing, since clear sets null while the default is empty.
        val stateErrorMessage = if (selectedState == "" || selectedState == null) requiredFieldErrorMessage else null
        // Zip code must be exactly five digits
        val zipErrorMessage = if (zipTextField.text == "") {
            requiredFieldErrorMessage
        } else if (!Regex("^\\d{5}$").matches(zipTextField.text)) {
            // For example, "1234" or "12345-6789" gets this message, while an empty field gets the
            // required-field message instead.
            zipCodeErrorMessage
        } else {
            null
        }
        return copy(
            street1ErrorMessage = street1ErrorMessage,
            cityErrorMessage = cityErrorMessage,
            stateErrorMessage = stateErrorMessage,
            zipErrorMessage = zipErrorMessage,
        )

    }
}
