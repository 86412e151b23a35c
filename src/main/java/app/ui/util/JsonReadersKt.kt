/*
 * Wraps the argument-form JSON readers as extensions on a nullable JSONObject. Each one passes
 * this and its arguments straight to the reader of its kind, so many names share one behaviour,
 * and a change belongs in the reader. Neither the receiver nor the key is checked here.
 */
package app.ui.util

import org.json.JSONObject

// Receiver forms of the readers in JsonExtensionsKt. Each one follows the same rules: dotted
// keys walk nested objects, and a missing, null or unreadable value gives the default.

fun JSONObject?.optStringValue(key: String?): String = optString(this, key)

fun JSONObject?.optStringOrEmpty(key: String?): String = optString(this, key)

fun JSONObject?.optStringSafe(key: String?): String = optString(this, key)

fun JSONObject?.readString(key: String?): String = optString(this, key)

/**
 * Being infix, it allows json string "name" at a call site.
 */
infix fun JSONObject?.string(key: String?): String = optString(this, key)

fun JSONObject?.stringOrEmpty(key: String?): String = optString(this, key)

/**
 * Returns String?, where the optString forms above return a non-null String.
 */
fun JSONObject?.optNullableString(key: String?): String? = optStringOrNull(this, key)

fun JSONObject?.getStringOrNull(key: String?): String? = optStringOrNull(this, key)

/**
 * The caller's default is passed through unchanged. These extensions supply none of their own.
 */
fun JSONObject?.optBooleanOrDefault(key: String?, default: Boolean): Boolean = optBoolean(this, key, default)

fun JSONObject?.optBooleanValue(key: String?, default: Boolean): Boolean = optBoolean(this, key, default)

fun JSONObject?.optBooleanSafe(key: String?, default: Boolean): Boolean = optBoolean(this, key, default)

fun JSONObject?.readBoolean(key: String?, default: Boolean): Boolean = optBoolean(this, key, default)

fun JSONObject?.optIntOrDefault(key: String?, default: Int): Int = optInt(this, key, default)

fun JSONObject?.optIntValue(key: String?, default: Int): Int = optInt(this, key, default)

fun JSONObject?.optIntSafe(key: String?, default: Int): Int = optInt(this, key, default)

fun JSONObject?.readInt(key: String?, default: Int): Int = optInt(this, key, default)

fun JSONObject?.intOrDefault(key: String?, default: Int): Int = optInt(this, key, default)

fun JSONObject?.optLongSafe(key: String?, default: Long): Long = optLong(this, key, default)

fun JSONObject?.optLongOrDefault(key: String?, default: Long): Long = optLong(this, key, default)

fun JSONObject?.optDoubleValue(key: String?, default: Double): Double = optDouble(this, key, default)

/**
 * The call inside is not recursive. The extension takes one argument, so
 * optJsonObjectOrEmpty(this, key) resolves to the two-argument top-level reader.
 */
fun JSONObject?.optJsonObjectOrEmpty(key: String?): JSONObject = optJsonObjectOrEmpty(this, key)

/**
 * The return type is inferred from the reader it calls.
 */
fun JSONObject?.optJsonArrayOrEmpty(key: String?) = optJsonArrayOrEmpty(this, key)

fun JSONObject?.optStringOrDefault(key: String?, defaultVal: String): String = optStringOrDefault(this, key, defaultVal)

fun JSONObject?.optStringOrNull(key: String?): String? = optStringOrNull(this, key)

fun JSONObject?.optStringList(key: String?): List<String> = optStringList(this, key)

fun JSONObject?.optStringListOrDefault(key: String?, defaultVal: List<String>): List<String> = optStringListOrDefault(this, key, defaultVal)

fun JSONObject?.optDate(key: String?) = optDate(this, key)

/**
 * The converter gets each entry's key and object and may return null. The map's values are typed
 * as non-null T.
 */
fun <T : Any> JSONObject?.optMap(key: String?, converter: (String, JSONObject) -> T?): Map<String, T> = optMap(this, key, converter)

fun <T : Any> JSONObject?.optMappedObject(key: String?, converter: (JSONObject) -> T?): T? = optMappedObject(this, key, converter)

fun <T : Any> JSONObject?.optMappedList(key: String?, op: (JSONObject) -> T?): List<T> = optMappedList(this, key, op)

/**
 * The only list reader here typed to return null, where optMappedList returns a non-null List.
 */
fun <T : Any> JSONObject?.optMappedListOrNull(key: String?, op: (JSONObject) -> T?): List<T>? = optMappedListOrNull(this, key, op)
