/*
 * Builds the scanner screen: ScannerContent connects a ScannerState to the stateless
 * ScannerScreenApp and slides a tips pager over it. A single requestedCamera flag drives both the
 * pager's visibility and a side effect. That effect recolors the system bars, marks tips as seen,
 * and asks for camera permission whenever the pager is hidden. ScannerScreenApp shows the preview
 * and overlay only when permission is granted and an ImageCapture exists. It places flash/close
 * options and capture buttons as side columns on wide layouts, or as top and bottom rows on narrow
 * ones.
 */
package app.scanner2

import android.Manifest
import android.view.Surface
import androidx.camera.core.ImageCapture
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import camera.CameraOptionsColumn
import camera.CameraOptionsRow
import camera.CaptureButtonsColumn
import camera.CaptureButtonsRow
import camera.CaptureOverlay
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import scanner.ScannerState
import scanner.Settings
import scanner.SettingsOptions
import app.ui.theme.AppTheme
import app.ui.util.isDark

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScannerContent(
    scannerState: ScannerState,
    modifier: Modifier = Modifier,
    close: (Boolean) -> Unit
) {
    val systemUiController = rememberSystemUiController()
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    val primaryColor = AppTheme.colors.primary

    // Starts true when tips were never seen, so a first visit opens with the tips pager; the
    // options panel's requestCamera callback sets it back to true to reopen the pager.
    var requestedCamera by remember { mutableStateOf(!scannerState.settings.scannerTipsSeen) }

    // Keyed on requestedCamera, so it reruns on each toggle and cancels the previous run; opening
    // the pager marks tips seen and paints the bars in the primary color, with dark icons when
    // that color is light.
    LaunchedEffect(requestedCamera) {
        if (requestedCamera) {
            scannerState.settings.updateScannerTipsSeen(true)
            systemUiController.setSystemBarsColor(primaryColor, !primaryColor.isDark())
        } else {
            // With the pager closed the camera fills the screen, so the bars go transparent with
            // light icons.
            systemUiController.setSystemBarsColor(Color.Transparent, false)

            // Permission is only requested while the pager is hidden, so the system dialog never
            // opens over the tips.
            if (!cameraPermissionState.status.isGranted) {
                cameraPermissionState.launchPermissionRequest()
            }
        }
    }

    // Read on each recomposition; once the user grants permission the status change recomposes and
    // the preview appears.
    val showCamera = cameraPermissionState.status.isGranted

    // The close button reports close(true), while the callback given to takePicture reports
    // close(false), so the caller can tell the two exits apart.
    ScannerScreenApp(
        showCamera = showCamera,
        imageCapture = scannerState.imageCapture,
        settings = scannerState.settings,
        modifier = modifier,
        requestCamera = { requestedCamera = true },
        closeApp = { close(true) },
        capture = { scannerState.takePicture { close(false) } }
    )
    // Drawn after ScannerScreenApp, so the pager sits above the camera; a full-height offset makes
    // it slide in from, and out to, the bottom edge.
    AnimatedVisibility(
        visible = requestedCamera,
        modifier = Modifier.fillMaxSize(),
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        showTipsPager(
            SettingsOptions.items(),
            Modifier.systemBarsPadding(),
            { requestedCamera = false }
        )
    }
}

@Composable
private fun ScannerScreenApp(
    showCamera: Boolean,
    imageCapture: ImageCapture?,
    settings: Settings,
    modifier: Modifier = Modifier,
    requestCamera: () -> Unit,
    closeApp: () -> Unit,
    capture: () -> Unit
) {
    // Raised by either capture button before capture() runs and passed to CaptureOverlay, whose
    // callback lowers it again.
    var closeRequested by remember {
        mutableStateOf(false)
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        val width = maxWidth
        val height = maxHeight

        // Both a granted permission and a non-null ImageCapture are needed; otherwise only the
        // background and controls are drawn.
        if (showCamera) {
            if (imageCapture != null) {
                CameraPreview(
                    imageCapture ?: ImageCapture.Builder().build(),
                    Modifier.fillMaxSize(),
                    { settings.updateHasFlash(it) }
                )

                CaptureOverlay(
                    closeRequested,
                    Modifier.fillMaxSize(),
                    { closeRequested = false }
                )
            }
        }

        // Width picks the layout: a 700dp-wide window gets side columns, while a 400dp-wide one
        // gets top and bottom rows.
        if (width >= 600.dp) {
            // On a low screen rotated by 270 degrees the two control panels change sides.
            val (optionsAlignment, captureAlignment) = remember(imageCapture?.targetRotation, height) {
                // Example: ROTATION_270 with a height of 420dp puts options at CenterEnd and
                // capture at CenterStart; ROTATION_270 at 500dp, or any other rotation, keeps
                // options on the left and capture on the right.
                if (imageCapture?.targetRotation == Surface.ROTATION_270 && height < 480.dp) {
                    Alignment.CenterEnd to Alignment.CenterStart
                } else {
                    Alignment.CenterStart to Alignment.CenterEnd
                }
            }

            // The options receive requestCamera, which reopens the tips pager, and a close action
            // that ends the scanner through close(true).
            CameraOptionsColumn(
                Modifier.align(optionsAlignment),
                settings.hasFlash,
                settings.flashOn,
                settings.updateFlash,
                requestCamera,
                { closeApp() }
            )

            CaptureButtonsColumn(
                Modifier.align(captureAlignment),
                {
                    // The flag is set before capture() starts, so the overlay sees the request
                    // even if capture finishes at once.
                    closeRequested = true
                    capture()
                }
            )
        } else {
            // The narrow layout passes the same callbacks as the wide branch, only aligned to the
            // top and bottom edges.
            CameraOptionsRow(
                Modifier.align(Alignment.TopCenter),
                settings.hasFlash,
                settings.flashOn,
                settings.updateFlash,
                requestCamera,
                { closeApp() }
            )

            CaptureButtonsRow(
                Modifier.align(Alignment.BottomCenter),
                {
                    // Same order as the column branch: the flag first, then the capture.
                    closeRequested = true
                    capture()
                }
            )
        }
    }
}
