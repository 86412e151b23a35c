/*
 * Serializes the UpdateLiabilityMutation variables. liability is required and always written
 * through LiabilityInputAdapter, while property is optional and written only when Present. Both
 * inputs go through obj(), which puts braces around the input adapter's own fields. writeValue
 * only forwards to toJson.
 */
package app.graphql.adapter

import app.adapters.LiabilityInputAdapter
import app.adapters.PropertyInputAdapter
import app.graphql.UpdateLiabilityMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of UpdateLiabilityMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object UpdateLiabilityMutationSerializer : Adapter<UpdateLiabilityMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiabilityMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLiabilityMutation) {
    // There is no Optional check: liability is non-null, so the key is written on every call.
    writer.name("liability")
    LiabilityInputAdapter.obj().toJson(writer, customScalarAdapters, value.liability)
    if (value.property is Optional.Present) {
      writer.name("property")
      // Optional.Present(null) writes "property": null, while Optional.Absent leaves the key out.
      PropertyInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.property)
    }
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLiabilityMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
