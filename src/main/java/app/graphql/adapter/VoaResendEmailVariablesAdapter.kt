package app.graphql.adapter

import app.graphql.VoaResendEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of VoaResendEmailMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object VoaResendEmailVariablesAdapter : Adapter<VoaResendEmailMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaResendEmailMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaResendEmailMutation) {
    writer.name("order_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.order_guid)
  }
}
