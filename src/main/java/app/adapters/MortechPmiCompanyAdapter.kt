package app.adapters

import h7.Adapter
import h7.CustomScalarAdapters
import l7.JsonReader
import l7.JsonWriter
import lending.MortechPmiCompany

object MortechPmiCompanyAdapter : Adapter<MortechPmiCompany> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MortechPmiCompany {
        // Decoding goes through fromRawValue; a null from nextString throws at the !! first.
        return MortechPmiCompany.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortechPmiCompany) {
        writer.value(value.rawValue)
    }

}
