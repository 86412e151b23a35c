/*
 * Writes the three required variables of the VOA order mutation in a fixed order, with no Optional
 * checks, and refuses to read them back; serializeVariables calls the same toJson.
 */
package app.graphql.adapter

import app.adapters.BorrowerInputAdapter
import app.adapters.VerificationOrderOwnerTypeAdapter
import app.graphql.OrderVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Writes the variables of OrderVoaMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object OrderVoaMutationSerializer : Adapter<OrderVoaMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaMutation) {
    writer.name("owner_type")
    // owner_type is encoded by VerificationOrderOwnerTypeAdapter from the app.adapters package.
    VerificationOrderOwnerTypeAdapter.toJson(writer, customScalarAdapters, value.owner_type)
    writer.name("record_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.record_guid)
    writer.name("voa_form")
    // obj() wraps BorrowerInputAdapter so that voa_form is written as its own nested JSON object,
    // braces included.
    BorrowerInputAdapter.obj().toJson(writer, customScalarAdapters, value.voa_form)
  }

  /**
   * Writes only names and values, so the caller must have opened the enclosing object before
   * calling.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
