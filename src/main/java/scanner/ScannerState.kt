package scanner

import a0.c0_2
import java.io.File

/**
 * Holds the saveImage and close callbacks, so two states are equal only when they hold equal
 * function instances.
 */
data class ScannerState(
    val settings: Settings,
    val image: File? = null,
    val rotation: Int = 0,
    val imageCapture: c0_2? = null,
    val saveImage: (c0_2?) -> Unit,
    val cancel: Boolean = false,
    val close: (Boolean) -> Unit,
)
