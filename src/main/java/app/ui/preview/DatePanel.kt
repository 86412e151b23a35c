/*
 * Shows a chosen date range with controls to change, clear or apply it. The panel holds no state:
 * the two date strings come from the caller, and every tap is forwarded to a callback, so the
 * caller decides what each tap does and passes in any new dates.
 */
package app.ui.preview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A date range: the start and end dates (a tap on either picks it again), with Clear and Apply.
 */
@Composable
fun DatePanel(
    startDate: String,
    onStartClick: () -> Unit,
    endDate: String,
    onEndClick: () -> Unit,
    onClear: () -> Unit,
    onApply: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // SpaceBetween pushes the start date to the left edge and the end date to the right, with
        // the dash centred between them.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Only the date text is clickable, so the tap target is as wide as the string; an
            // empty date leaves a zero-width target.
            Text(startDate, Modifier.clickable { onStartClick() }, style = AppTheme.typography.body, color = AppTheme.colors.text)
            Text("–", style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
            Text(endDate, Modifier.clickable { onEndClick() }, style = AppTheme.typography.body, color = AppTheme.colors.text)
        }
        // Clear and Apply sit together at the end of the row, with Apply last; both labels are
        // fixed English strings.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onClear) { Text("Clear", color = AppTheme.colors.accent) }
            TextButton(onClick = onApply) { Text("Apply", color = AppTheme.colors.accent) }
        }
    }
}
