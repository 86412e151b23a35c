package app.graphql.adapter

import app.graphql.CreateOrUpdateChannelReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of CreateOrUpdateChannelReadMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CreateOrUpdateChannelReadMutation_VariablesAdapter : Adapter<CreateOrUpdateChannelReadMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChannelReadMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdateChannelReadMutation) {
    writer.name("channel_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.channel_guid)
  }
}
