package app.graphql.adapter

import app.graphql.GuidOwnerInput
import app.graphql.type.adapter.OwnerTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GuidOwnerInputAdapter : Adapter<GuidOwnerInput> {
  /**
   * Input types are only serialized, so reading one back throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuidOwnerInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuidOwnerInput,
  ) {
    // Both fields are required and always written. The JSON key owner_type differs from the Kotlin
    // property ownerType.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("owner_type")
    OwnerTypeAdapter.toJson(writer, customScalarAdapters, value.ownerType)
  }
}
