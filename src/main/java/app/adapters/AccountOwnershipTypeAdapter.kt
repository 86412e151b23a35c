/*
 * Converts the AccountOwnershipType enum to and from its raw string form for Apollo JSON reading
 * and writing.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.AccountOwnershipType

object AccountOwnershipTypeAdapter : Adapter<AccountOwnershipType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountOwnershipType {
        // The !! turns a null result from nextString into an exception.
        return AccountOwnershipType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountOwnershipType) {
        writer.value(value.getRawValue())
    }

}
