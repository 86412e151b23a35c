package app.adapters

import h7.Adapter
import h7.CustomScalarAdapters
import l7.JsonReader
import l7.JsonWriter
import lending.AccountOwnershipType

object AccountOwnershipTypeAdapter : Adapter<AccountOwnershipType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountOwnershipType {
        // The raw string is mapped by fromRawValue; a JSON null throws at the !! instead.
        return AccountOwnershipType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountOwnershipType) {
        writer.value(value.rawValue)
    }

}
