/*
 * Holds the scanner's flash and tips-seen flags, with a callback taking a new value for each.
 */
package scanner

data class Settings(
    val hasFlash: Boolean = true,
    val flashOn: Boolean = false,
    val scannerTipsSeen: Boolean = true,
    val cropTipsSeen: Boolean = true,
    val updateHasFlash: (Boolean) -> Unit,
    val updateFlash: (Boolean) -> Unit,
    val updateScannerTipsSeen: (Boolean) -> Unit,
    val updateCropTipsSeen: (Boolean) -> Unit,
)
