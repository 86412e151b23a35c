package app.transfer

import java.io.File

import okhttp3.ResponseBody

import okio.buffer
import okio.sink

import retrofit2.Response

fun Response<*>.saveTo(destination: File) {
    (body() as ResponseBody?)?.let { body ->
        body.use { destination.sink().buffer().use { sink -> sink.writeAll(it.source()) } }
    }
}

object ResponseBodies {
    /**
     * Writes the body of [response] to [destination]; a response without a body writes nothing.
     */
    @JvmStatic
    fun saveTo(response: Response<*>, destination: File) = response.saveTo(destination)
}
