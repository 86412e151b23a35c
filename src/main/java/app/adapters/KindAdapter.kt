/*
 * Reads and writes SyncRequestState as a single JSON string, so Apollo can both parse and
 * serialize it.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.SyncRequestState

object KindAdapter : Adapter<SyncRequestState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncRequestState {
        // A null string fails here with NullPointerException from !!, so null never reaches
        // safeValueOf.
        val stringValue = reader.nextString()!!
        return SyncRequestState.safeValueOf(stringValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncRequestState) {
        writer.value(value.rawValue)
    }
}
