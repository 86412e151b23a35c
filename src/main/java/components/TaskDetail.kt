/*
 * Shows a task's header title in the theme's title style, with an optional detail paragraph in
 * body style below it. Both sit in a full-width column padded 16dp above and below.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import model.AusTask

/**
 * The open task of the AUS screen: the task's title, then [detailText] under it when it is not
 * blank.
 */
@Composable
fun TaskDetail(task: AusTask, detailText: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        Text(text = task.header.title, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
        // Whitespace-only detail text is skipped along with its 8dp top gap, so a task without
        // detail ends right after its title line.
        if (detailText.isNotBlank()) {
            Text(
                text = detailText,
                modifier = Modifier.padding(top = 8.dp),
                style = AppTheme.typography.body1,
                color = AppTheme.colors.textPrimary
            )
        }
    }
}
