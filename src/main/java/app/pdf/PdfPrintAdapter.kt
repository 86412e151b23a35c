/*
 * Serves an existing file on disk to the Android print framework as a document whose page count
 * the caller supplies. onLayout reports that count and the content type, onWrite copies the file's
 * bytes into the destination descriptor, and onFinish runs the caller's callback. Layout and write
 * each run inside a single built by RxSchedulers.instance and answer the framework through their
 * subscribe handlers.
 */
package app.pdf

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.loans.RxSchedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class PdfPrintAdapter(
    private val context: Context,
    private val fileName: String,
    val docName: String,
    private val pageCount: Int,
    private val activityCallback: () -> Unit,
) : PrintDocumentAdapter() {

    override fun onFinish() {
        super.onFinish()
        activityCallback.invoke()
    }

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        signal: CancellationSignal?,
        callback: LayoutResultCallback?,
        bundle: Bundle?,
    ) {
        RxSchedulers.instance.singleFromEmitter<PrintDocumentInfo> {
            if (signal?.isCanceled == true) {
                callback?.onLayoutCancelled()
                return@singleFromEmitter
            }
            val build = PrintDocumentInfo.Builder(docName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(pageCount)
                .build()
            it.onSuccess(build)
        }.subscribe({
            callback?.onLayoutFinished(
                it,
                newAttributes?.equals(oldAttributes) != true,
            )
        }) {
            it.printStackTrace()
            callback?.onLayoutFailed(it.message)
        }
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        signal: CancellationSignal?,
        callback: WriteResultCallback?,
    ) {
        RxSchedulers.instance.singleFromEmitter<Boolean> {
            FileInputStream(File(fileName)).use { input ->
                FileOutputStream(destination?.fileDescriptor).use { output ->
                    val buf = ByteArray(16 * 1024)
                    // Copies in 16384-byte chunks until read returns -1; an empty file writes
                    // nothing and still finishes.
                    var bytesRead = input.read(buf)
                    while (bytesRead >= 0) {
                        if (signal?.isCanceled == true) break
                        output.write(buf, 0, bytesRead)
                        bytesRead = input.read(buf)
                    }
                    // Emits true only if cancellation was seen, which the subscriber turns into
                    // onWriteCancelled; requested page ranges are ignored and all pages are
                    // reported as written.
                    it.onSuccess(signal?.isCanceled == true)
                }
            }
        }.subscribe({
            if (it) {
                callback?.onWriteCancelled()
            } else {
                callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        }) {
            it.printStackTrace()
            callback?.onWriteFailed(it.message)
        }
    }
}
