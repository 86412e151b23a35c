package app.adapters

import h7.Adapter
import h7.CustomScalarAdapters
import l7.JsonReader
import l7.JsonWriter
import lending.AccountStatusType

object AccountStatusTypeAdapter : Adapter<AccountStatusType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountStatusType {
        // A null string token throws at the !!; every other string is handed to fromRawValue.
        return AccountStatusType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountStatusType) {
        writer.value(value.rawValue)
    }

}
