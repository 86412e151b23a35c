/*
 * Turns a GetPartnersForLoanQuery into its single guid variable as JSON, with serialize as a
 * second entry point to toJson. toJson writes a name and its value but no braces, so the caller
 * must already have opened the enclosing JSON object.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of GetPartnersForLoanQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object PartnersForLoanQueryAdapter : Adapter<GetPartnersForLoanQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

  /**
   * Gives exactly the output of toJson, since it only forwards to it.
   */
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
