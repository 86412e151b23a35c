/*
 * Serializes the two required HermesSyncRequestMutation variables: ownerGuid as a string, and
 * ownerType as its raw enum string through the nested SnContactOwnerTypeAdapter. Reading variables
 * back is refused.
 */
package app.graphql.adapter

import app.graphql.HermesSyncRequestMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.SnContactOwnerType

/**
 * Writes the variables of HermesSyncRequestMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object HermesSyncRequestMutationVariablesAdapter : Adapter<HermesSyncRequestMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncRequestMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncRequestMutation) {
    // Neither variable is Optional, so both keys are always written, ownerGuid first.
    writer.name("ownerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
    writer.name("ownerType")
    SnContactOwnerTypeAdapter.toJson(writer, customScalarAdapters, value.ownerType)
  }

  /**
   * Converts SnContactOwnerType to and from its rawValue; fromJson requires a string token and
   * leaves the mapping to fromRawValue.
   */
  object SnContactOwnerTypeAdapter : Adapter<SnContactOwnerType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnContactOwnerType =
      SnContactOwnerType.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnContactOwnerType) {
      writer.value(value.rawValue)
    }
  }
}
