/*
 * Converts UpdateLoanPartnerMutation.Data, whose single field update_loan_partners is an optional
 * object, to and from JSON through UpdateLoanPartnersItemAdapter. Both directions wrap that
 * adapter the same way, with obj() unbuffered and nullable(), so a null or missing value is
 * carried as null.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateLoanPartnersAdapter : Adapter<UpdateLoanPartnerMutation.Data> {

    private val RESPONSE_NAMES = listOf("update_loan_partners")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateLoanPartnerMutation.Data {
        var fieldValue: UpdateLoanPartnerMutation.Update_loan_partners? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null gives null here; an object is handed to
                // UpdateLoanPartnersItemAdapter without buffering.
                0 -> fieldValue = UpdateLoanPartnersItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! because the field is optional, so a response without the key gives a Data
        // whose field is null.
        return UpdateLoanPartnerMutation.Data(
            update_loan_partners = fieldValue
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLoanPartnerMutation.Data,
    ) {
        writer.apply {
            name("update_loan_partners")
            // A null field is written as an explicit null rather than left out.
            UpdateLoanPartnersItemAdapter.obj().nullable().toJson(this, customScalarAdapters, value.update_loan_partners)
        }
    }
}
