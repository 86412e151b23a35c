/*
 * Maps the ProfileQuery response. Its only field, servicer_profile, is read and written by the
 * Servicer_profile adapter nested in ActivityFeedSettingsQuery_ResponseAdapter, so any change to
 * that adapter also changes how this query is parsed. The outer object only groups the Data
 * adapter and holds no state.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import app.graphql.ProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ProfileQuery; servicer_profile is read by the adapter of
 * ActivityFeedSettingsQuery, whose selection it shares.
 */
object ProfileQuery_ResponseAdapter {
  object Data : Adapter<ProfileQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileQuery.Data {
      var _servicer_profile: ActivityFeedSettingsQuery.Servicer_profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrapped in nullable(), so a JSON null or absent servicer_profile gives Data with a
          // null value.
          0 -> _servicer_profile = ActivityFeedSettingsQuery_ResponseAdapter.Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileQuery.Data(servicer_profile = _servicer_profile)
    }

    /**
     * Always writes the servicer_profile key, as null when the value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileQuery.Data) {
      writer.name("servicer_profile")
      ActivityFeedSettingsQuery_ResponseAdapter.Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    }
  }
}
