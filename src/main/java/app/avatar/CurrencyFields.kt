/*
 * Currency entry fields for Compose, with the value held by the caller. CurrencyInput works on a
 * TextFieldValue and CurrencyInputText on a plain String. Each one draws a decorated text field
 * with a "$" before the amount, tints that sign from the theme and filters every edit before
 * passing it on. The CurrencyFields overloads place CurrencyInputText inside FieldContainer, and
 * the object's CurrencyInput does the same for the TextFieldValue version. The caller must store
 * and feed back whatever onValueChange receives, because a rejected edit is never reported and the
 * field keeps showing the old value.
 */
package app.avatar

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

@Composable
fun CurrencyInput(
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = {},
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // The same interactionSource is handed to AppTextField below, so focus changes in the inner
    // field show up here and drive the tint.
    val isFocused: Boolean by interactionSource.collectIsFocusedAsState()
    val focusedColor = AppTheme.colors.primary
    val unfocusedColor = AppTheme.colors.textPrimary

    // Highlighted while enabled and either focused or holding text
    val tintColor: Color by remember(isFocused, textFieldValue.text, enabled) {
        derivedStateOf {
            // Worked cases: enabled, unfocused and empty gives textPrimary; enabled and holding
            // "5" gives primary even without focus; disabled always gives textPrimary, whatever
            // its focus or text.
            if (enabled && (isFocused || !textFieldValue.text.isBlank())) {
                focusedColor
            } else {
                unfocusedColor
            }
        }
    }

    // The caller's leadingIcon and trailingIcon go to the decoration box around the whole field,
    // while the "$" below is the inner field's own leading content, so both can appear.
    TextFieldDecorationBox(
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        singleLine = singleLine,
    ) {
        // The text handed to the field stays raw digits and dot, and RadioNumberFormatter is
        // applied only as the visual transformation.
        AppTextField(
            modifier = textModifier.defaultMinSize(minHeight = 56.dp),
            placeholder = placeholder ?: "",
            shape = AppTheme.shapes.medium,
            contentPadding = PaddingValues(start = 12.dp, end = 16.dp, top = 12.dp, bottom = 14.dp),
            colors = AppTextFieldColors.colors(
                textStyle = AppTheme.typography.body,
                textColor = AppTheme.colors.textPrimary,
                borderColor = if (enabled) AppTheme.colors.border else AppTheme.colors.borderDisabled,
                cursorColor = AppTheme.colors.cursor,
                placeholderColor = AppTheme.colors.placeholder,
                disabledColor = AppTheme.colors.disabled,
            ),
            visualTransformation = RadioNumberFormatter(),
            value = textFieldValue,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            leadingIcon = {
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    text = "$",
                    style = AppTheme.typography.body,
                    color = animateColorAsState(tintColor, label = "leading icon color").value
                )
            },
            maxLines = 1,
            interactionSource = interactionSource,
            enabled = enabled,
            singleLine = singleLine,
            // Accepts at most two decimal places and strips leading zeros
            onValueChange = remember(onValueChange, placeholder) {
                { newState: TextFieldValue ->
                    if (newState.text == ".") {
                        // A lone "." becomes "0.". The selection is length + 1 = 2, so the cursor
                        // lands after the dot and the user can keep typing decimals.
                        onValueChange(newState.copy("0.", TextRange(newState.text.length + 1)))
                    } else if (placeholder == null && (newState.text.isBlank() || newState.text == "0.00")) {
                        // This applies only without a placeholder. Clearing the field or typing
                        // "0.00" resets it to "0" with the cursor after the digit, so the value is
                        // never empty. With a placeholder, blank text matches the pattern below
                        // and stays empty, and "0.00" is kept as typed.
                        onValueChange(newState.copy("0", TextRange(1)))
                    } else if (newState.text.matches(Regex("^\\d*([.][0-9]{0,2})?$"))) {
                        // Only digits are accepted, optionally followed by a dot and up to two
                        // digits; "12.345", "1,000" or "-3" fail and the edit is dropped. Leading
                        // zeros are removed unless they end the text or precede the dot, with
                        // backtracking deciding how many go: "007" becomes "7", "00.5" becomes
                        // "0.5", "000" becomes "0" and "0" stays. The selection from the edit is
                        // kept as it came.
                        onValueChange(newState.copy(newState.text.replace(Regex("^0+(?!$|\\.)"), "")))
                    }
                }
            },
        )
    }
}

/**
 * Same layout, tint and filtering as CurrencyInput but over a String. With no selection to carry,
 * each branch hands the caller text only.
 */
@Composable
fun CurrencyInputText(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = {},
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    val isFocused: Boolean by interactionSource.collectIsFocusedAsState()
    val focusedColor = AppTheme.colors.primary
    val unfocusedColor = AppTheme.colors.textPrimary

    // Highlighted while enabled and either focused or holding text
    val tintColor: Color by remember(isFocused, text, enabled) {
        derivedStateOf {
            if (enabled && (isFocused || !text.isBlank())) {
                focusedColor
            } else {
                unfocusedColor
            }
        }
    }

    TextFieldDecorationBox(
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        singleLine = singleLine,
    ) {
        AppTextFieldText(
            modifier = textModifier.defaultMinSize(minHeight = 56.dp),
            placeholder = placeholder ?: "",
            shape = AppTheme.shapes.medium,
            contentPadding = PaddingValues(start = 12.dp, end = 16.dp, top = 12.dp, bottom = 14.dp),
            colors = AppTextFieldColors.colors(
                textStyle = AppTheme.typography.body,
                textColor = AppTheme.colors.textPrimary,
                borderColor = if (enabled) AppTheme.colors.border else AppTheme.colors.borderDisabled,
                cursorColor = AppTheme.colors.cursor,
                placeholderColor = AppTheme.colors.placeholder,
                disabledColor = AppTheme.colors.disabled,
            ),
            visualTransformation = RadioNumberFormatter(),
            value = text,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            leadingIcon = {
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    text = "$",
                    style = AppTheme.typography.body,
                    color = animateColorAsState(tintColor, label = "leading icon color").value
                )
            },
            maxLines = 1,
            interactionSource = interactionSource,
            enabled = enabled,
            singleLine = singleLine,
            // Accepts at most two decimal places and strips leading zeros
            onValueChange = remember(onValueChange, placeholder) {
                { newStateText: String ->
                    if (newStateText == ".") {
                        // A lone "." is completed to "0.", matching the TextFieldValue version.
                        onValueChange("0.")
                    } else if (placeholder == null && (newStateText.isBlank() || newStateText == "0.00")) {
                        // Without a placeholder, a blank edit or "0.00" collapses to "0".
                        onValueChange("0")
                    } else if (newStateText.matches(Regex("^\\d*([.][0-9]{0,2})?$"))) {
                        // Same two-decimal pattern and leading-zero stripping as CurrencyInput;
                        // any other text is ignored, so the caller's value stays as it was.
                        onValueChange(newStateText.replace(Regex("^0+(?!$|\\.)"), ""))
                    }
                }
            },
        )
    }
}

/**
 * A currency field over plain text with its frame: the label above, the error colour while
 * isError, and the supporting text below. isEnabled is an older name for enabled.
 */
@Composable
fun CurrencyFields(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    label: @Composable () -> Unit = {},
    supportingText: @Composable () -> Unit = {},
    isError: Boolean = false,
    isEnabled: Boolean = true,
    placeholder: String? = null,
) {
    FieldContainer(modifier, isEnabled, label, supportingText, isError) {
        // The placeholder passes through unchanged. When it is null, blank input is turned into
        // "0", so this field does not stay empty.
        CurrencyInputText(
            text = value,
            onValueChange = onValueChange,
            textModifier = textFieldModifier,
            placeholder = placeholder,
            enabled = isEnabled,
            singleLine = true,
        )
    }
}

/**
 * [CurrencyFields] under the names the card form uses: [amount] and [onAmountChanged].
 */
@Composable
fun CurrencyFields(
    amount: String,
    onAmountChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit = {},
    isError: Boolean = false,
    supportingText: @Composable () -> Unit = {},
) = CurrencyFields(
    value = amount,
    onValueChange = onAmountChanged,
    modifier = modifier,
    label = label,
    supportingText = supportingText,
    isError = isError,
)

/**
 * A currency field with a [placeholder] shown while it is empty and a [prefix] before the amount
 * (none when empty).
 */
@Composable
fun CurrencyFields(
    value: String,
    isError: Boolean,
    isEnabled: Boolean,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
    label: @Composable () -> Unit = {},
    prefix: String,
) {
    // No supporting text is given here, only the label and the error state.
    FieldContainer(modifier, isEnabled, label, {}, isError) {
        Box(contentAlignment = Alignment.CenterStart) {
            // The placeholder text is the empty string rather than null. That keeps blank input
            // blank instead of turning it into "0", which is what lets the value.isEmpty() check
            // below show the composable placeholder.
            CurrencyInputText(
                text = value,
                onValueChange = onValueChange,
                textModifier = textFieldModifier,
                leadingIcon = { if (prefix.isNotEmpty()) Text(prefix) },
                placeholder = "",
                enabled = isEnabled,
                singleLine = true,
            )
            // The placeholder is layered over the field inside the Box, aligned at the centre
            // start and inset 16dp. It shows only while the value is exactly empty.
            if (value.isEmpty()) {
                Box(Modifier.padding(horizontal = 16.dp)) { placeholder() }
            }
        }
    }
}

/**
 * The currency fields as one object, for screens that name them through it.
 */
object CurrencyFields {
    /**
     * Wraps the TextFieldValue field in FieldContainer with the label, a single line, and no
     * placeholder, supporting text or error flag. Because no placeholder is passed, blank edits
     * become "0".
     */
    @Composable
    fun CurrencyInput(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        label: @Composable () -> Unit = {},
        enabled: Boolean = true,
        keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        keyboardActions: KeyboardActions = KeyboardActions(),
    ) {
        FieldContainer(modifier, enabled, label) {
            // The qualified name calls the top-level CurrencyInput rather than this member of the
            // same name.
            app.avatar.CurrencyInput(
                textFieldValue = value,
                onValueChange = onValueChange,
                enabled = enabled,
                singleLine = true,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
            )
        }
    }
}
