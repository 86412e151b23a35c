/*
 * Serializes the single orderGuid variable of RefreshVoieMutation; writeValue and toJson produce
 * the same output.
 */
package app.graphql.adapter

import app.graphql.RefreshVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of RefreshVoieMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object RefreshVoieVariablesAdapter : Adapter<RefreshVoieMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoieMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoieMutation) {
    // Only a name/value pair is written, so the caller must open the JSON object before this call
    // and close it afterwards.
    writer.name("orderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
  }

  /**
   * Adds nothing to toJson; either one may be called.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoieMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
