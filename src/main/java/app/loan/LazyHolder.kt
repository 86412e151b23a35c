package app.loan

import app.json.toRequestConverter

/**
 * Abstract and memberless; it serves as the type for the converter below.
 */
abstract class LazyHolder {
    companion object {
        // Converting a LazyHolder into a request body always fails.
        val CONVERTER = { _: LazyHolder -> throw NullPointerException() }.toRequestConverter()
    }
}
