/*
 * Request body wrapper whose length and type come from the wrapped body. writeTo sends the wrapped
 * body's bytes through a ProgressOutputStream over the sink.
 */
package app.transfer

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.buffer
import okio.sink

class ProgressRequestBody(
    private val identifier: String,
    private val requestBody: RequestBody,
    private val progressStream: ProgressSubject
) : RequestBody() {
    override fun contentLength(): Long = requestBody.contentLength()

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun writeTo(sink: BufferedSink) {
        val progressOutputStream = ProgressOutputStream(
            identifier,
            sink.outputStream(),
            progressStream,
            contentLength()
        )
        val out = progressOutputStream.sink().buffer()
        requestBody.writeTo(out)
        // Flushing pushes the buffered tail through the counting stream, so the final total is
        // published.
        out.flush()
    }
}
