/*
 * Writes the variables of LoanDetailsQuery as JSON: up to three nullable identifier strings,
 * appUserGuid, loanGuid and loanAppGuid, in that order. Each one is written only when it is
 * Optional.Present, so a query built with none of them writes no keys at all. Reading is
 * unsupported, so fromJson always throws, and writeValue delegates to toJson.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

public object LoanIdentifiersInputAdapter : Adapter<LoanDetailsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsQuery,
  ) {
    // Absent omits the key, while Present(null) still writes "appUserGuid": null; the two checks
    // below follow the same rule for their own keys.
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.appUserGuid)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.loanAppGuid)
    }
  }

  /**
   * Writes the variables of [LoanDetailsQuery], the same as toJson.
   */
  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsQuery,
  ) {
    toJson(writer, customScalarAdapters, value)
  }
}
