/*
 * Renders one labelled value as a row with a divider after it.
 */
package app.launch

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

@Composable
fun InfoRow(key: String, value: String) {
    Row(
            modifier = Modifier.padding(vertical = 8.dp),
    ) {
        Text(
                text = "$key:",
                modifier = Modifier.padding(end = 4.dp),
                style = AppTheme.typography.labelStyle,
        )
        Text(text = value, style = AppTheme.typography.valueStyle)
    }
    // The divider is emitted beside the row, not inside it, so in a caller's column it falls below
    // each row.
    Divider()
}
