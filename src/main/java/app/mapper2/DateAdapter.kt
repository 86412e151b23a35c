/*
 * Apollo custom scalar adapter that reads and writes java.util.Date as ISO-8601 UTC instant
 * strings, with toJson delegating to writeDate.
 */
package app.mapper2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant
import java.util.Date

class DateAdapter : Adapter<Date> {

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Date
    ) {
        writeDate(writer, customScalarAdapters, value)
    }

    fun writeDate(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Date
    ) {
        // Instant.toString writes ISO-8601 in UTC, so epoch millis 0 becomes 1970-01-01T00:00:00Z.
        val instant = Instant.ofEpochMilli(value.time)
        val string = instant.toString()
        writer.value(string)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Date {
        // A JSON null fails at the !!, and text that is not an ISO instant makes Instant.parse
        // throw.
        val string = reader.nextString()!!
        val parse = Instant.parse(string)
        val epochMillis = parse.toEpochMilli()
        return Date(epochMillis)
    }
}
