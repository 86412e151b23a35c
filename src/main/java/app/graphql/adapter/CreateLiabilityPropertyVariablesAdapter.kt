/*
 * Serializes the address arguments of CreateLiabilityPropertyMutation: creditReportId always, then
 * street1, street2, city, state and zip. Each of the five is guarded by an Optional.Present check,
 * so an unset part of the address produces no key.
 */
package app.graphql.adapter

import app.graphql.CreateLiabilityPropertyMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of CreateLiabilityPropertyMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CreateLiabilityPropertyVariablesAdapter : Adapter<CreateLiabilityPropertyMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLiabilityPropertyMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLiabilityPropertyMutation) {
    writer.name("creditReportId")
    // creditReportId is the only unconditional variable, and it must be a non-null String.
    StringAdapter.toJson(writer, customScalarAdapters, value.creditReportId)
    // Each guard tells only Absent from Present; Present(null) still writes the key with JSON
    // null.
    if (value.street1 is Optional.Present) {
      writer.name("street1")
      // present() unwraps the Optional before NullableStringAdapter writes the string or null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street1)
    }
    if (value.street2 is Optional.Present) {
      writer.name("street2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street2)
    }
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
    }
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.state)
    }
    // For example, with only city set to Present(null) and the other four Absent, the output holds
    // creditReportId and city: null.
    if (value.zip is Optional.Present) {
      writer.name("zip")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zip)
    }
  }
}
