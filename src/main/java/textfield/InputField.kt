/*
 * Draws a themed text field whose editing is done by BasicTextField, while its decoration box lays
 * the placeholder, the text and an optional trailing slot in one row. InputFieldColors carries the
 * text and placeholder colours, and the text colour also paints the cursor. The caller owns the
 * TextFieldValue and must pass each onValueChange result back as value, because the field shows
 * only the value it is given.
 */
package textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.theme.AppTheme

/**
 * The colours of an [InputField]: its text and its placeholder.
 */
@Immutable
class InputFieldColors private constructor(val textColor: Color, val placeholderColor: Color) {
    /**
     * The private constructor makes of the one way to build InputFieldColors outside the class.
     */
    companion object {
        fun of(textColor: Color, placeholderColor: Color): InputFieldColors =
            InputFieldColors(textColor, placeholderColor)
    }
}

/**
 * A text field on a surface of the given shape: the placeholder shows while it is empty, and the
 * trailing content sits at its end, aligned as [verticalAlignment] says.
 */
@Composable
fun InputField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    shape: Shape = AppTheme.shapes.input,
    contentPadding: PaddingValues = PaddingValues(),
    colors: InputFieldColors = InputFieldColors.of(AppTheme.colors.onSurface, AppTheme.colors.hint),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
) {
    // The surface colour fills the whole field in the given shape, so contentPadding, applied
    // further in, pads inside that background rather than outside it.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(AppTheme.colors.surface, shape),
        enabled = enabled,
        textStyle = AppTheme.typography.bodyMedium.copy(color = colors.textColor),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.textColor),
        decorationBox = { innerTextField ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = verticalAlignment) {
                // weight(1f) gives the text the width the trailing content leaves, so long text
                // cannot push the icon out of the row.
                Box(modifier = Modifier.weight(1f).padding(contentPadding)) {
                    // The check looks at the text alone, so the placeholder still shows while the
                    // field is focused but empty and goes at the first character.
                    if (value.text.isEmpty()) {
                        // It uses the same body style as the typed text, so the placeholder sits
                        // where that text will appear.
                        Text(placeholder, color = colors.placeholderColor, style = AppTheme.typography.bodyMedium)
                    }
                    // It is drawn after the placeholder in the same Box, so the text and cursor
                    // lie on top of it.
                    innerTextField()
                }
                // A null trailingIcon leaves the row with only the text area.
                trailingIcon?.invoke()
            }
        },
    )
}
