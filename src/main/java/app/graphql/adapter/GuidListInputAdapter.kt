/*
 * Serializes the optional guids variable of MobileLoanDocUploadScreenDataQuery and refuses
 * parsing; when guids is absent, nothing is written and the caller's object stays empty.
 */
package app.graphql.adapter

import app.graphql.MobileLoanDocUploadScreenDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object GuidListInputAdapter : Adapter<MobileLoanDocUploadScreenDataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileLoanDocUploadScreenDataQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileLoanDocUploadScreenDataQuery) {
    // For example, Present(listOf("a","b")) writes "guids":["a","b"], Present(null) writes
    // "guids":null, and Absent writes no key.
    if (value.guids is Optional.Present) {
      writer.name("guids")
      // Reading the chain from the outside in: present() unwraps the Optional, nullable() allows a
      // null list, and list() requires each element to be a non-null string.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.guids)
    }
  }
}
