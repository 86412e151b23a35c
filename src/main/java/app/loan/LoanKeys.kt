/*
 * Turns a named JSON field into a LoanKey of the given type. A null object or a missing or blank
 * value counts as absent. The top-level extensions forward to these functions.
 */
package app.loan

import app.ui.util.optStringOrNull
import org.json.JSONObject

object LoanKeys {
fun isUsable(key: LoanKey?): Boolean =
    key != null && key.hasGuid()

fun parseKey(obj: JSONObject?, type: LoanType, key: String): LoanKey? {
    val guid = obj?.optStringOrNull(key)
    return if (guid.isNullOrBlank()) null else LoanKey(type, guid)
}

/**
 * When the field is absent, the fallback key has an empty guid, so isUsable returns false for it.
 */
fun parseKeyOrEmpty(obj: JSONObject?, type: LoanType, key: String): LoanKey {
    return parseKey(obj, type, key) ?: LoanKey(type)
}
}

fun JSONObject?.parseKey(type: LoanType, key: String): LoanKey? = LoanKeys.parseKey(this, type, key)

fun JSONObject?.parseKeyOrEmpty(type: LoanType, key: String): LoanKey = LoanKeys.parseKeyOrEmpty(this, type, key)
