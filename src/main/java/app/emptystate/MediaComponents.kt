/*
 * Image and layout pieces for media and empty-state screens. ZoomBox keeps its zoom, pan and drag
 * in remembered state. Three pointerInput handlers write that state (taps, pinch and pan, vertical
 * drag), and one graphicsLayer reads it to move the content. AttachmentImage builds a Coil request
 * and shows an optional thumbnail beneath the image until it succeeds. It then reports the loaded
 * painter through onPainter.
 */
package app.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import okhttp3.Headers

/** The small trailing icon of a field (a caret, an eye), in the theme's icon colour. */
@Composable
fun DropdownIcon(imageVector: SnuiIcon, modifier: Modifier = Modifier, tint: Color = AppTheme.colors.icon) {
    SnuiIconImage(icon = imageVector, modifier = modifier, tint = tint)
}

/** A drawable shown at [size], uncoloured. */
@Composable
fun EmptyStateImage(resId: Int, contentDescription: String?, modifier: Modifier = Modifier, size: Dp = 48.dp) {
    Image(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = modifier.size(size),
    )
}

/** The padded column a sheet's body sits in, clear of the navigation bar. */
@Composable
fun EmptyStateContainer(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The background is set before the paddings, so it also fills the space kept clear for the
    // navigation bar.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        content = content,
    )
}

/**
 * A full-screen box whose content can be pinched to zoom and panned. While not zoomed, a vertical
 * drag reports its progress (0 at rest, 1 at half the box's height) through [onDrag]; letting go
 * past a third of the way calls [onDismiss], otherwise the content springs back. A tap goes to
 * [onTap]. Zooming waits until the content's [size] is known.
 */
@Composable
fun ZoomBox(
    size: Size?,
    modifier: Modifier = Modifier,
    maxScale: Float = 4f,
    onTap: (Offset) -> Unit = {},
    onDrag: (Float) -> Unit = {},
    onDismiss: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    // scale stays between 1 and maxScale; 1 means not zoomed, and only then does the vertical drag
    // track.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // dragY is the running vertical drag in pixels; progress uses its absolute size, so up and
    // down count alike.
    var dragY by remember { mutableFloatStateOf(0f) }
    // Starts at 1 rather than 0, and is clamped to at least 1, so the progress division never
    // divides by zero.
    var boxHeight by remember { mutableFloatStateOf(1f) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A double tap resets zoom and pan together, back to the unzoomed state.
                detectTapGestures(
                    onTap = { onTap(it) },
                    onDoubleTap = {
                        scale = 1f
                        offset = Offset.Zero
                    },
                )
            }
            .pointerInput(size) {
                // With no content size the handler returns without listening, so pinches do
                // nothing; keying on size restarts it once the size is known.
                if (size == null) return@pointerInput
                detectTransformGestures { _, pan, zoom, _ ->
                    scale = (scale * zoom).coerceIn(1f, maxScale)
                    // Panning is bounded by how far the zoomed content overhangs the box.
                    val maxX = (this.size.width * (scale - 1f)) / 2f
                    // Example: a box 1000px tall at scale 3 overhangs by 1000 × 2 / 2 = 1000px, so
                    // offset.y is clamped to ±1000.
                    val maxY = (this.size.height * (scale - 1f)) / 2f
                    offset = if (scale == 1f) Offset.Zero else Offset(
                        (offset.x + pan.x * scale).coerceIn(-maxX, maxX),
                        (offset.y + pan.y * scale).coerceIn(-maxY, maxY),
                    )
                }
            }
            .pointerInput(Unit) {
                // The height is read once when the handler starts; the key is Unit, so a later
                // resize does not update it.
                boxHeight = this.size.height.toFloat().coerceAtLeast(1f)
                detectVerticalDragGestures(
                    onDragEnd = {
                        val progress = (kotlin.math.abs(dragY) / (boxHeight / 2f)).coerceIn(0f, 1f)
                        if (progress > 1f / 3f) {
                            // Example: in a 1200px box, half the height is 600. A release after
                            // 250px gives 0.42, past a third, and dismisses; a release after 150px
                            // gives 0.25 and springs back.
                            onDismiss()
                        } else {
                            dragY = 0f
                            onDrag(0f)
                        }
                    },
                    onDragCancel = {
                        dragY = 0f
                        onDrag(0f)
                    },
                ) { change, dragAmount ->
                    if (scale == 1f) {
                        // The drag is consumed and tracked only while unzoomed; at any other scale
                        // this handler leaves dragY unchanged.
                        change.consume()
                        dragY += dragAmount
                        // Progress is the drag distance over half the box height, clamped to 0..1;
                        // 300px in a 1200px box reports 0.5.
                        onDrag((kotlin.math.abs(dragY) / (boxHeight / 2f)).coerceIn(0f, 1f))
                    }
                }
            }
            .graphicsLayer {
                // Scaling in graphicsLayer changes only drawing, not layout, so the box keeps its
                // size while the content is zoomed.
                scaleX = scale
                scaleY = scale
                translationX = offset.x
                translationY = offset.y + dragY
            },
        content = content,
    )
}

/**
 * An image loaded from [url] with the request [headers], cached under [cacheKey]; the
 * [thumbnailUrl] image shows while it loads. [onPainter] gets the loaded painter, or null while
 * nothing is loaded.
 */
@Composable
fun AttachmentImage(
    url: String,
    modifier: Modifier = Modifier,
    headers: Headers? = null,
    thumbnailUrl: String? = null,
    cacheKey: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    onPainter: (Painter?) -> Unit = {},
) {
    val context = LocalContext.current
    // The request is rebuilt only when url, headers or cacheKey change.
    val request = remember(url, headers, cacheKey) {
        ImageRequest.Builder(context)
            .data(url)
            .apply { if (headers != null) headers(headers) }
            .apply {
                // Both Coil caches store and look up the image under cacheKey instead of a key
                // derived from the request.
                if (cacheKey != null) {
                    memoryCacheKey(cacheKey)
                    diskCacheKey(cacheKey)
                }
            }
            .build()
    }
    val painter = rememberAsyncImagePainter(model = request)
    val state = painter.state
    // Keyed on the state, so onPainter runs again each time the load moves on; any state but
    // Success reports null.
    LaunchedEffect(state) {
        onPainter((state as? AsyncImagePainter.State.Success)?.painter)
    }
    Box(modifier = modifier) {
        // The thumbnail is drawn underneath, and only until the main image succeeds; with no
        // thumbnailUrl nothing shows below.
        if (state !is AsyncImagePainter.State.Success && thumbnailUrl != null) {
            Image(
                painter = rememberAsyncImagePainter(model = thumbnailUrl),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
            )
        }
        // The main image is always composed on top, so it replaces the thumbnail in place once
        // loaded.
        Image(painter = painter, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = contentScale)
    }
}
