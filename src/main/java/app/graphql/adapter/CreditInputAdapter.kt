/*
 * Writes the variables of PullCreditMutation as JSON; this adapter only serializes, and fromJson
 * always throws. The two GUID fields are optional and are written only when set. The borrower
 * information list and the credit type are always written, in that order. writeValue is a second
 * entry point that delegates to toJson.
 */
package app.graphql.adapter

import app.adapters.CreditBorrowerInformationTypeAdapter
import app.adapters.CreditTypeAdapter
import app.graphql.PullCreditMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

public object CreditInputAdapter : Adapter<PullCreditMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PullCreditMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PullCreditMutation,
  ) {
    // Optional.Absent skips the key entirely, while Optional.Present(null) still writes
    // "loanGuid": null, so the caller can either omit the value or send it as null.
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
    writer.name("creditBorrowerInformationType")
    // Written as a JSON array whose elements obj() wraps as separate objects. It has no Optional
    // guard, so it is sent on every call.
    CreditBorrowerInformationTypeAdapter.obj().list()
        .toJson(writer, customScalarAdapters, value.creditBorrowerInformationType)
    writer.name("creditType")
    CreditTypeAdapter.toJson(writer, customScalarAdapters, value.creditType)
  }

  /**
   * Writes the variables of [PullCreditMutation], the same as toJson.
   */
  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PullCreditMutation,
  ) {
    toJson(writer, customScalarAdapters, value)
  }
}
