package app.debug

import org.opencv.core.Mat

/**
 * Keeps a copy of the latest image of each processing stage, so a debug screen can show how a
 * scan was processed. Nothing is copied unless recording is switched on ([enabled]).
 */
class ScanImageRecorder {

    class Stage {
        enum class ImageType { TYPE_INPUT, TYPE_INTERMEDIATE, TYPE_RESULT }
    }

    private val images = mutableMapOf<Stage.ImageType, Mat>()

    /** Recording is off unless a debug screen switches it on. */
    @Volatile
    var enabled = false

    /** Stores the image [writer] copies into a fresh Mat as the latest one of [type]. */
    @Synchronized
    fun record(writer: (Mat) -> Unit, type: Stage.ImageType) {
        if (!enabled) return
        val copy = Mat()
        writer(copy)
        images.put(type, copy)?.release()
    }

    @Synchronized
    fun latest(type: Stage.ImageType): Mat? = images[type]?.clone()

    @Synchronized
    fun clear() {
        images.values.forEach { it.release() }
        images.clear()
    }
}
