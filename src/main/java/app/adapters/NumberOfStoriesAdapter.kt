/*
 * Bridges NumberOfStories and its JSON form: fromJson reads the next token as a string and
 * resolves it through fromRawValue, while toJson writes rawValue; the adapter holds no state and
 * never consults customScalarAdapters.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.NumberOfStories

object NumberOfStoriesAdapter : Adapter<NumberOfStories> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NumberOfStories {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return NumberOfStories.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NumberOfStories) {
        writer.value(value.rawValue)
    }
}
