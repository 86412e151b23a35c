/*
 * Maps ActivityFeedSetting to and from a JSON string. fromJson resolves what it reads through
 * fromRawValue, and toJson writes rawValue.
 */
package app.adapters

import lending.ActivityFeedSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatusCodeAdapter : Adapter<ActivityFeedSetting> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ActivityFeedSetting {
        // A JSON null makes !! throw NullPointerException before fromRawValue runs.
        val rawValue = reader.nextString()!!

        return ActivityFeedSetting.fromRawValue(rawValue = rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedSetting,
    ) {
        // Writes rawValue, the same form fromJson reads back.
        writer.value(value.rawValue)
    }
}
