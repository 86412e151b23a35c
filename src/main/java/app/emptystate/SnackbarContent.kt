/*
 * Draws a SNUISnackbarDisplayData as one row and wires its two taps. The colours, the default icon
 * and the icon's spoken label all come from the snackbar level, so they always match each other.
 * In order, the row holds an optional icon, then the header and message, then an optional action
 * text and an optional close icon. AppSnackbar passes its host state on to SnackbarHost.
 */
package app.emptystate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.format.drawableResId
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * One snackbar as SnackbarHost shows it: the level's colours and icon (or the named icon), the
 * header and message, the call to action (a tap on it confirms) and, when asked for, a close icon
 * that dismisses.
 */
@Composable
fun SnackbarContent(
    data: SNUISnackbarDisplayData,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val level = data.snackbarLevel
    val contentColor = level.severityContentColor()
    // The outer 8dp padding comes before the background and the inner 12dp padding after it, so
    // the coloured card is inset from the edges and has room inside.
    Row(
        modifier.fillMaxWidth().padding(8.dp).background(level.severityColor(), AppTheme.shapes.medium).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (data.showLevelIcon) {
            // A named icon that resolves to resource id 0 is dropped, so the level's own icon is
            // used instead.
            val named = data.icon?.drawableResId(context)?.takeIf { it != 0 }
            Icon(
                imageVector = ImageVector.vectorResource(named ?: level.severityIconRes()),
                contentDescription = level.severityLabel(context),
                modifier = Modifier.padding(end = 12.dp).size(24.dp),
                tint = contentColor
            )
        }
        // weight(1f) gives the text the leftover width, which pushes the action and the close icon
        // to the end of the row.
        Column(Modifier.weight(1f)) {
            data.header?.let { Text(it, color = contentColor, style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold)) }
            Text(data.message, color = contentColor, style = AppTheme.typography.body)
        }
        // With no call to action, no text is drawn, so this row has no way to run onConfirm.
        data.callToAction?.let {
            Text(
                it,
                Modifier.padding(start = 12.dp).clickable { onConfirm() },
                color = contentColor,
                style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold)
            )
        }
        if (data.showCloseIcon) {
            SnuiIconImage(SnuiIcon.Close, Modifier.padding(start = 12.dp).clickable { onDismiss() }, tint = contentColor, size = 20.dp)
        }
    }
}

/**
 * The app's snackbar host, under the name the previews use.
 */
@Composable
fun AppSnackbar(hostState: androidx.compose.material.SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(hostState, modifier)
}
