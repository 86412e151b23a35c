/*
 * Writes the search, first and after variables of prospectsV2, in that fixed order, from the
 * query's Optional fields.
 */
package graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import graphql.ProspectsV2Query

/**
 * Writes the variables of ProspectsV2Query. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ProspectsV2Query_VariablesAdapter : Adapter<ProspectsV2Query> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsV2Query {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsV2Query) {
    // Each check separates Absent, which writes no key, from Present, which writes the key even
    // when its value is null. For after = Present(null), only "after": null is written.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      // present() unwraps Optional<Int?> so the nullable int adapter writes the bare number or
      // null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
