/*
 * Turns ApproveVOIEMutation into its variables JSON, which holds the single orderGuid string.
 */
package app.graphql.adapter

import app.graphql.ApproveVOIEMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of ApproveVOIEMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ApproveVoieSerializer : Adapter<ApproveVOIEMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApproveVOIEMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApproveVOIEMutation) {
    // Writes a bare name and value pair, so the caller must already have opened the variables
    // object on the writer.
    writer.name("orderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
  }

  /**
   * Gives the same output as toJson and adds no object braces of its own.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApproveVOIEMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
