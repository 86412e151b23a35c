/*
 * Writes the variables of OrderVoaFormQuery as JSON: a guid string followed by owner_type, whose
 * encoding is left to VerificationOrderOwnerTypeAdapter. Reading is not supported, so fromJson
 * always throws IllegalStateException, and writeValue simply calls toJson.
 */
package app.graphql.adapter

import app.adapters.VerificationOrderOwnerTypeAdapter
import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GuidOwnerInputAdapter : Adapter<OrderVoaFormQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderVoaFormQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderVoaFormQuery,
  ) {
    // Both fields are required and always written.
    writer.name("guid")
    // StringAdapter takes a non-null String here, so guid has no null or absent case, unlike the
    // optional GUIDs of the other input adapters.
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("owner_type")
    VerificationOrderOwnerTypeAdapter.toJson(writer, customScalarAdapters, value.owner_type)
  }

  /**
   * Writes the variables of [OrderVoaFormQuery], the same as toJson.
   */
  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderVoaFormQuery,
  ) {
    toJson(writer, customScalarAdapters, value)
  }
}
