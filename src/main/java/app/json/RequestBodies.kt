/*
 * Holds shared JSON request-body converters for strings and maps, each tagged with one JSON media
 * type, and a response converter that maps a body's top-level keys to their values.
 */
package app.json

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Converter

abstract class RequestBodies {

    companion object {

        val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

        val stringBodyFactory = Converter<String, RequestBody> {
            it.toRequestBody(jsonMediaType)
        }

        val mapBodyFactory = Converter<Map<*, *>, RequestBody> {
            JSONObject(it).toString().toRequestBody(jsonMediaType)
        }

        /**
         * Nested objects and arrays stay as raw JSON values here, unlike toMap.
         */
        val responseMapper = toResponseConverter { json ->
            json.keys().asSequence()
                .associateBy({ it }, { value: String -> json[value] })
        }
    }
}
