/*
 * Writes the request variables of LoanPaymentTemplateQuery, which has only the optional guid
 * variable. toJson emits guid only when it is Optional.Present, and serializeVariables calls
 * toJson with the same arguments.
 */
package app.graphql.adapter

import app.graphql.LoanPaymentTemplateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of LoanPaymentTemplateQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object LoanPaymentTemplateQueryVariablesAdapter : Adapter<LoanPaymentTemplateQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPaymentTemplateQuery {
    // Throws for every call; variables are never parsed back from JSON.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanPaymentTemplateQuery) {
    // Absent omits guid; Present(null) writes guid: null, so the server can tell an explicit null
    // from a missing variable.
    if (value.guid is Optional.Present) {
      writer.name("guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
    }
  }

  /**
   * Delegates to toJson, so its output is identical.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanPaymentTemplateQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
