package app.transfer

import java.io.File

import okhttp3.ResponseBody

import okio.buffer
import okio.sink

import vp.s_2

fun s_2.saveTo(destination: File) {
    (a() as ResponseBody?)?.let { body ->
        body.use { destination.sink().buffer().use { sink -> sink.writeAll(it.source()) } }
    }
}
