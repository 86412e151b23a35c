/*
 * Draws an authentication form in Compose from the screen state that an AuthViewModel exposes. The
 * form shows a toolbar with an optional close button, then either a loading spinner or a scrolling
 * column with a title, one input per field and up to two action buttons. Each field is drawn by
 * its type as a radio group, an HTML label with a dropdown, or a text field. Every input handler
 * writes straight into the attempt's values map under the field's key. The buttons pass that same
 * attempt and the chosen action to actOn. Fields are looked up by their position in
 * stateDefinition.fields, so the order of state.fields must match it.
 */
package app.crop

import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.auth.AuthViewModel
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.AuthenticationField
import app.auth.AuthenticationScreenState
import app.avatar.ButtonSize
import app.avatar.DropdownField
import app.avatar.SimpleLoadingSpinner
import app.avatar.SnuiButton
import app.avatar.SnuiRadioButtonState
import app.avatar.SnuiRadioGroup
import com.ralmetia.snui.widget.SnuiToolbar
import app.avatar.TextFieldWithLabel
import app.avatar.ToolbarCloseButton
import app.emptystate.DropdownIcon
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.format.PhoneNumberTransformation
import app.format.autofill
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon
import app.ui.theme.styledHtml
import app.ui.util.resolveStringResource
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData

/**
 * Only the TYPE_CLASS_PHONE and TYPE_CLASS_NUMBER results change how renderTextField behaves;
 * every other result, including null for radio, choice and unknown types, gets a plain text
 * keyboard.
 */
private fun getInputTypeFlags(field: AuthenticationField): Int? = when (field.type) {
    AuthenticationField.FieldType.EMAIL -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    AuthenticationField.FieldType.NAME ->
        InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
    AuthenticationField.FieldType.PHONE -> InputType.TYPE_CLASS_PHONE
    AuthenticationField.FieldType.INTEGER -> InputType.TYPE_CLASS_NUMBER
    AuthenticationField.FieldType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    else -> null
}

/**
 * For password fields, passwordShown starts true, and while it is true the text is masked with
 * PasswordVisualTransformation, so EyeCrossed appears while the text is masked and Eye once it is
 * revealed; other field types get no icon.
 */
@Composable
private fun getPasswordVisibilityIcon(
    fieldType: AuthenticationField.FieldType,
    passwordShown: Boolean,
): SnuiIcon? = if (fieldType == AuthenticationField.FieldType.PASSWORD) {
    if (passwordShown) SnuiIcon.EyeCrossed else SnuiIcon.Eye
} else {
    null
}

/**
 * Returns the attempt's error text only when it is non-blank and showDefault is set; otherwise it
 * returns the fallback. For example, an error of "Wrong code" on the last field becomes its
 * placeholder, while earlier fields keep their hint.
 */
private fun resolveDisplayValue(
    attempt: AuthenticationAttempt?,
    fallback: String,
    showDefault: Boolean,
): String {
    val hasCustomValue =
        attempt?.stateDefinition?.error?.isNotBlank() == true
    return if (hasCustomValue && showDefault) {
        // These assertions hold because hasCustomValue can only be true when each link in the
        // chain was non-null.
        attempt!!.stateDefinition!!.error!!
    } else {
        fallback
    }
}

/**
 * Removes the removed_label_text resource string and every asterisk, lowercases the rest, then
 * uppercases the first character, so "EMAIL ADDRESS*" becomes "Email address". It must be
 * composable because it reads a string resource.
 */
@Composable
private fun capitalizeFirst(value: String): String = value
    .replace(stringResource(ResourceIds.removed_label_text), "")
    .replace("*", "")
    .lowercase()
    .replaceFirstChar { it.uppercaseChar() }

@Composable
fun renderForm(
    viewModel: AuthViewModel,
    actOn: (AuthenticationAttempt?, AuthenticationAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The state flow is collected here, so each new screen state recomposes the whole form.
    val state by viewModel.state.collectAsState()
    renderFormContent(state, actOn, modifier)
}

@Composable
private fun renderFormContent(
    state: AuthenticationScreenState,
    actOn: (AuthenticationAttempt?, AuthenticationAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val systemUiController = rememberSystemUiController()
    val backgroundColor = AppTheme.colors.background
    // The effect key never changes, so the bar colour is set once when this enters the
    // composition, using the background colour read at that moment.
    LaunchedEffect(null) {
        systemUiController.setSystemBarsColor(backgroundColor, darkIcons = true)
    }

    SnuiScaffold(
        modifier = modifier,
        state = rememberSnuiScaffoldState(),
        toolbar = {
            SnuiToolbar(
                actions = { tint ->
                    if (state.showBackButton) {
                        ToolbarCloseButton(tint) {
                            // If the attempt has no cancel option or that option has no action,
                            // tapping close does nothing.
                            state.authAttempt?.cancelOption?.action?.let {
                                actOn(state.authAttempt, it)
                            }
                        }
                    }
                },
                title = {},
            )
        },
    ) {
        // While loading, the spinner replaces the whole form, including its fields and buttons.
        if (state.showLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                SimpleLoadingSpinner()
            }
        } else {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The same focus manager is used for Tab navigation in text fields and for
                // clearing focus before either button runs its action.
                val focusManager = LocalFocusManager.current
                Text(
                    state.title,
                    modifier = Modifier.padding(top = 20.dp),
                    style = AppTheme.typography.title,
                )
                state.fields?.forEachIndexed { index, field ->
                    key(field.key) {
                        // Wrapping the call in key(field.key) ties each field's remembered state
                        // to its key rather than its position. The index passed on is still used
                        // to read stateDefinition.fields.
                        renderField(state, index, focusManager)
                    }
                }
                val primaryAction = state.authAttempt?.stateDefinition?.primaryAction
                // An action carrying the hidden label gets no button
                if (primaryAction != null &&
                    primaryAction.label != stringResource(ResourceIds.hidden_action_label)
                ) {
                    // The 40dp gap appears only when the primary button is drawn. The button's
                    // text comes from primaryButtonText, not from the action's label.
                    Spacer(modifier = Modifier.height(40.dp))
                    SnuiButton(
                        onClick = {
                            focusManager.clearFocus()
                            actOn(state.authAttempt, primaryAction)
                        },
                        text = state.primaryButtonText,
                        isPrimary = true,
                        size = ButtonSize.FULLSCREEN,
                    )
                }
                // The secondary button is filtered by the same hidden label, but it has no extra
                // spacer, only the column's 8dp spacing.
                val secondaryAction = state.authAttempt?.stateDefinition?.secondaryAction
                if (secondaryAction != null &&
                    secondaryAction.label != stringResource(ResourceIds.hidden_action_label)
                ) {
                    SnuiButton(
                        onClick = {
                            focusManager.clearFocus()
                            actOn(state.authAttempt, secondaryAction)
                        },
                        text = state.secondaryButtonText,
                        isPrimary = false,
                        size = ButtonSize.FULLSCREEN,
                    )
                }
            }
        }
    }
}

@Composable
private fun renderField(
    state: AuthenticationScreenState,
    index: Int,
    focusManager: FocusManager,
) {
    // When there is no attempt or field definition, the type is null and this falls to
    // renderTextField, which then draws nothing because its own lookup is also null.
    when (state.authAttempt?.stateDefinition?.fields?.get(index)?.type) {
        AuthenticationField.FieldType.RADIO -> {
            renderChoiceField(
                state,
                index,
                Modifier,
            )
        }
        AuthenticationField.FieldType.SINGLE_CHOICE -> {
            renderSingleChoice(
                state,
                index,
                Modifier,
            )
        }
        else -> {
            renderTextField(
                state = state,
                index = index,
                focusManager = focusManager,
            )
        }
    }
}

@Composable
private fun renderChoiceField(
    state: AuthenticationScreenState,
    index: Int,
    modifier: Modifier = Modifier,
) {
    state.authAttempt?.stateDefinition?.fields?.get(index)?.let { authenticationField ->
        val options = ArrayList<SnuiRadioButtonState>()
        // The stored value is read as a nullable String; null means the user has made no choice
        // yet.
        val selectedValue = state.authAttempt!!.values[authenticationField.key] as String?
        authenticationField.options?.forEachIndexed { optionIndex, option ->
            // The stored value is preselected, or the first option when nothing is stored yet
            val selected = option.value == selectedValue || (selectedValue == null && optionIndex == 0)
            if (selected) {
                // The preselected option is written back during composition, so the first option
                // is submitted even if the user never taps.
                state.authAttempt!!.values[authenticationField.key] = option.value
            }
            options.add(
                SnuiRadioButtonState(
                    key = optionIndex.toString(),
                    label = option.label,
                    selected = selected,
                ),
            )
        }
        // Because remember has no keys, the option list is built only once. After that, the
        // group's selection lives only in this state.
        val radioButtonOptions = remember { mutableStateOf(options.toList()) }
        SnuiRadioGroup(
            modifier = modifier.padding(top = 20.dp),
            options = radioButtonOptions.value,
            showLabel = authenticationField.hint.isNotBlank(),
            label = {
                Text(resolveStringResource(authenticationField.hint, LocalContext.current))
            },
        ) {
            // The tapped button replaces its own entry, and every other entry is deselected.
            radioButtonOptions.value =
                radioButtonOptions.value.map { radioButton ->
                    if (radioButton.key == it.key) {
                        it
                    } else {
                        radioButton.copy(selected = false)
                    }
                }
            // The radio key is the option's index as a string, parsed back here to find the option
            // whose value is stored.
            authenticationField.options?.get(it.key.toInt())?.value?.let { value ->
                state.authAttempt!!.values[authenticationField.key] = value
            }
        }
    }
}

@Composable
private fun renderSingleChoice(
    state: AuthenticationScreenState,
    index: Int,
    modifier: Modifier = Modifier,
) {
    state.authAttempt?.stateDefinition?.fields?.get(index)?.let { authenticationField ->
        Column(modifier = modifier) {
            val typography = AppTheme.typography.body
            // With no remember keys, the styled HTML is built from the field label the first time
            // this field is composed.
            val label by remember {
                derivedStateOf {
                    styledHtml(
                        typography,
                        authenticationField.label,
                    )
                }
            }
            // The label is rendered as HTML data in a WebView instead of as a Text.
            val webViewState = rememberWebViewStateWithHTMLData(label)
            WebView(state = webViewState)
            // Labels and values form two parallel lists. A picked label is mapped to its value by
            // position, so labels ["Yes","No"] with values ["Y","N"] store "N" for "No". If a
            // label appears twice, indexOf finds its first occurrence.
            val stringArray = authenticationField.options?.map { it.displayLabel }
            val labelValues = authenticationField.options?.map { it.displayValue }
            stringArray?.let {
                // The empty initial item means nothing is stored until the user picks an entry.
                DropdownField(
                    items = stringArray,
                    initialItem = "",
                    onItemSelected = {
                        if (!labelValues.isNullOrEmpty()) {
                            state.authAttempt!!.values[authenticationField.key] = labelValues[stringArray.indexOf(it)]
                        }
                    },
                )
            }
        }
    }
}

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
private fun renderTextField(
    state: AuthenticationScreenState,
    index: Int,
    focusManager: FocusManager,
) {
    state.authAttempt?.stateDefinition?.fields?.get(index)?.let { authenticationField ->
        val textFieldState =
            remember {
                // The text is seeded once from the stored value, or from an empty string when none
                // is stored. Later changes flow only through onValueChange.
                mutableStateOf(
                    TextFieldValue((state.authAttempt!!.values[authenticationField.key] as String?).orEmpty()),
                )
            }
        val passwordShown =
            remember { mutableStateOf(authenticationField.type == AuthenticationField.FieldType.PASSWORD) }
        val isLastField =
            remember { mutableStateOf(state.authAttempt!!.stateDefinition!!.fields!!.lastIndex == index) }
        // On the last field the placeholder shows the attempt's error text when there is one;
        // every other field shows its resolved hint.
        val displayValue =
            resolveDisplayValue(
                attempt = state.authAttempt,
                fallback = resolveStringResource(authenticationField.hint, LocalContext.current),
                showDefault = isLastField.value,
            )

        val keyboardType: KeyboardType
        val transform: VisualTransformation
        val extraModifier: Modifier
        val inputTypeFlags = getInputTypeFlags(
            authenticationField,
        )
        // Phone fields get a phone keyboard and PhoneNumberTransformation for display. Autofilled
        // phone numbers are cut to their first 10 characters.
        if (inputTypeFlags == InputType.TYPE_CLASS_PHONE) {
            keyboardType = KeyboardType.Phone
            transform = PhoneNumberTransformation(LocalContext.current)
            extraModifier = Modifier.autofill(listOf(AutofillType.PhoneNumber)) {
                textFieldState.value = TextFieldValue(it.take(10))
            }
        } else if (inputTypeFlags == InputType.TYPE_CLASS_NUMBER) {
            keyboardType = KeyboardType.Number
            transform = VisualTransformation.None
            extraModifier = Modifier
        } else {
            keyboardType = KeyboardType.Text
            transform = VisualTransformation.None
            extraModifier = Modifier
        }

        // Phone input is accepted only while it has at most 10 characters and all are digits, so
        // "555-1" or an 11-digit paste is ignored. An empty string passes isDigitsOnly, so the
        // field can be cleared. The values map is written after every change with whatever text
        // was kept.
        TextFieldWithLabel(
            value = textFieldState.value,
            onValueChange = { newValue ->
                if (getInputTypeFlags(authenticationField) != InputType.TYPE_CLASS_PHONE) {
                    textFieldState.value = newValue
                } else if (newValue.text.length <= 10 && TextUtils.isDigitsOnly(newValue.text)) {
                    textFieldState.value = newValue
                }
                state.authAttempt!!.values[authenticationField.key] = textFieldState.value.text
            },
            modifier = Modifier
                .padding(top = 20.dp)
                .onPreviewKeyEvent {
                    // Tab moves focus to the next field
                    if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB &&
                        it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN
                    ) {
                        // Returning true consumes the Tab press, so no tab character is inserted;
                        // every other key is passed on by returning false.
                        focusManager.moveFocus(FocusDirection.Down)
                        true
                    } else {
                        false
                    }
                },
            extraModifier = extraModifier,
            label = { Text(capitalizeFirst(authenticationField.label)) },
            leadingIcon = {},
            placeholder = { Text(capitalizeFirst(displayValue)) },
            trailingIcon = {
                val icon = getPasswordVisibilityIcon(
                    fieldType = authenticationField.type,
                    passwordShown = passwordShown.value,
                )
                if (icon != null) {
                    // Tapping the icon flips passwordShown, which switches between the masked text
                    // and the field's normal transformation.
                    DropdownIcon(
                        imageVector = icon,
                        modifier = Modifier.clickable { passwordShown.value = !passwordShown.value },
                    )
                }
            },
            labelVisible = displayValue.isNotBlank(),
            visualTransformation = if (passwordShown.value) PasswordVisualTransformation() else transform,
            keyboardOptions =
            KeyboardOptions.Default.copy(
                keyboardType = keyboardType,
                imeAction =
                if (isLastField.value) {
                    // The last field offers Done on the keyboard's action key; every earlier field
                    // offers Next.
                    ImeAction.Done
                } else {
                    ImeAction.Next
                },
            ),
        )
    }
}
