/*
 * Writes a LoanPartnerUpdate as name/value pairs inside a JSON object that the caller opens and
 * closes, and refuses to read one. The buyer-agent flag goes first on every call, followed by four
 * id keys, each sent only when Present.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import lending.LoanPartnerUpdate

object PartnerInputAdapter : Adapter<LoanPartnerUpdate> {
  /**
   * Always throws IllegalStateException without touching the reader, so this adapter is
   * write-only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanPartnerUpdate = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanPartnerUpdate,
  ) {
    // is_buyer_agent is always written, with no Optional.Present check. The keys in this adapter are
    // snake_case, unlike the Kotlin property names.
    writer.name("is_buyer_agent")
    // BooleanAdapter has no null handling, so isBuyerAgent is a non-null Boolean and false is
    // still written.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isBuyerAgent)
    // The id fields below are written only when they are an Optional.Present.
    if (value.loanGuid is Optional.Present) {
      writer.name("loan_guid")
      // Present(null) writes loan_guid as null. The guid and id keys are independent, so both may
      // be sent together.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.loanGuid)
    }
    if (value.loanId is Optional.Present) {
      writer.name("loan_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanId)
    }
    if (value.partnerGuid is Optional.Present) {
      writer.name("partner_guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.partnerGuid)
    }
    if (value.partnerId is Optional.Present) {
      writer.name("partner_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.partnerId)
    }
  }
}
