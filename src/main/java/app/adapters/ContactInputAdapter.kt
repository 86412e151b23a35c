/*
 * Serializes a CreateLoanDocType as GraphQL input-object fields, writing keys in alphabetical
 * order. Only name is always sent, and the other three fields are skipped when Absent. The caller
 * must wrap the output in beginObject and endObject.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import lending.CreateLoanDocType

object ContactInputAdapter : Adapter<CreateLoanDocType> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLoanDocType {
        // Reading is refused because this type only ever appears as input.
        throw IllegalStateException("Input type used in output position")
    }

    // Optional fields are written only when they hold a present value.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLoanDocType) {
        // An Optional.Present(null) description still enters this branch and is written as JSON
        // null, which differs from leaving the key out.
        if (value.description is Optional.Present) {
            writer.name("description")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.description)
        }
        if (value.disclosurePackageGuid is Optional.Present) {
            writer.name("disclosurePackageGuid")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.disclosurePackageGuid)
        }
        writer.name("name")
        // name is required and uses the non-null StringAdapter, so it is written unconditionally
        // between the optional keys.
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        if (value.type is Optional.Present) {
            writer.name("type")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.type)
        }
    }
}
