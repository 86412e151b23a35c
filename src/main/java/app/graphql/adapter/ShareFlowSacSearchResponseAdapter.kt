/*
 * Writes the one variable of ShareFlowSacSearchQuery, code, into the variables object; instance
 * returns the object itself.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ShareFlowSacSearchQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ShareFlowSacSearchResponseAdapter : Adapter<ShareFlowSacSearchQuery> {
  val instance: ShareFlowSacSearchResponseAdapter get() = this

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchQuery) {
    // Only Optional.Present writes the key; with Absent, the variables object gets no code entry
    // at all.
    if (value.code is Optional.Present) {
      writer.name("code")
      // present() unwraps the Optional, and the non-null StringAdapter writes its String value.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }
  }
}
