/*
 * Writes the single appUserGuid variable of a GetTeamMemberQuery; serializeVariables does nothing
 * beyond calling toJson.
 */
package app.graphql.adapter

import app.graphql.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GetTeamMemberQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetTeamMemberQueryVariablesAdapter : Adapter<GetTeamMemberQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeamMemberQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeamMemberQuery) {
    // Absent omits the key entirely, while Present(null) writes "appUserGuid":null, and present()
    // unwraps the Optional for NullableStringAdapter. No object is opened here, so the caller must
    // already be inside the variables object.
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
  }

  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeamMemberQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
