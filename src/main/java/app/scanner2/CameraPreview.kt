/*
 * Shows a live back-camera preview and binds it, together with the caller's ImageCapture, to the
 * current lifecycle owner. The provider future, the Preview use case and the PreviewView are
 * remembered so recomposition reuses them. Binding runs in a coroutine after the provider
 * resolves, and hasFlash then receives whether the bound camera has a flash unit.
 */
package app.scanner2

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.concurrent.futures.await

@Composable
fun CameraPreview(
    imageCapture: ImageCapture,
    modifier: Modifier = Modifier,
    hasFlash: (Boolean) -> Unit
) {

    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }
    val preview = remember {
        Preview.Builder().build()
    }
    val previewView = remember {
        PreviewView(context)
    }


    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

    // Keyed on Unit, the binding runs once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        val provider = cameraProviderFuture.await()
        // Unbinding first clears use cases left bound to the provider before this preview and
        // capture are bound.
        provider.unbindAll()

        val camera =
            provider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
        hasFlash(camera.cameraInfo.hasFlashUnit())
        // The preview surface is attached to the remembered view only after binding succeeds.
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    AndroidView({ previewView }, modifier = modifier)
}
