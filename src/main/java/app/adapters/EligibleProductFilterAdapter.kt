package app.adapters

import h7.Adapter
import h7.CustomScalarAdapters
import l7.JsonReader
import l7.JsonWriter
import lending.EligibleProductFilter

object EligibleProductFilterAdapter : Adapter<EligibleProductFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EligibleProductFilter {
        // Reading requires a string token: null throws at the !!, and fromRawValue decides the
        // resulting value.
        return EligibleProductFilter.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EligibleProductFilter) {
        writer.value(value.rawValue)
    }

}
