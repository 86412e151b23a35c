/*
 * Draws one form field on a surface-coloured column, picking the input from fieldDef.type, and
 * always ends it with a full-width submit button. The choice is held by the caller. Each input
 * reports a new value through setAccepted and then calls onAccept, while the button only calls
 * onSubmit. The button's enabled and loading states come straight from the caller.
 */
package app.account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.ButtonVariant
import app.avatar.SelectionItems
import app.avatar.SelectionState
import app.avatar.SwitchRow
import app.avatar.button
import app.graphql.ResourceIds
import app.model.FieldDef
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

@Composable
fun FormField(
    modifier: Modifier = Modifier,
    accepted: Boolean?,
    fieldDef: FieldDef,
    enabled: Boolean,
    loading: Boolean,
    setAccepted: (Boolean) -> Unit,
    onAccept: () -> Unit,
    onSubmit: () -> Unit
) {
    Column(
        modifier = modifier
            .background(AppColors.surface())
            .padding(horizontal = 16.dp)
    ) {
        Spacer(Modifier.height(24.dp))
        // Only "agreement" and "boolean" draw an input; any other type shows just the top spacer
        // and the submit button.
        when (fieldDef.type) {
            "agreement" -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    SwitchRow(
                        value = accepted ?: false,
                        modifier = Modifier.padding(end = 8.dp),
                        valueChange = {
                            setAccepted(accepted == null || !accepted)
                            onAccept()
                        }
                    )
                    Text(fieldDef.label, color = AppTheme.colors.onSurface, style = AppTheme.typography.body1)
                }
            }
            "boolean" -> {
                Text(fieldDef.label, modifier = Modifier.padding(bottom = 8.dp), style = AppTheme.typography.body1, color = AppTheme.colors.onSurface)
                val trueValue = stringResource(ResourceIds.booleanTrueLabel)
                val falseValue = stringResource(ResourceIds.booleanFalseLabel)
                val selectionState = SelectionState(
                    unselectedLabel = falseValue,
                    selectedLabel = trueValue,
                    selectedValue = accepted
                )
                SelectionItems(
                    selectionState = selectionState
                ) {
                    // A selection that reports a null value is stored as true.
                    setAccepted(it.value ?: true)
                    onAccept()
                }
            }
        }
        // The button sits outside the when, so it is drawn for every field type.
        button(
            onClick = { onSubmit() },
            lbl = stringResource(ResourceIds.submitLabel),
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            enabled = enabled,
            loading = loading,
            variant = ButtonVariant.FULLSCREEN
        )
    }
}
