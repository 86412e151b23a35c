/*
 * Maps LockPeriod to and from one JSON string token, parsing through fromRawValue and writing
 * rawValue; the object keeps no state and ignores customScalarAdapters, so one instance can serve
 * any number of fields.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.LockPeriod

object LockPeriodAdapter : Adapter<LockPeriod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LockPeriod {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return LockPeriod.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LockPeriod) {
        writer.value(value.rawValue)
    }
}
