/*
 * Shows one PDF page as a zoomable bitmap sized to the usable window width. setPdf first shows a
 * white placeholder through resetImage. It then measures the page through the document to get a
 * bitmap height that keeps the page's aspect ratio, and renders the page on a computation thread.
 * The finished bitmap is set on the main thread, its position is moved to the origin, zoom is
 * reset, and the caller's onComplete runs. Pending renders are held in disposables, so a new
 * setPdf or resetImage stops an older render from being delivered.
 */
package com.ralmetia.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ortiz.touchview.TouchImageView
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.graphql.DimenIds
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import util.logUnhandledError

class ScrollableTouchImageView : TouchImageView {

    /**
     * Each constructor sets FIT_START, so the page is drawn from the top-left corner.
     */
    constructor(context: Context) : super(context) {
        scaleType = ImageView.ScaleType.FIT_START
    }
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        scaleType = ImageView.ScaleType.FIT_START
    }
    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle) {
        scaleType = ImageView.ScaleType.FIT_START
    }

    /**
     * Holds the current render subscription. resetImage clears it, so a slower, older render
     * cannot replace a newer page.
     */
    private val disposables = CompositeDisposable()

    /**
     * The white 1x1 bitmap replaces the previous page while the next one renders.
     */
    fun resetImage() {
        disposables.clear()
        return Bitmap.createBitmap(1, 1, ARGB_8888)
            .apply { eraseColor(Color.WHITE); }
            .let { bitmap ->
                setImageBitmap(bitmap)
            }
    }

    fun setPdf(document: PdfDocument?, pageId: Int, withPadding: Boolean = false, onComplete: () -> Unit = {}) {
        // A null document returns before resetImage, so the page already shown stays visible.
        document ?: return

        resetImage()

        // Usable width in pixels. From Android 11 it is the window bounds minus the left and right
        // system bar insets; before that it is the display width.
        val width =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val wm = ContextCompat.getSystemService(context, WindowManager::class.java)

                val windowMetrics = wm?.currentWindowMetrics
                val windowInsets = windowMetrics?.windowInsets?.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                val bounds = windowMetrics?.bounds
                (bounds?.width() ?: 0) - (windowInsets?.left ?: 0) - (windowInsets?.right ?: 0)
            } else {
                val displayMetrics = DisplayMetrics()

                val wm = ContextCompat.getSystemService(context, WindowManager::class.java)
                wm?.defaultDisplay?.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }

        val padding = context.resources.getDimensionPixelSize(DimenIds.pagePadding)

        // Padding is subtracted once for each side.
        val bitmapWidth = if (withPadding) width - padding - padding else width

        var pageHeight = -1
        // Height scales by the width ratio. For example, a 612x792 page at bitmapWidth 1080 gives
        // 1080 / 612 * 792 = 1397.6, truncated to 1397.
        document.withPage(pageId) { page ->
            pageHeight = ((bitmapWidth.toFloat() / page.width) * page.height).toInt()
        }

        val bitmap = Bitmap.createBitmap(bitmapWidth, pageHeight, ARGB_8888)

        // Rendering happens off the main thread, and only the result callbacks run on it.
        Completable.create { emitter ->
            drawBitmapOnPage(document, pageId, bitmap, emitter)
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action { applyBitmap(bitmap, onComplete) }, Consumer<Throwable> { error ->
                (context as? SNAppCompatActivity)?.apply {
                    logUnhandledError(logUtils, error)
                }
                onComplete()
            }).let { disposables.add(it) }
    }

    private fun drawBitmapOnPage(document: PdfDocument, pageId: Int, bitmap: Bitmap, emitter: CompletableEmitter) {
        document.withPage(pageId) { page ->
            page.render(bitmap)
        }
        // Completes only after render returns. An exception thrown by render is turned into
        // onError by Completable.create.
        emitter.onComplete()
    }

    private fun applyBitmap(bitmap: Bitmap, onComplete: () -> Unit) {
        setImageBitmap(bitmap)
        // Resets the translation so the new page starts at its top-left edge.
        matrix.setTranslate(0f,0f)

        // Posted instead of called directly, so resetZoom runs on a later turn of the main loop,
        // after the new bitmap has been set.
        Handler(Looper.getMainLooper()).post {
            finishLoading(onComplete)
        }
    }

    private fun finishLoading(onComplete: () -> Unit) {
        resetZoom()

        onComplete()
    }
}
