/*
 * Writes the query variables into an object that is already open: ownerGuid always, and active and
 * itpHasBeenReceived only when each one is set.
 */
package app.graphql.adapter

import app.graphql.NexusPayTaskTemplatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of NexusPayTaskTemplatesQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object NexusPayTaskTemplatesVariablesAdapter : Adapter<NexusPayTaskTemplatesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NexusPayTaskTemplatesQuery {
    // Variables are only ever written, so any attempt to read them stops here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NexusPayTaskTemplatesQuery) {
    writer.name("ownerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
    // Optional.Absent leaves the key out, while Optional.Present(null) still writes "active":
    // null, so the two cases give different JSON.
    if (value.active is Optional.Present) {
      writer.name("active")
      // present() unwraps the Optional.Present and passes its inner value, true, false or null, to
      // NullableBooleanAdapter.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.active)
    }
    if (value.itpHasBeenReceived is Optional.Present) {
      writer.name("itpHasBeenReceived")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.itpHasBeenReceived)
    }
  }
}
