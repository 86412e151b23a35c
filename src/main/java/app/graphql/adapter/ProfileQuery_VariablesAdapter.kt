/*
 * Turns a ProfileQuery into its GraphQL variables JSON by writing three string variables under
 * fixed keys; nothing is read back.
 */
package app.graphql.adapter

import app.graphql.ProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of ProfileQuery; the type is input only, so reading one throws.
 */
object ProfileQuery_VariablesAdapter : Adapter<ProfileQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes servicerGuid, profileType and profileId as name and value pairs into the object the
   * caller has already begun. StringAdapter takes non-null strings, so all three must be set.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileQuery) {
    writer.name("servicerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
    writer.name("profileType")
    StringAdapter.toJson(writer, customScalarAdapters, value.profileType)
    writer.name("profileId")
    StringAdapter.toJson(writer, customScalarAdapters, value.profileId)
  }
}
