/*
 * Draws a folder header inside the app theme as a column with a title line, a subtitle line and an
 * optional description, each taken from the fragment.
 */
@file:JvmName("FolderHeaderKt")

package app.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.typography
import app.format.parseHexColor
import app.dashboard.state.BorrowerDashboardItem

@Composable
fun FolderHeader(folderHeaderFragment: BorrowerDashboardItem.FolderHeader) {
    // The theme wrapper sets the MaterialTheme colors that are read below.
    AppTheme {
        Column {
            // A null title still draws an empty Text, so the line stays in the layout.
            Text(
                text = folderHeaderFragment.title ?: "",
                color = MaterialTheme.colors.onSurface,
                style = typography.heading
            )
            Text(
                text = folderHeaderFragment.subtitle ?: "",
                color = if (folderHeaderFragment.subtitleColor != null) {
                    Color(parseHexColor(folderHeaderFragment.subtitleColor))
                } else {
                    MaterialTheme.colors.onSurface
                },
                style = typography.subheading
            )
            // A null or blank description is left out entirely, together with its 12dp top gap.
            if (!folderHeaderFragment.description.isNullOrBlank()) {
                Text(
                    text = folderHeaderFragment.description,
                    modifier = Modifier.padding(top = 12.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = typography.body
                )
            }
        }
    }
}
