/*
 * Builds the design system's text fields on top of BasicTextField. AppTextFieldColors bundles the
 * text style and the colours, with defaults read from the theme during composition. AppTextField
 * and AppTextFieldText pass the same settings to BasicTextField and draw FieldFrame as its
 * decoration; they differ only in whether the value is a TextFieldValue or a plain String.
 * BasicTextFieldValue and TextField are preset wrappers over AppTextField. When enabled is false,
 * the text and the border both take the disabled colour.
 */
package app.avatar

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * The colours and text style of the design system's text fields.
 */
@Immutable
data class AppTextFieldColors(
    val textStyle: TextStyle,
    val textColor: Color,
    val borderColor: Color,
    val cursorColor: Color,
    val placeholderColor: Color,
    val disabledColor: Color,
) {
    /**
     * A data class cannot hold composable defaults in its constructor, so this factory supplies
     * theme-based defaults and passes any overrides through unchanged.
     */
    companion object {
        /**
         * Marked composable because each default reads AppTheme, which is only available during
         * composition; callers outside a composable must build the class through its constructor
         * instead.
         */
        @Composable
        fun colors(
            textStyle: TextStyle = AppTheme.typography.body,
            textColor: Color = AppTheme.colors.textPrimary,
            borderColor: Color = AppTheme.colors.border,
            cursorColor: Color = AppTheme.colors.cursor,
            placeholderColor: Color = AppTheme.colors.placeholder,
            disabledColor: Color = AppTheme.colors.disabled,
        ): AppTextFieldColors = AppTextFieldColors(textStyle, textColor, borderColor, cursorColor, placeholderColor, disabledColor)
    }
}

/**
 * Lays out a field between its optional leading and trailing icons.
 */
@Composable
fun TextFieldDecorationBox(
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
    content: @Composable () -> Unit,
) {
    // A single-line field centres its icons on the text line; a multi-line field aligns them to
    // the top, so they stay beside the first line as the text grows.
    Row(modifier, verticalAlignment = if (singleLine) Alignment.CenterVertically else Alignment.Top) {
        leadingIcon?.invoke()
        // The weight gives the content whatever width is left once both icons are measured, so the
        // icons keep their natural size.
        Box(Modifier.weight(1f)) { content() }
        trailingIcon?.invoke()
    }
}

// The outlined box with placeholder and leading icon that the fields below draw around their text
@Composable
private fun FieldFrame(
    isEmpty: Boolean,
    placeholder: String,
    shape: Shape,
    contentPadding: PaddingValues,
    colors: AppTextFieldColors,
    enabled: Boolean,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    innerTextField: @Composable () -> Unit,
) {
    // Only the outline changes colour: it uses the border colour while enabled and the disabled
    // colour otherwise, drawn one dp wide along the given shape.
    Row(
        Modifier.border(1.dp, if (enabled) colors.borderColor else colors.disabledColor, shape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingIcon?.invoke()
        // The padding sits inside the weighted box, so the placeholder and the typed text share
        // the same inset and start at the same point.
        Box(Modifier.weight(1f).padding(contentPadding)) {
            // The placeholder appears only while the field is empty and a placeholder was given;
            // an empty placeholder string draws nothing, and that is how callers turn it off.
            if (isEmpty && placeholder.isNotEmpty()) {
                Text(placeholder, style = colors.textStyle, color = colors.placeholderColor)
            }
            // BasicTextField requires the inner field to be invoked exactly once. It comes after
            // the placeholder in the same box, so it is drawn on top of it.
            innerTextField()
        }
        trailingIcon?.invoke()
    }
}

/**
 * The design system's text field over a TextFieldValue.
 */
@Composable
fun AppTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    shape: Shape = AppTheme.shapes.medium,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    colors: AppTextFieldColors = AppTextFieldColors.colors(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    singleLine: Boolean = false,
) {
    // The style is copied with only its colour swapped by the enabled state. maxLines is forced to
    // 1 for a single-line field, so singleLine true with maxLines 5 still gives one line.
    // Emptiness for the placeholder is judged from value.text, not from the selection or
    // composition.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = colors.textStyle.copy(color = if (enabled) colors.textColor else colors.disabledColor),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor),
        decorationBox = { inner ->
            FieldFrame(value.text.isEmpty(), placeholder, shape, contentPadding, colors, enabled, leadingIcon, trailingIcon, inner)
        }
    )
}

/**
 * The same field over plain text.
 */
@Composable
fun AppTextFieldText(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    shape: Shape = AppTheme.shapes.medium,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    colors: AppTextFieldColors = AppTextFieldColors.colors(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    singleLine: Boolean = false,
) {
    // Mirrors AppTextField line for line except that emptiness comes from the String itself. A
    // change to one function needs the same change in the other, or the two fields will look
    // different.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = colors.textStyle.copy(color = if (enabled) colors.textColor else colors.disabledColor),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor),
        decorationBox = { inner ->
            FieldFrame(value.isEmpty(), placeholder, shape, contentPadding, colors, enabled, leadingIcon, trailingIcon, inner)
        }
    )
}

/**
 * A single-line search-style field; isFilled marks that it holds text (the border turns to the
 * text colour).
 */
@Composable
fun BasicTextFieldValue(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    colors: AppTextFieldColors = AppTextFieldColors.colors(),
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isFilled: Boolean = false,
) {
    // Fixes the input shape, horizontal-only padding of 8 dp and single-line mode. When isFilled
    // is true the border colour is replaced by the text colour; for example, the theme's border
    // colour becomes textPrimary. Everything else is passed through.
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder,
        shape = AppTheme.shapes.input,
        contentPadding = PaddingValues(horizontal = 8.dp),
        colors = if (isFilled) colors.copy(borderColor = colors.textColor) else colors,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        interactionSource = interactionSource,
        singleLine = true,
    )
}

/**
 * A labelled field with optional placeholder and an error message below it while isError.
 */
@Composable
fun TextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit = {},
    placeholder: String = "",
    showPlaceholder: Boolean = false,
    errorMessage: @Composable () -> Unit = {},
    isError: Boolean = false,
) {
    // The modifier applies to the whole column of label, field and error, not to the field alone.
    Column(modifier) {
        label()
        // With showPlaceholder false, the placeholder passed on is empty, so FieldFrame skips it.
        // While isError, the border switches to the theme's error colour.
        AppTextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = if (showPlaceholder) placeholder else "",
            colors = AppTextFieldColors.colors(borderColor = if (isError) AppTheme.colors.borderError else AppTheme.colors.border),
        )
        // The error slot is composed only while isError holds; otherwise it is not composed at
        // all.
        if (isError) errorMessage()
    }
}

/**
 * A Kotlin object is initialised once, so this single icon lambda instance is shared by every
 * field that uses it rather than recreated on each composition.
 */
internal object SnuiTextFieldSingletons {
    // The search glyph at the start of the field
    val leadingIcon: @Composable () -> Unit = {
        app.emptystate.SnuiIconImage(app.ui.theme.SnuiIcon.Search, Modifier.padding(start = 12.dp), size = 20.dp)
    }
}
