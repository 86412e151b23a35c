package app.imaging

import org.bytedeco.javacpp.Loader
import org.bytedeco.opencv.opencv_java
import org.opencv.core.Core
import timber.log.Timber
import java.io.File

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
                val jni = File(Loader.load(opencv_java::class.java))
                try {
                    Core.getVersionString()
                } catch (e: UnsatisfiedLinkError) {
                    // The JVM binds a native library to the first class loader that loads it; a class loader
                    // after it (another test sandbox in the same JVM) loads its own copy.
                    val copy = File.createTempFile("opencv_java", ".so").apply { deleteOnExit() }
                    File(jni.parentFile, "libopencv_java.so").copyTo(copy, overwrite = true)
                    System.load(copy.path)
                }
                true
            } catch (e: Throwable) {
                Timber.w(e, "OpenCV native library not available")
                false
            }
        }
        return isLoaded
    }
}
