/*
 * Outlined text fields for the share and form screens, in three overloads. The String overload
 * keeps a remembered TextFieldValue so the cursor and selection survive, while the text itself
 * always comes from the caller. It hands its edits on to the TextFieldValue overload, which draws
 * the field and an optional helper line whose colour follows isError. The form overload stands
 * apart: it derives the error state from whether errorText is blank, can add an optional-field
 * suffix to the label, reports focus changes and hosts a dropdown menu under the field.
 */
package app.avatar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

/**
 * An outlined field over plain text with slot label, placeholder and helper line; the helper line
 * turns to the error colour with [isError].
 */
@Composable
fun SnuiTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    helperText: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // This state is remembered once, with no key, and holds the cursor and selection across
    // recompositions. It starts with the cursor after the last character, for example at 3 for
    // "abc".
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(value, androidx.compose.ui.text.TextRange(value.length))) }
    // The text always comes from value; only the selection and composition come from local state.
    // So if the caller rejects or rewrites an edit, its own text is what shows.
    val textFieldValue = textFieldValueState.copy(text = value)
    // onValueChange fires only when the text has changed. Moving the cursor or changing the
    // selection updates the local state alone and does not call the caller.
    SnuiTextField(
        value = textFieldValue,
        onValueChange = {
            textFieldValueState = it
            if (it.text != value) onValueChange(it.text)
        },
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        helperText = helperText,
        enabled = enabled,
        isError = isError,
        maxLines = maxLines,
        interactionSource = interactionSource,
    )
}

/** [SnuiTextField] over a [TextFieldValue], so the caller keeps the selection. */
@Composable
fun SnuiTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    helperText: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Column(modifier = modifier) {
        // maxLines 1 switches the field to single line. The default Int.MAX_VALUE lets it grow
        // with its text.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = label,
            placeholder = placeholder,
            isError = isError,
            singleLine = maxLines == 1,
            maxLines = maxLines,
            interactionSource = interactionSource,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = AppColors.primary,
                focusedBorderColor = AppTheme.colors.primary,
                focusedLabelColor = AppTheme.colors.primary,
                errorBorderColor = AppTheme.colors.error,
            ),
        )
        // The helper line is added only when helperText is given. Its small body style and colour
        // come through ProvideTextStyle, so plain Text inside picks them up, in the error colour
        // while isError.
        if (helperText != null) {
            ProvideTextStyle(AppTheme.typography.bodySmall.copy(color = if (isError) AppTheme.colors.error else AppTheme.colors.secondaryText)) {
                Column(Modifier.padding(start = 16.dp, top = 4.dp)) { helperText() }
            }
        }
    }
}

/**
 * The labelled text field of the share forms: [inputText] in an outlined field labelled [label]
 * (marked optional with [isOptional]), [errorText] under it when not blank, each edit passed to
 * [onInputChanged]. [textFieldModifier] goes to the field itself, [modifier] to the whole block.
 * While [dropdownExpanded], [dropdownList] shows under the field; focus changes go to [onFocusUpdate].
 */
@Composable
fun SnuiTextField(
    errorText: String,
    inputText: String?,
    label: String,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    placeholder: String = "",
    isOptional: Boolean = false,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    dropdownExpanded: Boolean = false,
    dropdownList: @Composable ColumnScope.() -> Unit = {},
    onDropdownDismiss: () -> Unit = {},
    onFocusUpdate: (Boolean) -> Unit = {},
    onInputChanged: (String) -> Unit,
) {
    Column(modifier = modifier) {
        // A null inputText shows as an empty field, and each edit goes to onInputChanged
        // unchanged. The field keeps no text of its own, so it only shows a new string once the
        // caller passes it back. onFocusUpdate gets true when the field gains focus and false when
        // it loses it. With isOptional, the label is followed by the optional_field string in
        // parentheses. Any non-blank errorText marks the field as in error.
        OutlinedTextField(
            value = inputText.orEmpty(),
            onValueChange = onInputChanged,
            modifier = textFieldModifier.fillMaxWidth().onFocusChanged { onFocusUpdate(it.isFocused) },
            enabled = enabled,
            label = { Text(if (isOptional) "$label (${androidx.compose.ui.res.stringResource(app.R.string.optional_field)})" else label) },
            placeholder = if (placeholder.isNotEmpty()) { { Text(placeholder) } } else null,
            isError = errorText.isNotBlank(),
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = AppColors.primary,
                focusedBorderColor = AppTheme.colors.primary,
                focusedLabelColor = AppTheme.colors.primary,
                errorBorderColor = AppTheme.colors.error,
            ),
        )
        // Suggestions for the typed text open under the field while [dropdownExpanded].
        DropdownMenu(expanded = dropdownExpanded, onDismissRequest = onDropdownDismiss, content = dropdownList)
        // This uses the same isNotBlank test as the field's isError, so the red border and the
        // message always appear together. An errorText made only of spaces shows neither.
        if (errorText.isNotBlank()) {
            Text(
                text = errorText,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = AppTheme.colors.error,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}
