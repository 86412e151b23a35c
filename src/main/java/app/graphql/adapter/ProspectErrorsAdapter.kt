/*
 * Converts the create_prospect result of CreateProspectMutation to and from JSON; it pairs an
 * optional prospect object with an optional list of error strings. fromJson fills both locals by
 * field index and passes them to the constructor by position, prospect first. toJson writes them
 * back in that same order.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Adapter parsing the optional prospect data and an optional list of errors.
object ProspectErrorsAdapter : Adapter<CreateProspectMutation.Create_prospect> {
    // The names of the fields in the response JSON that this adapter expects to map.
    private val RESPONSE_NAMES = listOf("prospect", "errors")

    /**
     * Neither field is required: if the response has only errors, prospect stays null, and the
     * reverse also holds.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProspectMutation.Create_prospect {
        var prospect: CreateProspectMutation.Prospect? = null
        var errors: List<String?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> prospect = ProspectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // The list itself may be null and so may each entry, which matches List<String?>?.
                1 -> errors = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        // The arguments are positional, so the constructor's parameter order must stay prospect,
        // then errors.
        return CreateProspectMutation.Create_prospect(
            prospect,
            errors
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateProspectMutation.Create_prospect
    ) {
        writer.name("prospect")
        ProspectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.prospect)
        writer.name("errors")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }

    const val VERSION = 8
}
