/*
 * Reads typed values out of JSONObjects by plain key or dotted path, and writes Kotlin values into
 * them. Every reader goes through findOrDefault or findValue, which walk the path through nested
 * objects and hand the last key to a reader object or lambda. A missing segment, a null result or
 * any exception, which is logged through Logger2, yields the caller's default or null.
 */
package app.ui.util

import logging.Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * Keeps only digits, dots and minus signs, so "1,200 kg" becomes "1200". A result such as "1-2"
 * still fails to parse.
 */
internal val NON_NUMERIC_PATTERN = Regex("[^0-9.\\-]")

/**
 * optBoolean matches these sets case-sensitively, and a string found in neither set falls back to
 * the default.
 */
internal val TRUE_VALUES = setOf("TRUE", "True", "true", "1", "T", "t", "yes", "y", "Y")

internal val FALSE_VALUES = setOf("FALSE", "False", "false", "0", "F", "f", "no", "-1")






// A dotted attribute ("a.b.c") is followed through nested objects before the last key is read.
private fun <T> findOrDefault(
    json: JSONObject?,
    attribute: String?,
    default: T,
    obtain: (String, JSONObject) -> T?): T {
    var key = attribute ?: ""
    var obj = json ?: JSONObject()
    try {
        while (key.contains(".")) {
            // The limit of 2 splits only at the first dot, so "a.b.c" becomes "a" and "b.c", and
            // the loop repeats until no dot is left.
            val parts = key.split(Regex("\\."), 2).toTypedArray()
            if (!obj.has(parts[0])) {
                return default
            }
            // getJSONObject throws when the segment holds a non-object; the catch below logs it
            // and the default is returned.
            obj = obj.getJSONObject(parts[0]) ?: JSONObject()
            key = parts[1]
        }

        if(obj.has(key)){
            val rv = obtain(key, obj)
            // A reader that returns null, for example on a JSON null, also falls through to the
            // default.
            if(rv != null) return rv
        }
    } catch (e: Exception) {
        Logger2.error(e)
    }
    return default
}


private fun <T> findValue(
    json: JSONObject?,
    attribute: String?,
    obtain: (String, JSONObject) -> T?
): T? {
    var key = attribute ?: ""
    var obj = json ?: JSONObject()
    try {
        while (key.contains(".")) {
            val parts = key.split(Regex("\\."), 2).toTypedArray()
            if (!obj.has(parts[0])) {
                return null
            }
            obj = obj.getJSONObject(parts[0]) ?: JSONObject()
            key = parts[1]
        }

        if(obj.has(key)){
            return obtain(key, obj) ?: return null
        }
    } catch (e: Exception) {
        Logger2.error(e)
    }
    return null
}

fun optStringList(json: JSONObject?, attribute: String?): List<String> {
    return optStringListOrDefault(json, attribute, listOf())
}

fun optStringListOrDefault(json: JSONObject?, attribute: String?, defaultVal: List<String>): List<String> {
    return findOrDefault(json, attribute, defaultVal, StringListReader)
}


/**
 * IntListReader always returns a list, so a present value that is not an array gives an empty list
 * rather than this default.
 */
fun optListOrDefault(json: JSONObject?, attribute: String?, defaultVal: List<Int>): List<Int> {
    return findOrDefault(json, attribute, defaultVal, IntListReader)
}

fun optList(json: JSONObject?, attribute: String?): List<Int> {
    return optListOrDefault(json, attribute, listOf())
}




/**
 * Collects, from the object at the path, each key whose converter returns non-null. The value may
 * also be a JSON string holding an object.
 */
fun <T : Any> optMap(json: JSONObject?, attribute: String?, converter: (String, JSONObject) -> T?): Map<String, T> {

    val rv: MutableMap<String, T> = mutableMapOf()
    // The lambda's own result is ignored and entries reach rv as a side effect. Text that does not
    // parse as an object throws and leaves the map empty.
    findOrDefault<Any>(json, attribute, mapOf<String, Any>()) { att, obj ->
        val sub = obj[att]

        val subObj = if(sub is JSONObject) sub
        else if(sub is String) JSONObject(sub)
        else null

        subObj?.keys()?.forEach { na ->
            try {
                val a: T? = converter(na, subObj)
                if(a != null){
                    rv[na] = a
                }
            }catch(e: Exception){
                e.printStackTrace()
            }
        }

    }
    return rv
}





fun optLong(json: JSONObject?, attribute: String?, default: Long): Long = findOrDefault(json,attribute,default,LongReader)


fun optDate(json: JSONObject?, att: String?): Date? =
    DateParser.parse(optString(json,att))


/**
 * Numbers count as true only when their Int part is above 0, so 0.5 and -1 are false. Values of
 * other types, such as a JSON null, return the default directly.
 */
fun optBoolean(json: JSONObject?, attribute: String?, default: Boolean): Boolean {
    return findOrDefault(json, attribute, default) { att, obj ->
        when (val obRv = obj[att]) {
            is String -> when {
                TRUE_VALUES.contains(obRv) -> true
                FALSE_VALUES.contains(obRv) -> false
                else -> null
            }
            is Number -> obRv.toInt() > 0
            is Boolean -> obRv
            else -> default
        }
    }
}

fun optDouble(json: JSONObject?, attribute: String?, default: Double) = findOrDefault(json, attribute, default, DoubleReader)



fun optInt(json: JSONObject?, attribute: String?, default: Int) = findOrDefault(json, attribute, default, IntReader)

/**
 * Each element becomes its toString text, so a JSON null entry becomes "null".
 */
fun JSONArray.toStringList(): List<String> {
    return (0 until length()).mapNotNull {  this[it]?.toString() }
}

fun Iterable<String>.toJsonArray(): JSONArray {
    val array = JSONArray()
    forEach{ array.put(it) }
    return array
}

/**
 * Goes through findValue, so a missing, blank or "null" value gives null.
 */
fun optStringOrNull(json: JSONObject?, attribute: String?): String? = findValue(json, attribute, TrimmedStringReader)

fun optString(json: JSONObject?, attribute: String?): String = optStringOrDefault(json, attribute, "")


fun optStringOrDefault(json: JSONObject?, attribute: String?, defaultVal: String): String = findOrDefault(json, attribute, defaultVal, StringReader)


/**
 * Arrays and iterables are wrapped in a JSONArray and maps in a JSONObject. A JSONException is
 * logged and this is still returned, so calls can chain.
 */
fun JSONObject.putValue(key: String, value: Any?): JSONObject{
    try{
        when(value){
            is Array<*> -> put(key, JSONArray(value))
            is Iterable<*> -> put(key, JSONArray(value))
            is Map<*, *> -> put(key, JSONObject(value))
            is JSONObject -> put(key, value)
            else -> put(key, value)
        }
    } catch (e: JSONException){
        Logger2.error(e)
    }
    return this
}

/**
 * A JSON null gives null, and a non-object value makes getJSONObject throw, which findValue turns
 * into null.
 */
fun <T : Any> optMappedObject(json: JSONObject?, attribute: String?, converter: (JSONObject) -> T?): T?{
    return findValue(json, attribute){ key,  obj ->
        if(!obj.isNull(key)) converter(obj.getJSONObject(key))
        else null
    }
}

/**
 * Elements that are not JSONObjects are skipped, as are those op maps to null. A value that is not
 * an array gives the empty default.
 */
fun <T : Any> optMappedList(json: JSONObject?, attribute: String?, op: (JSONObject) -> T?): List<T>{
    return findOrDefault(json, attribute, listOf()){ att, obj ->
        obj.optJsonArray(att)?.let{ array ->
            (0 until array.length()).mapNotNull { idx ->
                (array.get(idx) as? JSONObject)?.let{ op(it) }
            }
        }
    }
}

fun <T : Any> optMappedListOrNull(json: JSONObject?, attribute: String?, op: (JSONObject) -> T?): List<T>?{
    return findValue(json, attribute){ att, obj ->
        obj.optJsonArray(att)?.let{ array ->
            (0 until array.length()).mapNotNull { idx ->
                (array.get(idx) as? JSONObject)?.let{ op(it) }
            }
        }
    }
}



/**
 * A string is parsed only when it starts with "[", and malformed text throws to the caller.
 */
fun JSONObject.optJsonArray(key: String): JSONArray? {
    return when (val it = this[key]) {
        is JSONArray -> it
        is String -> if (it.startsWith("[")) JSONArray(it) else null
        else -> null
    }
}

fun optJsonArrayOrEmpty(obj: JSONObject?, key: String?): JSONArray = findOrDefault(obj, key, JSONArray(), JsonArrayReader)

fun optJsonObjectOrEmpty(obj: JSONObject?, key: String?): JSONObject = findOrDefault(obj, key, JSONObject(), JsonObjectReader)
