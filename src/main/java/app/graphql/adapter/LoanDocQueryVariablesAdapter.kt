/*
 * Builds the JSON variables for LoanDocQuery, whose only variable is guid. toJson writes guid only
 * when it is Optional.Present, and writeValue forwards to toJson unchanged.
 */
package app.graphql.adapter

import app.graphql.LoanDocQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of LoanDocQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object LoanDocQueryVariablesAdapter : Adapter<LoanDocQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocQuery {
    // Decoding variables is not supported, so every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocQuery) {
    // Absent leaves guid out of the request; Present(null) sends guid: null.
    if (value.guid is Optional.Present) {
      writer.name("guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
    }
  }

  /**
   * Same output as toJson under another name.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
