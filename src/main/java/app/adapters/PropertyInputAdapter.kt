/*
 * Serializes an UpdateLiabilityPropertyType as GraphQL input-object fields in alphabetical key
 * order and rejects parsing. Every field is optional. A value whose fields are all Absent
 * therefore produces no keys at all, and the caller's beginObject and endObject yield {}.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import lending.UpdateLiabilityPropertyType

object PropertyInputAdapter : Adapter<UpdateLiabilityPropertyType> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiabilityPropertyType {
        // Parsing this input type is not supported.
        throw IllegalStateException("Input type used in output position")
    }

    // Optional fields are written only when they hold a present value.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLiabilityPropertyType) {
        // Example: city = Optional.Present("Austin") writes "city": "Austin", Present(null) writes
        // "city": null, and Absent writes nothing.
        if (value.city is Optional.Present) {
            writer.name("city")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.city)
        }
        // creditReportId is sent as a plain nullable string.
        if (value.creditReportId is Optional.Present) {
            writer.name("creditReportId")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.creditReportId)
        }
        if (value.id is Optional.Present) {
            // id, like every field here, may be Absent, so the output on its own does not
            // guarantee that an id is sent.
            writer.name("id")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.id)
        }
        if (value.propertyStatus is Optional.Present) {
            // nullable() lets a Present(null) status be written as JSON null without handing null
            // to PropertyStatusAdapter.
            writer.name("propertyStatus")
            // propertyStatus is the one field here encoded through PropertyStatusAdapter, wrapped
            // by nullable(), instead of a shared adapter.
            PropertyStatusAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.propertyStatus)
        }
        if (value.state is Optional.Present) {
            writer.name("state")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.state)
        }
        if (value.street1 is Optional.Present) {
            writer.name("street1")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.street1)
        }
        if (value.street2 is Optional.Present) {
            writer.name("street2")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.street2)
        }
        // Example: subjectProperty = Optional.Present(true) writes "subjectProperty": true as a
        // JSON boolean, not a string.
        if (value.subjectProperty is Optional.Present) {
            writer.name("subjectProperty")
            // subjectProperty uses NullableBooleanAdapter, unlike the NullableStringAdapter shared by every other field but
            // propertyStatus.
            NullableBooleanAdapter.present()
                .toJson(writer, customScalarAdapters, value.subjectProperty)
        }
        // zip is the last key and is written in the same present-only way as the address fields
        // above it.
        if (value.zip is Optional.Present) {
            writer.name("zip")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.zip)
        }
    }
}
