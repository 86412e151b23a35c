package scanner

import androidx.camera.core.ImageCapture
import java.io.File

/**
 * Holds the saveImage and close callbacks, so two states are equal only when they hold equal
 * function instances.
 */
data class ScannerState(
    val settings: Settings,
    val image: File? = null,
    val rotation: Int = 0,
    val imageCapture: ImageCapture? = null,
    val saveImage: (() -> Unit) -> Unit,
    val cancel: Boolean = false,
    val close: (Boolean) -> Unit,
) {
    /** Captures a picture through saveImage; onSaved runs once the file is written. */
    fun takePicture(onSaved: () -> Unit) = saveImage(onSaved)
}
