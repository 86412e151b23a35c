/*
 * Renders a sign-in form with email and password fields, a primary button and a secondary text
 * button, all built from the given OnboardScreenState. Field edits are not kept here: they go out
 * through onEmailValueChange and onPasswordValueChange, and the caller sends the new values back
 * in through state. Each button copies the current field text into state.authAttempt's values and
 * then passes that attempt and the chosen action to actOn. The only local state is the password
 * visibility flag, which is remembered across recompositions.
 */
package app.crop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.OnboardScreenState
import app.avatar.ConfigManager
import app.avatar.TextFieldBasic
import app.avatar.button
import app.avatar.textIconButton
import app.emptystate.EmptyStateIcon
import app.graphql.ResourceIds
import app.ui.theme.SnuiIcon

@Composable
fun LoginScreen(
    state: OnboardScreenState,
    focusManager: FocusManager,
    onEmailValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
    onPasswordValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
    actOn: (AuthenticationAttempt, AuthenticationAction) -> Unit,
) {
    // Children are spaced 32dp apart. The password field adds its own 16dp bottom padding, so the
    // gap between it and the primary button is 48dp.
    Column(
        modifier = Modifier.padding(vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Labels and error text come from signInScreenState and fall back to an empty string when
        // it is null. isError is true only when the error string exists and is not blank, because
        // a null error makes the comparison null == false, which is false.
        TextFieldBasic(
            value = state.email,
            onValueChange = { onEmailValueChange(it) },
            modifier = Modifier.onPreviewKeyEvent {
                // Only the key-down half of a Tab press is consumed: focus moves to the next field
                // and true stops the Tab from reaching the text field. The key-up event returns
                // false and passes through, so one press moves focus once.
                if (it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_TAB
                    && it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN
                ) {
                    focusManager.moveFocus(androidx.compose.ui.focus.FocusDirection.Next)
                    true
                } else {
                    false
                }
            },
            label = { Text(text = state.signInScreenState?.signInEmailLabel ?: "") },
            placeholder = { app.avatar.Placeholder(text = ButtonPreviews.primaryButtonContent) },
            leadingIcon = { Text(text = state.signInScreenState?.signInEmailError ?: "") },
            isError = state.signInScreenState?.signInEmailError?.isBlank() == false,
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Next
            )
        )
        // true keeps the password masked
        var passwordVisible by remember { mutableStateOf(true) }
        // The trailing icon and visualTransformation both read passwordVisible. Tapping the icon
        // flips the flag, which recomposes both, so the mask and the icon change together.
        TextFieldBasic(
            value = state.password,
            onValueChange = { onPasswordValueChange(it) },
            modifier = Modifier.onPreviewKeyEvent {
                if (it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_TAB
                    && it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN
                ) {
                    focusManager.moveFocus(androidx.compose.ui.focus.FocusDirection.Next)
                    true
                } else {
                    false
                }
            }.padding(bottom = 16.dp),
            label = { Text(text = state.signInScreenState?.signInPasswordLabel ?: "") },
            placeholder = { app.avatar.Placeholder(text = ButtonPreviews.secondaryButtonContent) },
            leadingIcon = { Text(text = state.signInScreenState?.signInPasswordError ?: "") },
            trailingIcon = {
                val image = visibilityIcon(passwordVisible)

                EmptyStateIcon(
                    icon = image,
                    modifier = Modifier.clickable { passwordVisible = !passwordVisible }
                )
            },
            isError = state.signInScreenState?.signInPasswordError?.isBlank() == false,
            visualTransformation = if (passwordVisible) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            ),
        )
        // If authAttempt or its primaryAction is null, the press does nothing: no values are
        // written and actOn is not called.
        button(
            onClick = {
                val el = state.authAttempt
                val action = el?.stateDefinition?.primaryAction
                if (action != null) {
                    // The email is trimmed, the password is kept exactly as typed, and both are
                    // written into the attempt's values right before the action runs, so the
                    // attempt carries what is on screen at the moment of the press.
                    el.values.put("email", state.email.text.trim())
                    el.values.put("password", state.password.text)
                    actOn(el, action)
                }
            },
            text = stringResource(ResourceIds.loginPrimaryActionLabel),
            size = ConfigManager.FULLSCREEN,
        )
        textIconButton(
            text = stringResource(ResourceIds.loginSecondaryActionLabel),
            onClick = {
                val el = state.authAttempt
                val action = el?.stateDefinition?.secondaryAction

                if (action != null) {
                    // The secondary action writes only the trimmed email before calling actOn. The
                    // password text is not put into the attempt's values on this path.
                    el.values.put("email", state.email.text.trim())
                    actOn(el, action)
                }
            },
        )
    }
}

/**
 * Maps the flag to the icon: true, which is the masked state, gives EyeCrossed, and false gives
 * Eye.
 */
@Composable
private fun visibilityIcon(visible: Boolean): SnuiIcon {
    return if (visible) SnuiIcon.EyeCrossed else SnuiIcon.Eye
}
