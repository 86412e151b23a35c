/*
 * Draws a themed outlined text field for forms, with a slot for supporting text beneath it. The
 * caller owns the text: the field shows value and hands every edit to onValueChange, so it changes
 * only when the caller passes the new value back. The single isError flag sets both the field's
 * error border and the colour of the supporting text, so the two always agree.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A form's outlined field: label and placeholder slots, and the supporting text below it in the
 * error colour while isError.
 */
@Composable
fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    supportingText: @Composable () -> Unit = {},
    isError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The caller's modifier sizes the column that holds both parts, while the field fills that
    // column's width through its own modifier.
    Column(modifier) {
        // Label and placeholder pass through as nullable slots, so null leaves the slot out rather
        // than reserving empty space for it.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = label,
            placeholder = placeholder,
            isError = isError,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            textStyle = AppTheme.typography.body,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = AppTheme.colors.textPrimary,
                cursorColor = AppTheme.colors.cursor,
                focusedBorderColor = AppTheme.colors.primary,
                focusedLabelColor = AppTheme.colors.primary,
                unfocusedBorderColor = AppTheme.colors.border,
                errorBorderColor = AppTheme.colors.borderError,
            ),
        )
        // Supporting text inherits the small body style, in the error colour while isError is true
        // and the secondary text colour otherwise. The default empty supportingText still leaves
        // the padded column below the field, adding 4dp of height.
        ProvideTextStyle(AppTheme.typography.bodySmall.copy(color = if (isError) AppTheme.colors.error else AppTheme.colors.textSecondary)) {
            Column(Modifier.padding(start = 16.dp, top = 4.dp)) { supportingText() }
        }
    }
}
