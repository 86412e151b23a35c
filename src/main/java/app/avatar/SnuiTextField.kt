/*
 * Wraps BasicTextFieldValue as a 48 dp high text input whose value the caller owns: every edit,
 * and a tap on the clear icon, is reported as a new TextFieldValue through onTextChanged, and
 * nothing changes on screen until the caller passes it back as textState. Focus is read from the
 * same interaction source that the inner field is given, so both see the same focus events. The
 * clear icon's tint and clickability, and isFilled, are all derived from focus and the current
 * text.
 */
package app.avatar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.components.SnuiIconByName
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.format.clickToggleEnabled
import app.ui.resources.R
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions

@Composable
fun SnuiTextField(
    textState: TextFieldValue,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTextChanged: (TextFieldValue) -> Unit,
) {
    // Reading this delegated state makes the function recompose whenever focus changes, which is
    // what lets the clear icon appear and vanish without any other trigger.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The placeholder is read from string resources, so it follows the device locale.
    val placeHolderText = stringResource(R.string.text_field_placeholder)

    // The clear icon is always composed and only turns transparent, so it keeps its space even
    // when hidden. Traced: unfocused with text "ab" gives the text color, and clicking reports
    // textState copied with empty text; unfocused and empty gives a transparent icon.
    BasicTextFieldValue(
        value = textState,
        modifier = modifier.height(48.dp),
        colors = AppTextFieldColors.colors(cursorColor = AppColors.primary),
        placeholder = placeHolderText,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        leadingIcon = SnuiTextFieldSingletons.leadingIcon,
        trailingIcon = {
            // Clear button: clickable and visible only while focused or holding text
            val isCollapsed = isFocused || textState.text.isNotEmpty()
            SnuiIconByName(
                AppTheme.icons.clear.name,
                modifier = Modifier
                        .padding(start = 4.dp, end = 16.dp)
                        .clickToggleEnabled(
                            isCollapsed,
                            onClick = {
                                onTextChanged(textState.copy(text = ""))
                            },
                        ),
                tint = if (!isFocused && textState.text.isEmpty())
                    Color.Transparent
                else AppColors.text,
            )
        },
        interactionSource = interactionSource,
        isFilled = textState.text.isNotEmpty(),
        onValueChange = onTextChanged,
    )
}
