package imaging

import org.opencv.core.Mat
import org.opencv.core.Size

/**
 * Collects the intermediate images of an image operation for debugging, together with the size
 * of the input they came from. Nothing is copied unless [enabled] is set.
 */
class Tracker {

    class Entry(val type: Type, val image: Mat) {
        enum class Type { TYPE_INPUT, TYPE_STEP, TYPE_RESULT }
    }

    @Volatile
    var enabled = false

    var inputSize: Size = Size()
        private set

    private val entries = mutableListOf<Entry>()

    @Synchronized
    fun setInputSize(size: Size) {
        inputSize = size
        entries.forEach { it.image.release() }
        entries.clear()
    }

    /** Keeps the image [writer] copies into a fresh Mat. */
    @Synchronized
    fun track(writer: (Mat) -> Unit, type: Entry.Type) {
        if (!enabled) return
        val copy = Mat()
        writer(copy)
        entries.add(Entry(type, copy))
    }

    @Synchronized
    fun entries(): List<Entry> = entries.toList()
}
