package app.imaging

import org.opencv.android.OpenCVLoader
import timber.log.Timber

/**
 * Loads OpenCV's native library once for the classes that call into org.opencv. Where the library
 * cannot be loaded (a host without the native build) [load] reports false and [isLoaded] stays
 * false; the image work that needs it then fails in its own error handling.
 */
class OpenCvLoader() {

    @Volatile
    var isLoaded = false
        private set

    @Synchronized
    fun load(): Boolean {
        if (!isLoaded) {
            isLoaded = try {
                OpenCVLoader.initLocal()
            } catch (e: Throwable) {
                Timber.w(e, "OpenCV native library not available")
                false
            }
        }
        return isLoaded
    }
}
