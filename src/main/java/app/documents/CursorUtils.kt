package app.documents

import android.database.Cursor

/**
 * Reads a column by name from the cursor's current row; a missing column or a NULL value gives
 * the default.
 */
object CursorUtils {

    private fun index(cursor: Cursor, column: String): Int {
        val idx = cursor.getColumnIndex(column)
        return if (idx >= 0 && !cursor.isNull(idx)) idx else -1
    }

    fun getLong(cursor: Cursor, column: String, default: Long): Long {
        val idx = index(cursor, column)
        return if (idx >= 0) cursor.getLong(idx) else default
    }

    fun getInt(cursor: Cursor, column: String, default: Int): Int {
        val idx = index(cursor, column)
        return if (idx >= 0) cursor.getInt(idx) else default
    }

    fun getString(cursor: Cursor, column: String, default: String): String {
        val idx = index(cursor, column)
        return if (idx >= 0) cursor.getString(idx) ?: default else default
    }

    fun getStringOrNull(cursor: Cursor, column: String): String? {
        val idx = index(cursor, column)
        return if (idx >= 0) cursor.getString(idx) else null
    }
}
