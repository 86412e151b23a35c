/*
 * Converts the AccountType enum to and from a single raw JSON string for Apollo serialization.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.AccountType

object AccountTypeAdapter : Adapter<AccountType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountType {
        // The !! turns a null result from nextString into an exception.
        return AccountType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountType) {
        writer.value(value.getRawValue())
    }

}
