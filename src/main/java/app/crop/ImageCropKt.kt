/*
 * Shows an image cropper and turns the chosen region into a Base64 PNG that is handed to the view
 * model for upload. CropScreen reads the view model state, shows CropImage while a bitmap is
 * present, and leaves the screen once an upload reports success or an error. CropImage holds a
 * zoom value and a pan offset. Each gesture, slider move or button press first updates the zoom,
 * then clamps the offset to the limits from computeOffsetLimits. On confirm, computeZoomedBounds
 * and computeFitBounds map the frame back to bitmap pixels, and the callback crops and encodes the
 * bitmap.
 */
package app.crop

import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.avatar.LoadingMessage
import app.avatar.iconTextButton
import app.graphql.ResourceIds
import app.navigation.Screen
import app.profile2.ProfileViewModel2
import app.ui.theme.AccentColor
import app.ui.theme.BackgroundColor
import app.ui.theme.TextStyles
import app.ui.theme.TitleTextColor
import app.ui.theme.TrackColor
import app.ui.util.roundToDecimals
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The preview is a square box 70% of the screen width. When isSquare is true the frame is a circle
 * spanning the box; otherwise it is a band 3.2 times wider than tall, centred vertically. The zoom
 * factor passed to the helpers is zoom + 1, so it runs from 1 to 2. The Boolean that onCancel
 * returns is ignored.
 */
@Composable
internal fun CropImage(bitmap: Bitmap, cropBitmapCallback: (Bitmap, Int, Int, Int, Int) -> Unit, isSquare: Boolean, showLoading: Boolean, onCancel: () -> Boolean) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Extra zoom on top of the base scale, kept in 0..1: the gesture and the buttons clamp it, and
    // the Slider's default range is 0f..1f.
    val zoom = remember { mutableStateOf(0f) }
    // Pan in layout pixels, where 0 keeps the image centred in the box. A positive X moves the
    // image right, which moves the crop region left in computeZoomedBounds.
    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }
    val density = LocalDensity.current

    val sStartingCrop = context.getString(ResourceIds.cropTitle)

    val cropWidthDp = configuration.screenWidthDp * 0.7f
    val cropWidthPx = with(density) { cropWidthDp.dp.toPx() }
    // For example, a 400dp-wide screen gives a 280dp box, a 280dp circle, or a 280 × 87.5dp band.
    val cropHeightDp = cropWidthDp / (if (isSquare) 1f else 3.2f)
    val cropHeightPx = with(density) { cropHeightDp.dp.toPx() }

    // Multiplies the ContentScale.Fit size so that the image covers the frame at zoom 0. For a
    // 2000×1000 bitmap in square mode, Fit shows it at box width by half box height, and a scale
    // of 2 brings the height up to the full box. In band mode a 1000×2000 bitmap gets 2, widening
    // it to the box; landscape bitmaps get 1.
    var scale = if (isSquare) {
        max(bitmap.width, bitmap.height).toFloat() / min(bitmap.width, bitmap.height)
    } else {
        max(1f, bitmap.height.toFloat() / bitmap.width)
    }
    // Only picks the branch for the square frame inside computeOffsetLimits.
    val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()

    val sPngBitmap = context.getString(ResourceIds.cropImageDescription)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(BackgroundColor)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The loading message sits above the title while the upload runs; the cropper controls
        // stay on screen.
        if (showLoading) {
            LoadingMessage(context.getString(ResourceIds.loadingMessage))
        }
        Text(
            text = sStartingCrop,
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
            color = TitleTextColor,
            style = TextStyles.title
        )
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 16.dp)
                .height(cropWidthDp.dp)
                .width(cropWidthDp.dp)
        ) {
            // offset comes before graphicsLayer, so the pan moves the layout position. The scale
            // is then applied around the layer centre, on top of ContentScale.Fit.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = sPngBitmap,
                modifier = Modifier
                    .clipToBounds()
                    .offset { IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt()) }
                    .graphicsLayer(
                        scaleX = scale * (zoom.value + 1f),
                        scaleY = scale * (zoom.value + 1f)
                    )
                    .pointerInput(Unit) {
                        // Because the pointerInput is keyed on Unit, this detector keeps the
                        // values it captured in the first composition. Zoom changes
                        // multiplicatively. For example, zoom 0.5 with a gesture zoom of 1.2 gives
                        // 1.5 × 1.2 − 1 = 0.8, and the result is then clamped to 0..1. Centroid
                        // and rotation are not read.
                        detectTransformGestures { centroid, pan, gestureZoom, rotation ->
                            zoom.value = ((zoom.value + 1f) * gestureZoom - 1f).coerceIn(0f, 1f)
                            val offsetX2 = pan.x
                            // Read after the zoom update above, so both axes scale the pan by the
                            // new zoom factor.
                            val currentZoom = zoom.value
                            val offsetY2 = pan.y * (zoom.value + 1f)
                            val (maxOffsetX, maxOffsetY) = computeOffsetLimits(
                                aspectRatio = aspectRatio,
                                cropWidthPx = cropWidthPx,
                                cropHeightPx = cropHeightPx,
                                bitmapWidth = bitmap.width.toFloat(),
                                bitmapHeight = bitmap.height.toFloat(),
                                zoomFactor = 1f + zoom.value,
                                scale = scale,
                                fitToWidth = isSquare.not()
                            )

                            // Taking min and max of ±limit keeps the range ordered even when the
                            // limit is negative, that is, when the scaled image is smaller than
                            // the frame on that axis. coerceIn would throw on an inverted range.
                            offsetX.value = (offsetX.value + offsetX2 * (currentZoom + 1f)).coerceIn(min(-maxOffsetX, maxOffsetX), max(-maxOffsetX, maxOffsetX))
                            offsetY.value = (offsetY.value + offsetY2).coerceIn(min(-maxOffsetY, maxOffsetY), max(-maxOffsetY, maxOffsetY))
                        }
                    }
                    .height(cropWidthDp.dp)
                    .width(cropWidthDp.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
            // Dims everything outside the crop frame
            Canvas(modifier = Modifier.fillMaxSize()) {
                // The circle's diameter equals the box width. ClipOp.Difference restricts the tint
                // to the area outside the path.
                if (isSquare) {
                    val path = Path()
                    path.addOval(Rect(center, size.width / 2))
                    clipPath(path, ClipOp.Difference) {
                        drawRect(brush = SolidColor(AccentColor.copy(alpha = 0.5f)))
                    }
                } else {
                    val path = Path()
                    // The band is centred using size.width / 2, which is also the vertical centre
                    // because the box is square.
                    path.addRect(
                        Rect(
                            Offset(0f, size.width / 2 - cropHeightPx / 2),
                            Offset(size.width, size.width / 2 + cropHeightPx / 2)
                        )
                    )
                    clipPath(path, ClipOp.Difference) {
                        drawRect(brush = SolidColor(AccentColor.copy(alpha = 0.5f)))
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The minus button lowers zoom by 0.05 per click. It then clamps the offsets again,
            // because zooming out shrinks the limits and an old offset could otherwise leave a gap
            // inside the frame.
            Surface(
                modifier = Modifier
                    .height(32.dp)
                    .padding(0.dp)
                    .weight(1.5f)
                    .clip(CircleShape)
                    .clickable {
                        zoom.value = (zoom.value - 0.05f).coerceIn(0f, 1f)
                        val (maxOffsetX, maxOffsetY) = computeOffsetLimits(
                            aspectRatio = aspectRatio,
                            cropWidthPx = cropWidthPx,
                            cropHeightPx = cropHeightPx,
                            bitmapWidth = bitmap.width.toFloat(),
                            bitmapHeight = bitmap.height.toFloat(),
                            zoomFactor = zoom.value + 1f,
                            scale = scale,
                            fitToWidth = !isSquare
                        )
                        offsetX.value = offsetX.value.coerceIn(min(-maxOffsetX, maxOffsetX), max(-maxOffsetX, maxOffsetX))
                        offsetY.value = offsetY.value.coerceIn(min(-maxOffsetY, maxOffsetY), max(-maxOffsetY, maxOffsetY))
                    },
                shape = CircleShape
            ) {
                Icon(imageVector = Icons.Default.Remove, contentDescription = null)
            }
            // The slider writes zoom directly, then applies the same offset clamp as the buttons.
            Slider(
                value = zoom.value,
                onValueChange = { newZoom ->
                    zoom.value = newZoom
                    val (maxOffsetX, maxOffsetY) = computeOffsetLimits(
                        aspectRatio = aspectRatio,
                        cropWidthPx = cropWidthPx,
                        cropHeightPx = cropHeightPx,
                        bitmapWidth = bitmap.width.toFloat(),
                        bitmapHeight = bitmap.height.toFloat(),
                        zoomFactor = zoom.value + 1f,
                        scale = scale,
                        fitToWidth = !isSquare
                    )
                    offsetX.value = offsetX.value.coerceIn(min(-maxOffsetX, maxOffsetX), max(-maxOffsetX, maxOffsetX))
                    offsetY.value = offsetY.value.coerceIn(min(-maxOffsetY, maxOffsetY), max(-maxOffsetY, maxOffsetY))
                },
                modifier = Modifier.weight(7f).padding(horizontal = 8.dp, vertical = 0.dp),
                colors = SliderDefaults.colors(
                    thumbColor = AccentColor,
                    activeTrackColor = AccentColor,
                    inactiveTrackColor = TrackColor
                )
            )
            // The plus button mirrors the minus button with a +0.05 step. Its clamp matters less,
            // since a larger zoom only widens the limits.
            Surface(
                modifier = Modifier
                    .height(32.dp)
                    .padding(0.dp)
                    .weight(1.5f)
                    .clip(CircleShape)
                    .clickable {
                        zoom.value = (zoom.value + 0.05f).coerceIn(0f, 1f)
                        val (maxOffsetX, maxOffsetY) = computeOffsetLimits(
                            aspectRatio = aspectRatio,
                            cropWidthPx = cropWidthPx,
                            cropHeightPx = cropHeightPx,
                            bitmapWidth = bitmap.width.toFloat(),
                            bitmapHeight = bitmap.height.toFloat(),
                            zoomFactor = zoom.value + 1f,
                            scale = scale,
                            fitToWidth = !isSquare
                        )
                        offsetX.value = offsetX.value.coerceIn(min(-maxOffsetX, maxOffsetX), max(-maxOffsetX, maxOffsetX))
                        offsetY.value = offsetY.value.coerceIn(min(-maxOffsetY, maxOffsetY), max(-maxOffsetY, maxOffsetY))
                    },
                shape = CircleShape
            ) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            // Confirm takes the top-left corner and the size in bitmap pixels. For example, a
            // square frame on a 2000×1000 bitmap with a 700px frame, zoom 0 and offset 0 gives
            // fitScale 0.7, corner (500, 0) and size 1000×1000. The values are truncated with
            // toInt.
            iconTextButton(
                text = context.getString(ResourceIds.cropConfirm),
                modifier = Modifier.fillMaxWidth().height(56.dp),
                isPrimary = true,
                onClick = {
                    val (x, y) = computeZoomedBounds(
                        bitmapWidth = bitmap.width.toFloat(),
                        bitmapHeight = bitmap.height.toFloat(),
                        cropWidthPx = cropWidthPx,
                        cropHeightPx = cropHeightPx,
                        offsetX = offsetX.value,
                        offsetY = offsetY.value,
                        zoomFactor = zoom.value + 1f,
                        fitToWidth = !isSquare
                    )
                    val (x2, y2) = computeFitBounds(
                        bitmapWidth = bitmap.width.toFloat(),
                        bitmapHeight = bitmap.height.toFloat(),
                        cropWidthPx = cropWidthPx,
                        cropHeightPx = cropHeightPx,
                        zoomFactor = 1f + zoom.value,
                        fitToWidth = !isSquare
                    )
                    cropBitmapCallback(bitmap, x.toInt(), y.toInt(), x2.toInt(), y2.toInt())
                }
            )
            iconTextButton(
                text = context.getString(ResourceIds.cancel),
                modifier = Modifier.fillMaxWidth().height(56.dp),
                isPrimary = false,
                onClick = { onCancel() }
            )
        }
    }
}

/**
 * The route check makes sure the back stack is popped only while the crop screen is the current
 * destination. resetImageUpload clears the success or error flag first, so later recompositions do
 * not pop again. An imageType of "profile" selects the circle and sends the result as the avatar;
 * "header" selects the band and sends it as the header image.
 */
@Composable
fun CropScreen(vm: ProfileViewModel2, navController: NavController, showError: (String) -> Unit) {
    val uiState by vm.state.collectAsState()
    if (uiState.success && navController.currentBackStackEntry?.destination?.route == Screen.CropImage.route) {
        vm.resetImageUpload()
        navController.popBackStack()
    } else if (uiState.error.isNotBlank() && navController.currentBackStackEntry?.destination?.route == Screen.CropImage.route) {
        vm.resetImageUpload()
        navController.popBackStack()
        showError(uiState.error)
    }
    // Nothing is drawn while the state holds no bitmap.
    uiState.bitmap?.let {
        CropImage(
            bitmap = it,
            cropBitmapCallback = { bm, x, y, w, h ->
                val str = bm.cropBitmap(x, y, w, h).encodeBitmap()
                vm.uploadImages(
                    avatarSrc = if (uiState.imageType == "profile") str else null,
                    headerImageSrc = if (uiState.imageType == "header") str else null
                )
            },
            isSquare = uiState.imageType == "profile",
            showLoading = uiState.loading,
            onCancel = { navController.popBackStack() }
        )
    }
}

/**
 * Compresses the bitmap as lossless PNG (the quality argument does not apply to PNG) and returns
 * the bytes as Base64. The Base64.DEFAULT flag inserts line breaks in the output.
 */
private fun Bitmap.encodeBitmap(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
}

/**
 * Raises x and y to at least 0 and shortens w and h so the region ends at the bitmap edge, because
 * createBitmap rejects regions that extend past it. For example, on a 1000px-wide bitmap, x = −3
 * and w = 1005 become x = 0 and w = 1000.
 */
private fun Bitmap.cropBitmap(x: Int, y: Int, w: Int, h: Int): Bitmap =
    Bitmap.createBitmap(this, max(0, x), max(0, y), if (max(0, x) + w > this.width) this.width - max(0, x) else w, if (max(0, y) + h > this.height) this.height - max(0, y) else h)

// How far the scaled image may be moved in each direction while still covering the crop frame
private fun computeOffsetLimits(aspectRatio: Float, cropWidthPx: Float, cropHeightPx: Float, bitmapWidth: Float, bitmapHeight: Float, zoomFactor: Float, scale: Float, fitToWidth: Boolean): Pair<Float, Float> = run {
    val scaledWidth: Float
    val scaledHeight: Float
    // In band mode the scaled size follows the Fit-then-scale display: box width per bitmap width,
    // times the zoom factor. The scale argument is not used in this branch.
    if (fitToWidth) {
        val ratio = cropWidthPx / bitmapWidth
        scaledWidth = bitmapWidth * ratio * zoomFactor
        scaledHeight = bitmapHeight * ratio * zoomFactor
    } else if (aspectRatio < 1f) {
        scaledWidth = cropWidthPx * zoomFactor
        scaledHeight = scaledWidth * scale
    } else {
        scaledHeight = cropHeightPx * zoomFactor
        scaledWidth = scaledHeight * scale
    }
    // Half of the overhang on each side. For example, a 2000×1000 bitmap with a 700px circle at
    // zoom 1 gives a 1400×700 image, so maxX = 350 and maxY = 0; at zoom 2, maxX = 1050 and maxY =
    // 350. Both values are rounded to two decimals.
    val maxY = (scaledHeight - cropHeightPx) / 2f
    val maxX = ((scaledWidth - cropWidthPx) / 2f).roundToDecimals(2)
    maxX to maxY.roundToDecimals(2)
}

// Size of the cropped region in bitmap pixels
private fun computeFitBounds(bitmapWidth: Float, bitmapHeight: Float, cropWidthPx: Float, cropHeightPx: Float, zoomFactor: Float, fitToWidth: Boolean): Pair<Float, Float> {
    // fitScale is the number of screen pixels per bitmap pixel at zoom 1. It uses height only for
    // a square frame on a bitmap that is not taller than wide; every other case uses width.
    val fitScale = if (!(bitmapHeight > bitmapWidth) && !fitToWidth) {
        cropHeightPx / bitmapHeight
    } else {
        cropWidthPx / bitmapWidth
    }
    // Dividing the frame size by the total scale gives the covered bitmap span. For example, a
    // 700px circle with fitScale 0.7 covers 1000px at zoom 1 and 500px at zoom 2. A 2000×1000
    // bitmap in a 700×218.75 band gives fitScale 0.35 and a 2000×625 region.
    return (cropWidthPx / fitScale / zoomFactor) to (cropHeightPx / fitScale / zoomFactor)
}

// Top-left corner of the cropped region in bitmap pixels
private fun computeZoomedBounds(bitmapWidth: Float, bitmapHeight: Float, cropWidthPx: Float, cropHeightPx: Float, offsetX: Float, offsetY: Float, zoomFactor: Float, fitToWidth: Boolean): Pair<Float, Float> {
    val fitScale = if (!(bitmapHeight > bitmapWidth) && !fitToWidth) {
        cropHeightPx / bitmapHeight
    } else {
        cropWidthPx / bitmapWidth
    }
    // Half the displayed image size minus half the frame gives the frame's top edge relative to
    // the image's top edge when the image is centred. Subtracting the pan accounts for the image
    // moving down with a positive offset.
    val y = bitmapHeight * fitScale * zoomFactor / 2f - cropHeightPx / 2f - offsetY
    val totalScale = fitScale * zoomFactor
    // Dividing the distance in screen pixels by the total scale converts it to bitmap pixels. For
    // example, (2000 × 0.7 / 2 − 350 − 0) / 0.7 = 500. The result can be negative or run past the
    // bitmap edge, and cropBitmap clamps it.
    return ((bitmapWidth * fitScale * zoomFactor / 2f - cropWidthPx / 2f - offsetX) / totalScale) to (y / totalScale)
}
