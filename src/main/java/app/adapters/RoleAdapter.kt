/*
 * Turns OccupancyPurpose into its JSON string and back, reading via safeValueOf and writing
 * rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.OccupancyPurpose

object RoleAdapter : Adapter<OccupancyPurpose> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupancyPurpose {
        // The !! raises NullPointerException on a null token, so only non-null text is passed to
        // safeValueOf.
        val stringValue = reader.nextString()!!
        return OccupancyPurpose.safeValueOf(stringValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OccupancyPurpose) {
        writer.value(value.rawValue)
    }
}
