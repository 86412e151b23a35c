/*
 * Shows a scrolling list of contact web links with one tappable row per entry, and passes the
 * tapped entry's url to gotoWebview so that navigation stays with the caller.
 */
package app.weblinks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import contacts.ContactWeblink

@Composable
fun WebLinks(
    weblinks: List<ContactWeblink>,
    gotoWebview: (url: String) -> Unit
) {
    // spacedBy puts 8dp between rows, on top of each row's own 12dp vertical padding.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.backgroundColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is given, so rows are tracked by position, and an empty list draws an empty
        // padded column.
        items(weblinks) { weblink ->
            WebLinkRow(
                weblink = weblink,
                onClick = { gotoWebview(weblink.url) }
            )
        }
    }

}

@Composable
private fun WebLinkRow(
    weblink: ContactWeblink,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the 12dp vertical padding sits inside the tappable area.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            ImageVector.vectorResource(AppTheme.icons.link.resId),
            contentDescription = "website link",
            modifier = Modifier.padding(end = 12.dp)
        )
        // fillMaxWidth takes the row width left after the icon, and titles longer than four lines
        // end in an ellipsis.
        Text(
            weblink.title,
            modifier = Modifier
                .fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = AppTheme.typography.bodyLarge
        )
    }
}
