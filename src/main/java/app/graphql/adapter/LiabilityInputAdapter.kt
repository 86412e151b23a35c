/*
 * Writes the variables of UpdateLiabilityMutation as JSON, while fromJson always throws because
 * this adapter only serializes. The liability object is always written through the imported
 * details adapter. property is written only when it is Optional.Present.
 */
package app.graphql.adapter

import app.graphql.UpdateLiabilityMutation
import app.adapters.LiabilityInputAdapter as LiabilityDetailsInputAdapter
import app.adapters.PropertyInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

/**
 * The imported app.adapters.LiabilityInputAdapter is aliased to LiabilityDetailsInputAdapter so
 * that it and this object can both be used within the file.
 */
public object LiabilityInputAdapter : Adapter<UpdateLiabilityMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateLiabilityMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateLiabilityMutation,
  ) {
    writer.name("liability")
    LiabilityDetailsInputAdapter.obj().toJson(writer, customScalarAdapters,
        value.liability)
    if (value.property is Optional.Present) {
      writer.name("property")
      // Present(null) writes JSON null for property. Because nullable() wraps obj(), a null value
      // is written directly and never reaches the object adapter.
      PropertyInputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.property)
    }
  }
}
