/*
 * A family of themed text fields that wrap the Material OutlinedTextField and TextField with the
 * app's typography and colours. OutlinedTextFieldWithPlaceholder is the only one that keeps its
 * own copy of the text and clips it to maxLength. The string-label TextFieldWithLabel and
 * SearchTextField just forward to it, and SearchTextField adds the search drawable as the trailing
 * icon. The TextFieldBasic overloads and the slot-based TextFieldWithLabel overloads pass value
 * and onValueChange straight through, so the caller owns the text. Where error text is offered, it
 * is drawn under the field only while isError holds. Placeholder is a separate wrapper that tints
 * its content.
 */
package app.avatar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * An outlined field with a label and a placeholder, an optional trailing icon (a drawable id,
 * tapped through trailingIconOnClick) and, while isError, the error message below it.
 */
@Composable
fun OutlinedTextFieldWithPlaceholder(
    label: String = "",
    placeholder: String = "",
    modifier: Modifier = Modifier,
    value: String = "",
    isError: Boolean = false,
    errorMessage: String? = null,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingIcon: Int? = null,
    trailingIconOnClick: () -> Unit = {},
    maxLength: Int = Int.MAX_VALUE,
    onValueChange: (String) -> Unit,
) {
    // What is typed shows even when the caller hands back no new value; a new value from the caller replaces it.
    val shown = remember(value) { mutableStateOf(value) }
    // The column wraps both the field and the optional error line, so the caller's modifier sizes
    // and places the pair together rather than the field alone.
    Column(modifier) {
        // The field reads shown, not value. With maxLength 5 and "abcde" shown, typing "f" gives
        // "abcdef", take(5) turns it back into "abcde", and that same string goes to
        // onValueChange, so the caller never receives more than maxLength characters. With the
        // default Int.MAX_VALUE nothing is cut.
        OutlinedTextField(
            value = shown.value,
            // Input past maxLength characters is cut off before it reaches the caller.
            onValueChange = { shown.value = it.take(maxLength); onValueChange(shown.value) },
            enabled = enabled,
            // An empty label takes no slot, so the placeholder shows in the empty field.
            label = if (label.isEmpty()) null else { { Text(label) } },
            placeholder = { Text(placeholder, color = AppTheme.colors.placeholder) },
            trailingIcon = trailingIcon?.let { id ->
                {
                    // The trailing icon slot exists only when a drawable id is given; a null id
                    // passes null to the field. Taps on the icon call trailingIconOnClick, and the
                    // field itself has no click handler that reaches it.
                    Icon(
                        imageVector = ImageVector.vectorResource(id),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).clickable { trailingIconOnClick() },
                        tint = AppTheme.colors.icon
                    )
                }
            },
            isError = isError,
            singleLine = singleLine,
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
        // Both conditions are needed. isError alone only changes the border colour, and an
        // errorMessage is never shown without isError, so a caller can keep the message set and
        // just toggle isError.
        if (isError && errorMessage != null) {
            Text(
                errorMessage,
                Modifier.padding(start = 16.dp, top = 4.dp),
                color = AppTheme.colors.error,
                style = AppTheme.typography.bodySmall
            )
        }
    }
}

/**
 * A filled field in the theme's colours, with optional label and placeholder slots.
 */
@Composable
fun TextFieldBasic(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    placeholderText: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    labelContent: (@Composable () -> Unit)? = null,
    placeholderContent: (@Composable () -> Unit)? = null,
    errorContent: (@Composable () -> Unit)? = null,
) {
    // placeholder/placeholderContent and labelContent are the same slots under the names other
    // screens use; errorContent is shown below the field while isError.
    Column(modifier = modifier) {
        // Each slot takes the first non-null choice: placeholder wins over placeholderContent,
        // which wins over placeholderText, and labelContent wins over label. For example, a caller
        // passing both label and labelContent gets labelContent, and one passing none of them
        // leaves that slot empty.
        TextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            singleLine = singleLine,
            isError = isError,
            placeholder = placeholder ?: placeholderContent ?: placeholderText,
            label = labelContent ?: label,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            textStyle = AppTheme.typography.body,
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppTheme.colors.textPrimary,
                backgroundColor = AppTheme.colors.surface,
                cursorColor = AppTheme.colors.cursor,
                focusedIndicatorColor = AppTheme.colors.primary,
                focusedLabelColor = AppTheme.colors.primary,
            ),
        )
        // errorContent appears only while isError is true. If errorContent is null, isError still
        // colours the field but adds nothing below it.
        if (isError && errorContent != null) {
            // The Box applies the padding, so errorContent can be any composable without needing a
            // modifier of its own.
            Box(modifier = Modifier.padding(start = 16.dp, top = 4.dp)) { errorContent() }
        }
    }
}

/**
 * The same field over plain text.
 */
@Composable
fun TextFieldBasic(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    placeholderText: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    labelContent: (@Composable () -> Unit)? = null,
    placeholderContent: (@Composable () -> Unit)? = null,
    errorContent: (@Composable () -> Unit)? = null,
) {
    // placeholder/placeholderContent and labelContent are the same slots under the names other
    // screens use; errorContent is shown below the field while isError.
    Column(modifier = modifier) {
        // The slots are chosen the same way as in the TextFieldValue overload above. Here the
        // field works on a plain String, so the cursor and selection stay inside TextField and the
        // caller only ever sees the text.
        TextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            singleLine = singleLine,
            isError = isError,
            placeholder = placeholder ?: placeholderContent ?: placeholderText,
            label = labelContent ?: label,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            textStyle = AppTheme.typography.body,
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppTheme.colors.textPrimary,
                backgroundColor = AppTheme.colors.surface,
                cursorColor = AppTheme.colors.cursor,
                focusedIndicatorColor = AppTheme.colors.primary,
                focusedLabelColor = AppTheme.colors.primary,
            ),
        )
        // As above, errorContent is drawn only while isError holds, offset 16.dp in and 4.dp down
        // by the Box around it.
        if (isError && errorContent != null) {
            Box(modifier = Modifier.padding(start = 16.dp, top = 4.dp)) { errorContent() }
        }
    }
}

/**
 * A labelled outlined field over plain text, with label and placeholder as strings.
 */
@Composable
fun TextFieldWithLabel(
    label: String,
    placeholder: String = "",
    modifier: Modifier = Modifier,
    value: String,
    isError: Boolean = false,
    errorMessage: String? = null,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
) = OutlinedTextFieldWithPlaceholder(
    label, placeholder, modifier, value, isError, errorMessage, enabled,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, onValueChange = onValueChange
)

/**
 * A labelled outlined field over plain [text] with [errorContent] shown under it while [isError];
 * [contentType] sets the keyboard.
 */
@Composable
fun TextFieldWithLabel(
    text: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    contentType: KeyboardOptions = KeyboardOptions.Default,
    errorContent: @Composable () -> Unit = {},
) = Column {
    // The caller's modifier is followed by fillMaxWidth, so the field fills the width it is given.
    // Only the border, cursor and label colours come from the theme; the text colour stays the
    // Material default.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier.fillMaxWidth(),
        label = label,
        isError = isError,
        singleLine = true,
        keyboardOptions = contentType,
        textStyle = AppTheme.typography.body,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = AppTheme.colors.primary,
            cursorColor = AppTheme.colors.cursor,
            focusedLabelColor = AppTheme.colors.primary,
        ),
    )
    // errorContent gets no padding or style from here, so the caller styles it. It is composed
    // only while isError holds.
    if (isError) errorContent()
}

/**
 * A labelled outlined field over plain text, with label and placeholder as content slots.
 */
@Composable
fun TextFieldWithLabel(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    // More than one line lets the text wrap
    maxLines: Int = 1,
) {
    // singleLine follows maxLines. The default of 1 keeps the field on one line, while maxLines 3
    // lets the text wrap over up to three lines.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        label = label,
        placeholder = placeholder,
        isError = isError,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        textStyle = AppTheme.typography.body,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = AppTheme.colors.primary,
            cursorColor = AppTheme.colors.cursor,
            focusedLabelColor = AppTheme.colors.primary,
        ),
    )
}

/**
 * The same field over a TextFieldValue, for callers that keep the selection.
 */
@Composable
fun TextFieldWithLabel(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The caller receives the whole TextFieldValue, so the cursor and selection are kept only if
    // the caller stores what onValueChange gives and passes it back. This field is always single
    // line.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        label = label,
        placeholder = placeholder,
        isError = isError,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        textStyle = AppTheme.typography.body,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = AppTheme.colors.primary,
            cursorColor = AppTheme.colors.cursor,
            focusedLabelColor = AppTheme.colors.primary,
        ),
    )
}

/**
 * Placeholder slot of a field: draws the given text content in the secondary text colour.
 */
@Composable
fun Placeholder(text: @Composable () -> Unit) {
    // LocalContentColor is the colour Material Text uses when it is given none, so any Text inside
    // text() picks up the theme's placeholder colour. A Text that sets its own colour keeps that
    // colour.
    androidx.compose.runtime.CompositionLocalProvider(
        androidx.compose.material.LocalContentColor provides AppTheme.colors.placeholder,
    ) {
        text()
    }
}

/**
 * A single-line outlined search field with the search icon at its end.
 */
@Composable
fun SearchTextField(
    label: String = "",
    placeholder: String = "",
    modifier: Modifier = Modifier,
    value: String = "",
    onValueChange: (String) -> Unit,
) = OutlinedTextFieldWithPlaceholder(
    label = label,
    placeholder = placeholder,
    modifier = modifier,
    value = value,
    trailingIcon = app.ui.theme.SnuiIcon.Search.resId,
    onValueChange = onValueChange,
)
