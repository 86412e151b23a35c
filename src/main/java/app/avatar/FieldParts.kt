/*
 * Two themed building blocks for form fields: a frame that stacks a label slot, the field content
 * and a supporting-text slot in a column, and a single-line outlined field with an optional
 * trailing drawable. The frame styles its slots through ProvideTextStyle, so callers can pass
 * plain Text and still get the label and small-body styles and colours. The field keeps no text of
 * its own: edits go straight to onValueChange. Taps on the field's modifier and on its trailing
 * icon both go to the same onClick.
 */
package app.avatar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A field's frame: the label above, the field, and the supporting text below (in the error
 * colour while isError). Disabled fields dim their label.
 */
@Composable
fun FieldContainer(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable () -> Unit = {},
    supportingText: @Composable () -> Unit = {},
    isError: Boolean = false,
    content: @Composable () -> Unit,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Only the label's colour follows enabled. The content is drawn as given, so a disabled
        // field placed inside has to dim itself.
        ProvideTextStyle(AppTheme.typography.label.copy(color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textDisabled)) {
            label()
        }
        content()
        // The supporting text takes the error colour from isError alone. Nothing here looks at the
        // content to decide whether there is an error.
        ProvideTextStyle(AppTheme.typography.bodySmall.copy(color = if (isError) AppTheme.colors.error else AppTheme.colors.textSecondary)) {
            supportingText()
        }
    }
}

/**
 * A labelled outlined field with a trailing drawable icon. A tap anywhere on it calls onClick, so
 * read-only pickers can open their menu from it; it takes typing only while enabled.
 */
@Composable
fun InputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String = label,
    enabled: Boolean = true,
    placeholder: String = "",
    trailingIcon: Int? = null,
    onClick: () -> Unit = {},
) {
    // The caller holds the text. Each keystroke goes to onValueChange and appears only once the
    // caller passes the new string back in value.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .semantics { this.contentDescription = contentDescription }
            .clickable { onClick() },
        enabled = enabled,
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        trailingIcon = trailingIcon?.let { id ->
            {
                // The icon has its own clickable, which calls the same onClick as the whole field.
                // It has no content description of its own.
                Icon(
                    imageVector = ImageVector.vectorResource(id),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clickable { onClick() },
                    tint = AppTheme.colors.icon
                )
            }
        },
        textStyle = AppTheme.typography.body,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = AppTheme.colors.textPrimary,
            cursorColor = AppTheme.colors.cursor,
            focusedBorderColor = AppTheme.colors.primary,
            focusedLabelColor = AppTheme.colors.primary,
            unfocusedBorderColor = AppTheme.colors.border,
        ),
        singleLine = true,
    )
}
