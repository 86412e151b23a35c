/*
 * Response body wrapper that reports download progress as the body is read. source() builds a
 * buffered ProgressSource over the wrapped body's source on the first call. Later calls return
 * that same instance, so the count is not reset. Each read through it adds the bytes returned and
 * publishes a download event tagged with the identifier.
 */
package app.transfer

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private val progressIdentifier: String,
    private val responseBody: ResponseBody,
    private val progressStream: ProgressSubject
) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = ProgressSource(
                responseBody.source()
            )
                .buffer()
        }
        return bufferedSource!!
    }

    private inner class ProgressSource(delegate: Source) : ForwardingSource(delegate) {
        private var bytesRead: Long = 0

        init {
            // Publishes a zero-byte event as soon as the source is built, before any read.
            reportProgress()
        }

        private fun reportProgress() {
            progressStream.publish(
                ProgressEvent(
                    progressIdentifier,
                    contentLength(),
                    bytesRead,
                    1 // download
                )
            )
        }

        override fun read(sink: Buffer, byteCount: Long): Long {
            val read = super.read(sink, byteCount)
            // A result of -1 means end of stream, so the total stays the same, but one more event
            // is still published.
            if (read != -1L) {
                bytesRead += read
            }
            reportProgress()
            return read
        }
    }
}
