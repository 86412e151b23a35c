package app.graphql

import app.graphql.adapter.ProfileQuery_ResponseAdapter
import app.graphql.adapter.ProfileQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The activity feed settings a servicer holds for one owner: profileType is the owner type's raw
 * value (SettingOwnerType) and profileId the owner's id ("" for the servicer profile itself). The
 * servicer_profile selection is the one ActivityFeedSettingsQuery reads, so its types are reused.
 */
data class ProfileQuery(
  val servicerGuid: String,
  val profileType: String,
  val profileId: String,
) : Query<ProfileQuery.Data> {
  override fun id(): String = "d4fbd82fe3b2fb75e5ec7c0a7fb65e18b070cdb42e1c8b0e6dba8513f107c23c"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "Profile"

  override fun adapter(): Adapter<Data> = ProfileQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ProfileQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = QueryDocument

  data class Data(
    val servicer_profile: ActivityFeedSettingsQuery.Servicer_profile?,
  ) : Query.Data

  companion object {
    val QueryDocument: String
      get() = "query Profile(\$servicerGuid: ID!, \$profileType: String!, \$profileId: String!) { servicer_profile(guid: \$servicerGuid) { activity_feed_settings(owner_type: \$profileType, owner_id: \$profileId) { group { key name } enum_options { key name } event_id value icon enum_value setting_name setting_name_pretty } } }"
  }
}
