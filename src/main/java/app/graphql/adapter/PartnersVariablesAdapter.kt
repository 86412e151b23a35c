/*
 * Writes the PartnersQuery variables as name/value pairs into a JSON object the caller has already
 * opened. first and after are written on every call; the rest are written only on the branches
 * below.
 */
package app.graphql.adapter

import app.graphql.PartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of PartnersQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object PartnersVariablesAdapter : Adapter<PartnersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
    // For an Optional.Absent value neither the name nor a value is written, so the key is missing
    // from the output rather than null. present() unwraps Present before StringAdapter writes the
    // string.
    if (value.servicerId is Optional.Present) {
      writer.name("servicerId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.servicerId)
    }
    if (value.servicerGuid is Optional.Present) {
      writer.name("servicerGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.servicerGuid)
    }
    if (value.search is Optional.Present) {
      writer.name("search")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
    if (value.getCobrandOnly is Optional.Present) {
      writer.name("getCobrandOnly")
      // Uses NullableBooleanAdapter, so Optional.Present(null) writes an explicit JSON null for
      // getCobrandOnly. The string variables differ: their present value must be non-null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.getCobrandOnly)
    }
  }
}
