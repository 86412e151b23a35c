/*
 * Wraps Android's PdfRenderer in an abstract document and page so that callers can count pages,
 * open one, read its size and render it into a bitmap. `open` builds the native implementation
 * from a file opened read-only. The renderer allows only one open page at a time, so `withPage`
 * locks on the document and closes the page in a finally block. Calling `close` on the document
 * releases the renderer.
 */
package com.ralmetia.pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import logging.Logger2
import java.io.File
import java.io.IOException

abstract class PdfDocument {

    abstract val pageCount: Int

    abstract fun openPage(index: Int): PdfPage

    abstract fun close()

    abstract class PdfPage {

        abstract val width: Int

        abstract val height: Int

        abstract fun render(bitmap: Bitmap)

        abstract fun close()

    }

    private class NativePdfDocument(file: File) : PdfDocument() {

        init {
            Logger2.log("Using native PdfRenderer for document rendering")
        }

        /**
         * If PdfRenderer rejects the descriptor, for example because the file is not a valid PDF,
         * the descriptor is closed before rethrowing so it does not leak.
         */
        private val renderer = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).let { fd ->
            try {
                PdfRenderer(fd)
            } catch (e: Exception) {
                fd.close()
                throw e
            }
        }

        override fun close() {
            // Errors from closing are printed and swallowed, so `close` never throws to the
            // caller.
            try {
                renderer.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override val pageCount: Int
            get() {
                return renderer.pageCount
            }

        override fun openPage(index: Int): PdfPage {
            return NativePdfPage(renderer, index)
        }

        private class NativePdfPage(document: PdfRenderer, index: Int) : PdfPage() {

            private val page = document.openPage(index)

            override fun close() {
                page.close()
            }

            override val height: Int
                get() {
                    return page.height
                }

            override val width: Int
                get() {
                    return page.width
                }

            override fun render(bitmap: Bitmap) {
                // With no clip and no transform, the whole page is scaled to fill the bitmap, so
                // the bitmap's size sets the output resolution.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }

        }

    }

    // Opens the page, hands it to the block and closes it again, one page at a time
    fun withPage(index: Int, block: (PdfPage) -> Unit) = synchronized(this) {
        val page = openPage(index)
        try {
            block(page)
        } finally {
            page.close()
        }
    }

    companion object {

        @Throws(IOException::class)
        fun open(file: File): PdfDocument {
            return NativePdfDocument(file)
        }

    }


}
