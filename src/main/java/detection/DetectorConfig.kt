package detection

import org.opencv.core.Mat

/**
 * What the [DocumentDetector] shows while it runs: the result outline only, or one of its
 * intermediate images (kept in [debugImage]) for the camera preview to draw.
 */
class DetectorConfig {

    class Display {
        enum class Mode {
            /** Only the detected outline. */
            TYPE_RESULT,
            /** The blurred grey image the edges are taken from. */
            TYPE_GRAY,
            /** The edge image the outline is traced in. */
            TYPE_EDGES,
        }
    }

    @Volatile
    var mode: Display.Mode = Display.Mode.TYPE_RESULT

    /** Whether every step of a detection is kept rather than the last one only. */
    @Volatile
    var stepsEnabled = false

    @Volatile
    var debugImage: Mat? = null
        private set

    val hasDebugImage: Boolean
        get() = debugImage != null

    private val listeners = mutableListOf<(Display.Mode) -> Unit>()

    @Synchronized
    fun setDebugImage(image: Mat) {
        debugImage?.release()
        debugImage = image
    }

    @Synchronized
    fun clearDebugImage() {
        debugImage?.release()
        debugImage = null
    }

    fun addModeListener(listener: (Display.Mode) -> Unit) {
        listeners.add(listener)
    }

    fun notifyModeChanged() {
        listeners.toList().forEach { it(mode) }
    }
}
