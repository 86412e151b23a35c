/*
 * Draws a vertical list of radio rows from caller-supplied states and, when showError is set, a
 * warning icon with an error message beneath them. The main RadioGroup keeps no selection of its
 * own: each row's change is handed straight to onSelected, so the caller must rebuild items with
 * the new selection for the display to change. The other three overloads only rename parameters
 * and forward to it, leaving the rest at its defaults.
 */
package app.avatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.emptystate.SnuiIconImage
import app.ui.theme.AppTheme

@Composable
fun RadioGroup(
    modifier: Modifier = Modifier,
    items: List<SNUIRadioButtonState>,
    showError: Boolean = false,
    errorMessage: @Composable () -> Unit = ErrorStateSingletons.errorText,
    spacing: Dp = 8.dp,
    onSelected: (SNUIRadioButtonState) -> Unit,
) {
    // The spacing applies between every child, the error row included, so the error sits that gap
    // plus its own 8 dp top padding below the last row; with the default spacing that is 16 dp.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows are drawn in list order; an empty list draws nothing but the error row, if it is
        // shown.
        items.forEach { item ->
            RadioButtonItem(
                state = item,
                onStateChange = { newState ->
                    onSelected(newState)
                },
            )
        }
        // The error row depends only on showError, not on the items' own error flags.
        if (showError) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SnuiIconImage(
                    AppTheme.icons.warning,
                    modifier = Modifier.padding(end = 4.dp),
                    tint = AppTheme.iconColors.error,
                )

                // The message inherits body typography in the secondary text color unless it sets
                // its own style.
                ProvideTextStyle(AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)) {
                    errorMessage.invoke()
                }
            }
        }
    }
}

/**
 * [RadioGroup] under the parameter names some screens use; the items come first so that only
 * named calls reach it.
 */
@Composable
fun RadioGroup(
    radioItems: List<SNUIRadioButtonState>,
    modifier: Modifier = Modifier,
    onSelectionChange: (SNUIRadioButtonState) -> Unit,
) = RadioGroup(modifier = modifier, items = radioItems, onSelected = onSelectionChange)

/**
 * [RadioGroup] of [radioButtonStates], as the bank account form names them.
 */
@Composable
fun RadioGroup(
    radioButtonStates: List<SNUIRadioButtonState>,
    onSelected: (SNUIRadioButtonState) -> Unit,
) = RadioGroup(items = radioButtonStates, onSelected = onSelected)

/**
 * [RadioGroup] under the parameter names the liability screen uses (options, onSelect).
 */
@Composable
fun RadioGroup(
    modifier: Modifier = Modifier,
    options: List<SNUIRadioButtonState>,
    onSelect: (SNUIRadioButtonState) -> Unit,
    spacing: Dp = 8.dp,
) = RadioGroup(modifier = modifier, items = options, spacing = spacing, onSelected = onSelect)
