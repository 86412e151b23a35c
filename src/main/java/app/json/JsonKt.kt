package app.json

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter

@Suppress("UNCHECKED_CAST")
fun <T> toResponseConverter(op: (JSONObject) -> T) : Converter<ResponseBody, T?> = Converter { return@Converter parseResponse(op, it) as T? }

/**
 * A null body gives null, and any read, parse or op failure is printed and then rethrown.
 * Callers can tell a failure from an op that returned null.
 */
private fun parseResponse(op: (JSONObject) -> Any?, body: ResponseBody?): Any? {
    return when (body) {
        null -> null
        else -> try {
            val obj = JSONObject(body.string())
            op(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}

fun <T> toRequestConverter(op: (T) -> Any?) : Converter<T, RequestBody> = Converter { return@Converter toRequestBody(op, it) }

private fun <T> toRequestBody(op: (T) -> Any?, it: T): RequestBody {
    // op must return a Map, or the cast throws ClassCastException.
    return toJsonString(op(it) as Map<*, *>).toRequestBody(RequestBodies.jsonMediaType)
}

fun <T> toJsonRequestConverter(op: (T) -> Any?) : Converter<T, RequestBody> = Converter { v -> toJsonRequestBody(op, v) }

private fun <T> toJsonRequestBody(op: (T) -> Any?, v: T): RequestBody {
    return (op(v) as JSONObject).toString(0).toRequestBody(RequestBodies.jsonMediaType)
}

/**
 * If serialization fails, this returns an empty string, so the request body is empty.
 */
fun toJsonString(map: Map<*, *>): String {
    return try {
        JSONObject(map).toString(0)
    } catch (e: JSONException) {
        ""
    }
}

/**
 * Nested arrays and objects are converted recursively. JSONObject.NULL entries stay as they are
 * rather than becoming Kotlin null.
 */
fun toList(array: JSONArray): List<Any?> {
    return (0 until array.length()).map {
        var value: Any = array.get(it)
        if (value is JSONArray) {
            value = toList(value)
        }
        else if (value is JSONObject) {
            value = toMap(value)
        }
        value
    }
}

@Throws(JSONException::class)
fun toMap(obj: JSONObject): Map<String, Any> {
    // mutableMapOf keeps insertion order, so entries follow the order of obj.keys().
    val map =  mutableMapOf<String, Any>()
    val keysItr: Iterator<String> = obj.keys()
    while (keysItr.hasNext()) {
        val key = keysItr.next()
        var value: Any = obj.get(key)
        if (value is JSONArray) {
            value = toList(value)
        } else if (value is JSONObject) {
            value = toMap(value)
        }
        map[key] = value
    }
    return map
}

/**
 * Extension forms of the converters above, for parsers and serializers held as function values.
 * A parser whose input is not a JSONObject fails on use, and the response converter then throws
 * as for any parse failure.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("toResponseConverterOf")
fun <A, T> ((A) -> T).toResponseConverter(): Converter<ResponseBody, T?> = toResponseConverter { json -> this(json as A) }

@JvmName("toRequestConverterOf")
fun <T> ((T) -> Any?).toRequestConverter(): Converter<T, RequestBody> = toRequestConverter(this)

@JvmName("toJsonRequestConverterOf")
fun <T> ((T) -> Any?).toJsonRequestConverter(): Converter<T, RequestBody> = toJsonRequestConverter(this)

@JvmName("toJsonStringOf")
fun Map<*, *>.toJsonString(): String = toJsonString(this)

@JvmName("toListOf")
fun JSONArray.toList(): List<Any?> = toList(this)

@JvmName("toMapOf")
fun JSONObject.toMap(): Map<String, Any> = toMap(this)
