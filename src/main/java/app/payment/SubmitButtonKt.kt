/*
 * Provides a full-width submit button whose label comes from a string resource formatted with
 * caller text, plus a capitalised alias for callers that use that name.
 */
package app.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.avatar.ButtonSize
import app.avatar.button

@Composable
fun submitButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = false,
    onSubmit: () -> Unit
) {
    // enabled only selects which of two label resources is used, and text fills that resource's
    // format argument.
    val buttonText =
        if (enabled) {
            stringResource(R.string.submit_button_text_enabled, text)
        } else {
            stringResource(R.string.submit_button_text, text)
        }

    button(
        onClick = { onSubmit() },
        text = buttonText,
        modifier = modifier,
        size = ButtonSize.FULLSCREEN
    )
}

/** [submitButton] under the name the checkout screen calls it by. */
@Composable
fun SubmitButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = false,
    onSubmit: () -> Unit
) = submitButton(modifier, text, enabled, onSubmit)
