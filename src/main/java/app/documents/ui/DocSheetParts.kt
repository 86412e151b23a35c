package app.documents.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.container.SheetContainer
import app.ui.theme.SnuiIcon

/** The bottom-sheet frame that the draft editor is drawn in. */
@Composable
internal fun EmptyState(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    SheetContainer(modifier = modifier, content = content)

/** A slot's two-tone icon: [icon] drawn in [iconTint1] on a round [iconTint2] backdrop. */
@Composable
internal fun EmptyStateIcon(
    modifier: Modifier = Modifier,
    icon: SnuiIcon,
    iconTint1: Color,
    iconTint2: Color,
) {
    Box(
        modifier = modifier.background(iconTint2.copy(alpha = 0.16f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        app.emptystate.EmptyStateIcon(icon = icon, modifier = Modifier.padding(8.dp), tint = iconTint1)
    }
}

/** The sources a replacement document can come from: a new scan, a file, or a photo. */
@Composable
fun UploadSourceOptions(onScanClick: () -> Unit, onFilesClick: () -> Unit, onPhotosClick: () -> Unit) =
    photoPickerSheet(takePicture = onScanClick, selectFile = onFilesClick, choosePhoto = onPhotosClick)
