package app.imaging

import org.bytedeco.javacpp.Loader
import org.bytedeco.opencv.opencv_java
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
                // OpenCV's Java library built for this host (org.bytedeco opencv, linux-x86_64 or linux-arm64)
                Loader.load(opencv_java::class.java) != null
            } catch (e: Throwable) {
                Timber.w(e, "OpenCV native library not available")
                false
            }
        }
        return isLoaded
    }
}
