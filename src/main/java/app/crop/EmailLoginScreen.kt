/*
 * Renders the email step of onboarding as a padded column holding a text field bound to
 * state.email and a full-width button. Edits are not stored here: each one goes out through
 * onEmailValueChange. The button copies the trimmed email into the current authentication
 * attempt's values and then hands the attempt and its primary action to actOn. Label and error
 * text come from the optional register state and fall back to empty strings when it is absent.
 */
package app.crop

import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.OnboardScreenState
import app.graphql.ResourceIds
import app.avatar.ButtonSize
import app.ui.components.OutlinedButton
import app.avatar.TextFieldBasic

@Composable
fun EmailLoginContent(
    state: OnboardScreenState,
    focusManager: FocusManager,
    onEmailValueChange: (TextFieldValue) -> Unit,
    actOn: (AuthenticationAttempt, AuthenticationAction) -> Unit
) {
    Column(
        Modifier.padding(vertical = 32.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextFieldBasic(
            value = state.email,
            onValueChange = onEmailValueChange,
            // Tab key moves focus to the next element
            modifier = Modifier.onKeyEvent { keyEvent ->
                if (keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    focusManager.moveFocus(FocusDirection.Next)
                    // Returning true consumes the key-down Tab, so the field does not handle it.
                    // The matching key-up and every other key fall to the false branch and pass
                    // through.
                    true
                } else {
                    false
                }
            }.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
            labelContent = {
                Text(state.registerScreenState?.registerEmailLabel ?: "")
            },
            placeholderContent = TextFieldPreviews.textFieldContent,
            errorContent = {
                Text(state.registerScreenState?.registerEmailError ?: "")
            },
            isError = state.registerScreenState?.registerEmailError?.isNotBlank() ?: false,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done)
        )
        OutlinedButton(
            text = stringResource(ResourceIds.primaryActionLabel),
            onClick = {
                state.authAttempt?.stateDefinition?.primaryAction?.let { action ->
                    state.authAttempt?.values?.put("email", state.email.text.trim())
                    // The values map was updated just above, so actOn receives the attempt with
                    // the email already in it.
                    actOn(state.authAttempt!!, action)
                }
            },
            buttonSize = ButtonSize.FULLSCREEN
        )
    }
}
