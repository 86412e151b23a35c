package app.imaging

import android.graphics.Bitmap
import logging.Logger2
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.opencv.android.Utils
import org.opencv.core.Mat

fun Mat.toBitmap() : Bitmap {

    // RGB_565 has no alpha and uses two bytes per pixel.
    val bitmap = Bitmap.createBitmap(cols(), rows(), Bitmap.Config.RGB_565)
    Logger2.instance.log("CONVERTING TO BITMAP ON THREAD: " + Thread.currentThread().name)

    Utils.matToBitmap(this, bitmap)
    return bitmap
}

/**
 * The conversion runs on subscription, and any throwable is passed to onError.
 */
fun Mat.toBitmapSingle() : Single<Bitmap> = Single.create { s -> subscriber(this, s) }

private fun subscriber(mat: Mat, subscriber: SingleEmitter<Bitmap>) {

    try {
        subscriber.onSuccess(mat.toBitmap())
    } catch (e: Throwable) {
        e.printStackTrace()
        subscriber.onError(e)
    }
}
