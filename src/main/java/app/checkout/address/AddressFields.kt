/*
 * Wraps the shared labelled text field from app.avatar in a column and adds an error slot under
 * it, which is composed only while the field is in error.
 */
package app.checkout.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * The address form's labelled field with an error line: [error] is shown under the field while
 * [isError] is true.
 */
@Composable
internal fun TextFieldWithLabel(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    error: @Composable () -> Unit,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    Column {
        // Calls the app.avatar field by its full name, since this function has the same name.
        app.avatar.TextFieldWithLabel(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = label,
            isError = isError,
            keyboardOptions = keyboardOptions,
        )
        // Without an error nothing is added below the field, so the error slot is not composed at
        // all.
        if (isError) {
            // The caption style in the warning colour reaches any Text the error slot emits,
            // unless that Text sets its own style.
            ProvideTextStyle(AppTheme.typography.caption.copy(color = AppTheme.colors.warning)) {
                Column(modifier = Modifier.padding(top = 4.dp)) { error() }
            }
        }
    }
}
