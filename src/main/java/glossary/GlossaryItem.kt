/*
 * Represents one glossary term that can be read from JSON or a database cursor and written back as
 * ContentValues for storage.
 */
package glossary

import android.content.ContentValues
import android.database.Cursor
import app.ui.util.optStringValue
import org.json.JSONObject

data class GlossaryItem(
    val title: String,
    val description: String
) {
    val heading get() = title

    val descriptionText get() = description

    /**
     * Column names here must match those cursorParser reads, or stored rows cannot be read back.
     */
    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("title", title)
        values.put("description", description)
        return values
    }

    companion object {
        /**
         * JSON uses "term" and "definition", which map onto title and description.
         */
        val jsonParser = { json: JSONObject ->
            val term = json.optStringValue("term")
            val definition = json.optStringValue("definition")

            GlossaryItem(
                title = term,
                description = definition
            )
        }

        /**
         * The cursor must already be positioned on a row that has both "title" and "description"
         * columns.
         */
        val cursorParser: (Cursor) -> GlossaryItem = {
            GlossaryItem(
                title = it.getString(it.getColumnIndex("title")),
                description = it.getString(it.getColumnIndex("description"))
            )
        }
    }
}
