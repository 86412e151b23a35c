/*
 * Writes the variables of ProspectsQuery as JSON: first and after every time, search and order
 * only when set.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ProspectsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ProspectsQueryVariablesAdapter : Adapter<ProspectsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * first and after are written through non-null adapters, so after must hold a String and every
   * request carries a cursor value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsQuery) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
    // With Optional.Absent, neither name nor value is written, so the key is missing from the
    // JSON. With Present(null), the output has search: null, because present() unwraps the
    // Optional and NullableStringAdapter writes the null.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
  }

  /**
   * Forwards its arguments to toJson, so the output is identical.
   */
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
