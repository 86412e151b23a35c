/*
 * Converts the amortization-type enum to and from its raw JSON string, reading it through
 * safeValueOf and writing it as rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.AmortizationType

object TypeEnumAdapter : Adapter<AmortizationType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AmortizationType {
    // Whatever the variable's name, it holds the enum's raw string value, not a type name. A null
    // result throws at the !!.
    val __typename = reader.nextString()!!
    return AmortizationType.safeValueOf(__typename)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AmortizationType,
  ) {
    writer.value(value.rawValue)
  }
}
