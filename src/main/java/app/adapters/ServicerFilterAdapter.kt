/*
 * Writes a FilterUserLoanAppType as name/value pairs of a JSON input object and rejects any
 * attempt to read one. toJson handles six properties in a fixed order, one guarded block each. A
 * key appears only for a property that is Optional.Present, and the caller opens and closes the
 * surrounding object.
 */
package app.adapters

import lending.FilterUserLoanAppType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Only properties that are Optional.Present become keys. The shared snake_case keys are spelled the
 * same as in the loan filter.
 */
object ServicerFilterAdapter : Adapter<FilterUserLoanAppType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FilterUserLoanAppType {
        // Every call throws IllegalStateException without reading anything.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FilterUserLoanAppType,
    ) {
        if (value.active is Optional.Present) {
            writer.name("active")
            // Present(null) writes "active": null, while Absent writes no key, so the two states
            // stay distinct in the JSON.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.active)
        }
        if (value.branches is Optional.Present) {
            writer.name("branches")
            // Present(listOf("A")) writes "branches": ["A"], and Present(null) writes "branches":
            // null through the nullable() step.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.branches)
        }
        if (value.guid is Optional.Present) {
            writer.name("guid")
            // guid and status go through NullableStringAdapter as single values, while branches, regions and
            // servicer_profile_ids use the nested list chain.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
        }
        if (value.regions is Optional.Present) {
            writer.name("regions")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.regions)
        }
        if (value.servicerProfileIds is Optional.Present) {
            writer.name("servicer_profile_ids")
            // This block shares its key spelling and adapter chain with LoanFilterAdapter, so a
            // list set on either filter is encoded the same way.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.servicerProfileIds)
        }
        if (value.status is Optional.Present) {
            writer.name("status")
            // status holds a single nullable string, not a list. Present(s) writes "status": s,
            // and Present(null) writes null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.status)
        }
    }
}
