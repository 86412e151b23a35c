/*
 * Serializes the single variable of UpgradeVoaMutation. order_guid is written as a string on every
 * call.
 */
package app.graphql.adapter

import app.graphql.UpgradeVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of UpgradeVoaMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object UpgradeVoaMutationVariablesAdapter : Adapter<UpgradeVoaMutation> {
  /**
   * These variables are never parsed from JSON, and any call throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpgradeVoaMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the order_guid field into an object the caller has opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpgradeVoaMutation) {
    writer.name("order_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.order_guid)
  }

  /**
   * Calls toJson unchanged, so the output is the same as calling toJson directly.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpgradeVoaMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
