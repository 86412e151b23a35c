package app.adapters

import h7.Adapter
import h7.CustomScalarAdapters
import l7.JsonReader
import l7.JsonWriter
import lending.AccountType

object AccountTypeAdapter : Adapter<AccountType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountType {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return AccountType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountType) {
        writer.value(value.rawValue)
    }

}
