/*
 * Output stream wrapper that forwards bytes to an optional delegate. After each counted write, it
 * publishes an upload event with the running byte total.
 */
package app.transfer

import java.io.IOException
import java.io.OutputStream

class ProgressOutputStream(
    private val identifier: String,
    private val delegate: OutputStream?,
    private val progressStream: ProgressSubject,
    private val contentLength: Long
) : OutputStream() {
    private var bytesWritten: Long = 0

    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        delegate?.write(b, off, len)
        // A negative content length skips counting and events, but bytes still reach the delegate.
        if (contentLength < 0) return
        // Counts len, unless len is at least the array size, in which case the array size is
        // counted.
        bytesWritten += if (len < b.size) len.toLong() else b.size.toLong()
        notifyProgress()
    }

    @Throws(IOException::class)
    override fun write(b: Int) {
        delegate?.write(b)
        if (contentLength < 0) return
        bytesWritten += 1
        notifyProgress()
    }

    private fun notifyProgress() {
        // Direction 0 marks the event as an upload.
        progressStream.publish(
            ProgressEvent(
                identifier,
                contentLength,
                bytesWritten,
                0 // upload
            )
        )
    }

    @Throws(IOException::class)
    override fun close() {
        delegate?.close()
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate?.flush()
    }
}
