/*
 * Converts the MortechPmiCompany enum to and from a single raw JSON string for Apollo
 * serialization.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.MortechPmiCompany

object MortechPmiCompanyAdapter : Adapter<MortechPmiCompany> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MortechPmiCompany {
        return MortechPmiCompany.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortechPmiCompany) {
        // The raw string is read through the rawValue property here, not a getRawValue() call.
        writer.value(value.rawValue)
    }

}
