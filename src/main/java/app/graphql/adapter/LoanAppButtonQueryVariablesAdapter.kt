/*
 * Serializes the two optional variables of LoanAppButtonQuery, loanGuid and loanAppGuid, into the
 * caller's open object. A key is written only when its Optional is Present. Decoding throws, and
 * serializeVariables forwards to toJson.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of LoanAppButtonQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object LoanAppButtonQueryVariablesAdapter : Adapter<LoanAppButtonQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppButtonQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery) {
    // Example: loanGuid = Present(null) with loanAppGuid Absent writes only "loanGuid": null,
    // keeping an explicit null apart from an omitted variable.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }

  /**
   * Gives exactly the toJson output; with both variables Absent, no keys are written.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
