/*
 * Converts the data root of LiabilityPropertiesQuery to and from JSON. Its one required field is a
 * list of liability property objects handled by LiabilityPropertyAdapter. Each element goes
 * through obj(true), a buffered object adapter, and list() reads or writes the surrounding JSON
 * array.
 */
package app.graphql.adapter

import app.graphql.LiabilityPropertiesQuery.Data as LiabilityPropertiesData
import app.graphql.LiabilityPropertiesQuery.LiabilityProperty
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object LiabilityPropertiesAdapter : Adapter<LiabilityPropertiesData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "liabilityProperties",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LiabilityPropertiesData {
    var liabilityProperties: List<LiabilityProperty>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each array element before LiabilityPropertyAdapter parses it, so the
        // element's fields can be read again within that object.
        0 -> liabilityProperties = LiabilityPropertyAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The !! throws NullPointerException if liabilityProperties never appeared in the response,
    // whereas an empty array yields an empty list and succeeds.
    return LiabilityPropertiesData(
      liabilityProperties = liabilityProperties!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LiabilityPropertiesData,
  ) {
    writer.name("liabilityProperties")
    // The write side uses the same buffered wrapper, so both directions agree on the element
    // format.
    LiabilityPropertyAdapter.obj(true).list().toJson(writer,
        customScalarAdapters, value.liabilityProperties)
  }
}
