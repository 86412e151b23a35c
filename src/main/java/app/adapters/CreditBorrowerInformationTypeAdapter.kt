/*
 * Serializes a credit-pull borrower as GraphQL input for Apollo, always writing its fields in the
 * same order: borrowerType, dob, firstName, lastName, ssn, userGuid.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import lending.BorrowerInformationType

/**
 * Writes one borrower of a credit pull. borrowerType is written only when present; the other
 * fields are always written. The type is input only, so reading one throws.
 */
object CreditBorrowerInformationTypeAdapter : Adapter<BorrowerInformationType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerInformationType {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only names and values are written here, so the caller must open the JSON object before this
     * call and close it after.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerInformationType) {
        // Absent leaves the key out entirely, while Present(null) still writes borrowerType, with
        // a null value through the nullable wrapper.
        if (value.borrowerType is Optional.Present) {
            writer.name("borrowerType")
            // present() unwraps the Optional before CodeAdapter writes the value.
            CodeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.borrowerType)
        }
        // StringAdapter takes non-null strings, so each of these fields is written with a string
        // value.
        writer.name("dob")
        StringAdapter.toJson(writer, customScalarAdapters, value.dob)
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("ssn")
        StringAdapter.toJson(writer, customScalarAdapters, value.ssn)
        writer.name("userGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.userGuid)
    }
}
