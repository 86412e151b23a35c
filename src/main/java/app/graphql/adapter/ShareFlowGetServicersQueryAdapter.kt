/*
 * Writes the query's one variable, numberOfServicers, as a key of the variables object; writeValue
 * only forwards to toJson.
 */
package app.graphql.adapter

import app.graphql.ShareFlowGetServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ShareFlowGetServicersQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ShareFlowGetServicersQueryAdapter : Adapter<ShareFlowGetServicersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowGetServicersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowGetServicersQuery) {
    // Optional.Absent skips the key entirely, Optional.Present(null) still writes
    // "numberOfServicers": null, and Present(5) writes 5.
    if (value.numberOfServicers is Optional.Present) {
      writer.name("numberOfServicers")
      // present() unwraps the Optional before NullableIntAdapter writes the Int or null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.numberOfServicers)
    }
  }

  /**
   * Produces the same output as toJson with the same arguments.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowGetServicersQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
