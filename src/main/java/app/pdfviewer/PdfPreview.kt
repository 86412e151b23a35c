/*
 * Shows every page of a PdfDocument in a vertical list that can be pinch-zoomed between 1x and 3x
 * and double-tapped to switch between 1x and 3x. One scale and one offset state act on the whole
 * list through a graphics layer, and boundedOffset clamps each pan so the scaled content stays
 * within set bounds. A nested scroll connection lets vertical drags and flings pan the zoomed
 * content once the list has reached its top or bottom. Pages render off the main thread into
 * bitmaps sized from the available width and show as placeholders until then; a bitmap already in
 * Coil's memory cache under the page key is used directly. After each zoom change the zoomed
 * callback reports, after a short delay, whether the scale differs from 1.
 */
package app.pdfviewer

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.ralmetia.pdf.PdfDocument
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun Preview(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    pdf: PdfDocument,
    zoomed: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val imageLoader = context.imageLoader
    // scope runs the page render jobs, while zoomScope runs the delayed zoomed callbacks.
    val scope = rememberCoroutineScope()
    val zoomScope = rememberCoroutineScope()

    // Kept within 1..3 by the gesture code; 1 means unzoomed, and the scroll connection reads it
    // on every event to decide whether to take over scrolling.
    var scale by remember { mutableStateOf(1f) }
    // Translation in pixels applied with the scale; it returns to zero whenever the scale goes
    // back to 1.
    var offset by remember { mutableStateOf(Offset.Zero) }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val fullWidthPx = with(LocalDensity.current) { this@BoxWithConstraints.maxWidth.toPx().toInt() }
        // Both sides of the list's 16dp horizontal content padding, subtracted from the width to
        // give the horizontal pan limit.
        val paddingPx = with(LocalDensity.current) { (16.dp + 16.dp).toPx().toInt() }
        val spacingPx = with(LocalDensity.current) { (8.dp).toPx().toInt() }

        // Page height for an A4-shaped page spanning the full width
        val imageHeightPx = remember(fullWidthPx) {
            // Height-to-width ratio of an A-series sheet, so a 1080px wide view gives 1080 × 1.414
            // → 1527px tall page bitmaps.
            val a4Ratio = sqrt(2.0).toFloat()
            (fullWidthPx * a4Ratio).toInt()
        }
        val fullHeightPx = with(LocalDensity.current) { maxHeight.toPx().toInt() }

        val width = remember(fullWidthPx, paddingPx) {
            fullWidthPx - paddingPx
        }

        val height = remember(imageHeightPx, spacingPx) {
            imageHeightPx - spacingPx
        }
        // Vertical pan limit: a single-page document uses the page height minus the spacing, and
        // any longer one uses the visible height.
        val pageHeightPx = remember(pdf, fullHeightPx, height) {
            if (pdf.pageCount == 1) height else fullHeightPx
        }
        // While zoomed, vertical scrolling at the ends of the list pans the content instead
        val listScroll = remember(pageHeightPx) {
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // Drags down (positive y) count only when the list cannot scroll back, and
                    // drags up only when it cannot scroll forward; a zero delta meets either test.
                    // In that case the whole delta moves the offset and is reported as consumed,
                    // so the list does not scroll.
                    return if (scale != 1f && (available.y >= 0f && !listState.canScrollBackward || available.y <= 0f && !listState.canScrollForward)) {
                        offset =
                            Offset(
                                offset.x,
                                boundedOffset(
                                    offset.y,
                                    available.y,
                                    scale,
                                    pageHeightPx.toFloat()
                                )
                            )
                        available
                    } else super.onPreScroll(available, source)
                }

                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // At the same edges, any leftover drag is reported as consumed, so none of it
                    // is passed on to parents.
                    return if (scale != 1f && (available.y >= 0f && !listState.canScrollBackward || available.y <= 0f && !listState.canScrollForward)) {
                        available
                    } else super.onPostScroll(consumed, available, source)
                }

                override suspend fun onPreFling(available: Velocity): Velocity {
                    // Strict comparisons here, so a zero velocity falls through. The velocity, in
                    // pixels per second, is fed to boundedOffset as a one-off pan: for example
                    // 1500 at scale 2 with a 2000px limit gives 3000, clamped to the 1000
                    // boundary.
                    return if (
                        scale != 1f &&
                        (
                            available.y > 0f && !listState.canScrollBackward || available.y < 0f && !listState.canScrollForward
                        )
                    ) {
                        offset =
                            Offset(
                                offset.x,
                                boundedOffset(
                                    offset.y,
                                    available.y,
                                    scale,
                                    pageHeightPx.toFloat()
                                )
                            )
                        available
                    } else super.onPreFling(available)
                }

                override suspend fun onPostFling(
                    consumed: Velocity,
                    available: Velocity
                ): Velocity {
                    // Consumes leftover fling velocity only while zoomed and at the matching edge;
                    // otherwise the default handling applies.
                    return if (scale != 1f) if (
                        available.y > 0f && !listState.canScrollBackward || available.y < 0f && !listState.canScrollForward
                    ) {
                        available
                    } else super.onPostFling(consumed, available)
                    else super.onPostFling(consumed, available)
                }
            }
        }

        LazyColumn(
            modifier = Modifier
                .nestedScroll(listScroll)
                .graphicsLayer {
                    // graphicsLayer scales about the layer centre by default, which is why
                    // boundedOffset allows half the added size on each side.
                    scaleX = scale
                    scaleY = scale
                    translationX = offset.x
                    translationY = offset.y
                }
                .pointerInput(pageHeightPx, width) {
                    // zoom is a per-event factor multiplied into the current scale; centroid and
                    // rotation are not used.
                    detectTransformGestures { centroid, pan, zoom, rotation ->
                        val prev = scale
                        // For example, a scale of 2.8 with a 1.2 factor gives 3.36, which is
                        // clamped to 3.
                        val new = (scale * zoom).coerceIn(1f, 3f)

                        if (prev != new) {
                            // Zoom control state
                            scale = new
                            // One delayed report is launched for each change, so a pinch can queue
                            // several; each reports the scale at the time it runs.
                            zoomScope.launch {
                                delay(100)
                                zoomed(scale != 1f)
                            }
                        }

                        // Horizontal pan always applies. Vertical pan applies only at a list edge;
                        // otherwise a zero pan still reclamps the offset, so reducing the zoom
                        // pulls the offset back into the smaller bounds.
                        if (scale > 1f) {
                            offset = Offset(
                                boundedOffset(
                                    offset.x,
                                    pan.x,
                                    scale,
                                    width.toFloat()
                                ),
                                if (
                                    pan.y > 0 && !listState.canScrollBackward || // top case
                                    pan.y < 0 && !listState.canScrollForward // bottom case
                                ) boundedOffset(
                                    offset.y,
                                    pan.y,
                                    scale,
                                    pageHeightPx.toFloat()
                                )
                                else boundedOffset(
                                    offset.y,
                                    0f,
                                    scale,
                                    pageHeightPx.toFloat()
                                )
                            )
                        } else offset = Offset.Zero
                    }
                }
                .pointerInput(pageHeightPx, width) {
                    // Double tap resets a zoomed view, or else jumps to 3x using the tap position
                    // as the pan. For example, a tap at x=800 with a 996px width gives a boundary
                    // of (2988−996)/2 = 996, and 800 × 3 = 2400 is clamped to 996.
                    detectTapGestures(onDoubleTap = { tapOffset ->
                        if (scale > 1f) {
                            scale = 1f
                            offset = Offset.Zero
                        } else {
                            scale = 3f
                            offset = Offset(
                                boundedOffset(
                                    offset.x,
                                    tapOffset.x,
                                    scale,
                                    width.toFloat()
                                ),
                                boundedOffset(
                                    offset.y,
                                    tapOffset.y,
                                    scale,
                                    pageHeightPx.toFloat()
                                )
                            )
                        }
                        zoomScope.launch {
                            // Same delayed report as the pinch path, sent after either double-tap
                            // branch.
                            delay(100)
                            zoomed(scale != 1f)
                        }
                    })
                },
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Item keys and cache keys both come from the document's string form and the page
            // index, so they only differ across documents whose strings differ.
            items(
                count = pdf.pageCount,
                key = { index -> "$pdf-$index" },
                ) { index ->
                val cacheKey = MemoryCache.Key("$pdf-$index")

                // Starts from a memory-cache hit if one exists, else null, which triggers
                // rendering below.
                var bmp by remember {
                    mutableStateOf<Bitmap?>(imageLoader.memoryCache?.get(cacheKey)?.bitmap)
                }

                // render only if not cached
                if (bmp == null) {
                    // Keyed on document and page: the render job is cancelled when the item leaves
                    // composition or either key changes.
                    DisposableEffect(pdf, index) {
                        // Each bitmap is full view width by A4 height, in pixels, at ARGB_8888.
                        val job = scope.launch(Dispatchers.IO) {
                            pdf.withPage(index) { page ->
                                val out = Bitmap.createBitmap(
                                    fullWidthPx,
                                    imageHeightPx,
                                    Bitmap.Config.ARGB_8888
                                )
                                page.render(out)
                                // Setting bmp moves this item to the image branch on the next
                                // recomposition, and that also disposes this effect.
                                bmp = out
                            }
                        }
                        onDispose {
                            job.cancel()
                        }
                    }
                    // The placeholder uses the same aspect ratio as the finished page, so the list
                    // layout does not shift when the bitmap arrives.
                    Spacer(
                        Modifier
                            .background(AppColors.pageBackground())
                            .aspectRatio(1f / sqrt(2f))
                            .fillMaxWidth()
                    )
                } else {
                    // The request carries the rendered bitmap under cacheKey, the same key the
                    // remember block reads from the memory cache.
                    val pdfReq = ImageRequest.Builder(context)
                        .memoryCacheKey(cacheKey)
                        .data(bmp)
                        .build()

                    Image(
                        painter = rememberAsyncImagePainter(pdfReq),
                        contentDescription = "Page ${index + 1} of ${pdf.pageCount}",
                        modifier = Modifier
                            .background(AppColors.pageBackground())
                            .aspectRatio(1f / sqrt(2f))
                            .fillMaxWidth(),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}

// Moves the offset by the scaled pan and keeps the scaled content within its bounds
private fun boundedOffset(
    offsetBefore: Float,
    panAmount: Float,
    scaleAmount: Float,
    sideLimit: Float
): Float {
    // Scaling about the centre grows each side by (scale−1) × limit / 2. For example, scale 3 with
    // a 996px limit allows ±996.
    val boundary = (scaleAmount * sideLimit - sideLimit) / 2
    // The pan is multiplied by the scale, so at 3x a 50px drag moves the offset 150px before
    // clamping.
    return (offsetBefore + scaleAmount * panAmount)
        .coerceIn(-boundary, boundary)
}
