/*
 * OkHttp interceptor that adds progress reporting only to requests with a non-blank
 * sn-progress-identifier header. The outgoing body is wrapped in ProgressRequestBody to publish
 * upload events, then the call proceeds down the chain. Only responses with a listed binary
 * content type get a ProgressResponseBody that publishes download events. All events go to the
 * shared ProgressSubject, tagged with the header's value.
 */
package app.transfer

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(private val stream: ProgressSubject) : Interceptor {
    companion object {
        private val binaryContentTypes = setOf(
            "application/octet-stream",
            "application/pdf"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var newRequest = chain.request()
        // Just pass through if none of the headers are what we're looking for
        val progressIdentifier = newRequest.header("sn-progress-identifier")
        if (progressIdentifier != null && !progressIdentifier.isBlank()) {
            // A request without a body, such as a GET, is sent unchanged and reports no upload
            // events.
            val writeProgressBody = newRequest.body?.let {
                ProgressRequestBody(
                    progressIdentifier,
                    it,
                    stream
                )
            }
            if (writeProgressBody != null) {
                newRequest = newRequest.newBuilder().method(
                    newRequest.method,
                    writeProgressBody
                ).build()
            }
        }
        val response = chain.proceed(newRequest)

        // only want progress updates on binary data
        if (progressIdentifier != null && !progressIdentifier.isBlank() && isBinary(
                response
            )
        ) {
            response.body?.let {
                return response.newBuilder().body(
                    ProgressResponseBody(
                        progressIdentifier,
                        it,
                        stream
                    )
                ).build()
            }
        }
        return response
    }

    /**
     * The whole header must match exactly, so a value with parameters such as a charset is not
     * binary. A missing header is compared as empty and is not binary either.
     */
    private fun isBinary(response: Response): Boolean =
        binaryContentTypes.contains(response.header("content-type", ""))
}
