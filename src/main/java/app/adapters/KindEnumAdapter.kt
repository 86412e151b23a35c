/*
 * Converts the loan-purpose enum to and from its raw JSON string. fromJson reads a string and maps
 * it through safeValueOf, and toJson writes the enum's rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PricingSupremeLoanPurpose

object KindEnumAdapter : Adapter<PricingSupremeLoanPurpose> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PricingSupremeLoanPurpose {
    // The !! turns a null result into a NullPointerException before safeValueOf is reached.
    val __typename = reader.nextString()!!
    return PricingSupremeLoanPurpose.safeValueOf(__typename)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PricingSupremeLoanPurpose,
  ) {
    writer.value(value.rawValue)
  }
}
