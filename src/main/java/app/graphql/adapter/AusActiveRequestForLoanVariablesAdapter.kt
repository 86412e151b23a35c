/*
 * Writes the variables JSON of AusActiveRequestForLoanQuery, which carries the required loanGuid
 * string.
 */
package app.graphql.adapter

import app.graphql.AusActiveRequestForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of AusActiveRequestForLoanQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object AusActiveRequestForLoanVariablesAdapter : Adapter<AusActiveRequestForLoanQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusActiveRequestForLoanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusActiveRequestForLoanQuery) {
    // loanGuid is not an Optional, so it is written every time, with no presence check.
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
  }

  /**
   * Only forwards to toJson; the variables object must already be open on the writer.
   */
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusActiveRequestForLoanQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
