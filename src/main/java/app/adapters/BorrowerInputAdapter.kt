/*
 * Writes a VerificationOrderFormType as the fields of a GraphQL input object and refuses to read
 * one back. toJson emits name and value pairs in alphabetical key order. It never opens or closes
 * the object itself, so the caller must call beginObject before it and endObject after it.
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
import lending.VerificationOrderFormType

object BorrowerInputAdapter : Adapter<VerificationOrderFormType> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationOrderFormType {
        // Input objects only travel from client to server, so any attempt to parse one fails at
        // once.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerificationOrderFormType) {
        // Required fields go through the non-null StringAdapter. The JSON keys first_name and
        // last_name are snake_case and differ from the Kotlin property names, so these literals
        // stay as they are when a property is renamed.
        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("dob")
        StringAdapter.toJson(writer, customScalarAdapters, value.dob)
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("first_name")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("last_name")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("phone")
        StringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("ssn")
        StringAdapter.toJson(writer, customScalarAdapters, value.ssn)
        writer.name("state")
        StringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("street1")
        StringAdapter.toJson(writer, customScalarAdapters, value.street1)
        // street2 is optional and written only when present.
        if (value.street2 is Optional.Present) {
            writer.name("street2")
            // present() unwraps the Optional, so Present(null) writes an explicit JSON null while
            // Absent leaves the key out.
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.street2)
        }
        writer.name("zip")
        StringAdapter.toJson(writer, customScalarAdapters, value.zip)
    }
}
