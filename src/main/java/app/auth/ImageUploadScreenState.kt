/*
 * Each with* method returns a changed copy, so screen code replaces its state object instead of
 * editing it.
 */
package app.auth

import android.graphics.Bitmap

/**
 * An immutable snapshot of the image upload screen state.
 */
internal data class ImageUploadScreenState(
    val loading: Boolean = false,
    val error: String = "",
    val bitmap: Bitmap? = null,
    val imageType: String = "",
    val success: Boolean = false
) {

    fun withBitmap(bitmap: Bitmap?): ImageUploadScreenState {
        return copy(bitmap = bitmap)
    }

    /**
     * An error ends loading and clears success, so the resulting state is neither loading nor
     * successful; the bitmap and imageType are kept.
     */
    fun withError(error: String): ImageUploadScreenState {
        return copy(error = error, loading = false, success = false)
    }

    fun withImageType(imageType: String): ImageUploadScreenState {
        return copy(imageType = imageType)
    }

    fun withLoading(): ImageUploadScreenState {
        return copy(loading = true)
    }

    /**
     * Success likewise stops loading and clears any earlier error.
     */
    fun withSuccess(): ImageUploadScreenState {
        return copy(success = true, loading = false, error = "")
    }

    /**
     * Ignores every current value and returns all defaults, which drops the bitmap too.
     */
    fun reset(): ImageUploadScreenState {
        return ImageUploadScreenState()
    }
}
