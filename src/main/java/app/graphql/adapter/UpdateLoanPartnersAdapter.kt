package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdateLoanPartnersAdapter : Adapter<UpdateLoanPartnerMutation.Data> {

    /**
     * The mutation's single result field, matched as index 0 below.
     */
    private val RESPONSE_NAMES = listOf("update_loan_partners")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateLoanPartnerMutation.Data {
        var fieldValue: UpdateLoanPartnerMutation.UpdateLoanPartners? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Wrapped in nullable, so a JSON null result is accepted. It is not buffered, so
                // UpdateLoanPartnersItemAdapter reads the stream directly.
                0 -> fieldValue = Adapters.nullable(Adapters.obj(UpdateLoanPartnersItemAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Null here means either an absent field or an explicit null; the two cannot be told apart
        // afterwards.
        return UpdateLoanPartnerMutation.Data(
            updateLoanPartners = fieldValue
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLoanPartnerMutation.Data,
    ) {
        writer.apply {
            name("update_loan_partners")
            Adapters.nullable(Adapters.obj(UpdateLoanPartnersItemAdapter)).toJson(this, customScalarAdapters, value.updateLoanPartners)
        }
    }
}
