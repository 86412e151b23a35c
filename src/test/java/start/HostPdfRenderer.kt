package start

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream
import java.io.IOException

/**
 * The host's part of Android's PdfRenderer, whose native part (pdfium) Robolectric does not have: it reads the
 * document, refuses what is not a PDF (IOException, as the platform does), counts its pages and gives each the
 * size of a letter page; pages are drawn blank (white). Registered for every test in robolectric.properties.
 */
@Implements(PdfRenderer::class)
class HostPdfRenderer {
    @RealObject
    private lateinit var real: PdfRenderer
    private var pages = 0

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        val text = input.use { FileInputStream(it.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1) }
        if (!text.startsWith("%PDF")) throw IOException("file not in PDF format or corrupted")
        pages = maxOf(1, Regex("/Type\\s*/Page(?![s\\w])").findAll(text).count())
    }

    @Implementation
    protected fun getPageCount(): Int = pages

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index))

    @Implementation
    protected fun close() {
    }

    @Implements(PdfRenderer.Page::class)
    class Page {
        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        }

        @Implementation
        protected fun getWidth(): Int = 612

        @Implementation
        protected fun getHeight(): Int = 792

        @Implementation
        protected fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) = bitmap.eraseColor(Color.WHITE)

        @Implementation
        protected fun close() {
        }
    }
}
