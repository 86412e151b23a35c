/*
 * Converts the amortization-term enum to and from a raw JSON string. fromJson maps the string it
 * reads through safeValueOf, and toJson writes rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.AmortizationTermInMonths

object StatusEnumAdapter : Adapter<AmortizationTermInMonths> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AmortizationTermInMonths {
    // !! raises a NullPointerException if no string value comes back from the reader.
    val __typename = reader.nextString()!!
    return AmortizationTermInMonths.safeValueOf(__typename)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AmortizationTermInMonths,
  ) {
    writer.value(value.rawValue)
  }
}
