/*
 * The Column holds only the two texts. The Divider is emitted after it as a sibling, so where it
 * lands depends on the caller's layout (inside a Column it falls below the row), and the modifier
 * never reaches it.
 */
package app.launch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

/** One row of a developer list: the title over its description, then a divider. */
@Composable
fun ActionOption(title: String, description: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, with full width and 8 dp of vertical padding added after
    // it.
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(title, color = AppTheme.colors.text, style = AppTheme.typography.bodyLarge)
        Text(description, color = AppTheme.colors.text, style = AppTheme.typography.body)
    }
    Divider(color = AppColors.dividerColor(), thickness = 1.dp)
}
