package app.graphql.adapter

import app.adapters.PartnerInputAdapter
import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Writes the variables of UpdateLoanPartnerMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object UpdateLoanPartnerVariablesAdapter : Adapter<UpdateLoanPartnerMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanPartnerMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanPartnerMutation) {
    writer.name("loan_partner")
    PartnerInputAdapter.obj().toJson(writer, customScalarAdapters, value.loan_partner)
  }
}
