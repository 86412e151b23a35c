/*
 * Writes the single required loan_partner variable of RemoveLoanPartnerMutation as a nested JSON
 * object built by PartnerInputAdapter. Reading always throws, and writeValue forwards to toJson.
 */
package app.graphql.adapter

import app.adapters.PartnerInputAdapter
import app.graphql.RemoveLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanPartnerInputAdapter : Adapter<RemoveLoanPartnerMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RemoveLoanPartnerMutation {
        // No JSON can be turned back into this mutation; every call throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveLoanPartnerMutation
    ) {

        // The name must be written before the nested object, because the writer pairs the next
        // value with the last name written.
        writer.name("loan_partner")
        // loan_partner is required, so it is always written, as a nested object through
        // PartnerInputAdapter.
        PartnerInputAdapter.obj().toJson(writer, customScalarAdapters, value.loan_partner)
    }

    /**
     * Writes the variables of [RemoveLoanPartnerMutation], the same as toJson.
     */
    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveLoanPartnerMutation
    ) {
        // Adds no logic of its own; any change in behaviour belongs in toJson.
        toJson(writer, customScalarAdapters, value)
    }
}
