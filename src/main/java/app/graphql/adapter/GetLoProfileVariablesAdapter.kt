/*
 * Serializes the GetLoProfileQuery variables into the JSON object of a request, and toJson is the
 * only direction that works. sacCode is always written, while appUserGuid is written only when the
 * caller set it.
 */
package app.graphql.adapter

import app.graphql.GetLoProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GetLoProfileQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetLoProfileVariablesAdapter : Adapter<GetLoProfileQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoProfileQuery) {
    writer.name("sacCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.sacCode)
    // Absent leaves the key out entirely: Optional.Present("x") gives both sacCode and
    // "appUserGuid":"x", while Absent gives only sacCode.
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
  }
}
