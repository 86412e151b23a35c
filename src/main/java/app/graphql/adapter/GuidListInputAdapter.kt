package app.graphql.adapter

import app.graphql.MobileLoanDocUploadScreenDataQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object GuidListInputAdapter : Adapter<MobileLoanDocUploadScreenDataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileLoanDocUploadScreenDataQuery {
    // Variables are only written, so reading this type back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileLoanDocUploadScreenDataQuery) {
    // When guids is Absent nothing is written, which gives an empty object. Present(null) writes
    // "guids": null.
    if (value.guids is Optional.Present) {
      writer.name("guids")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.guids)
    }
  }
}
