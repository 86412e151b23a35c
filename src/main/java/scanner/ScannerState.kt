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
    val saveImage: (ImageCapture?) -> Unit,
    val cancel: Boolean = false,
    val close: (Boolean) -> Unit,
)
