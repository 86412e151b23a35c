package app.graphql.adapter

import app.graphql.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserDataAdapter : Adapter<GetTeamMemberQuery.TeamMemberData> {
    private val RESPONSE_NAMES = listOf("app_user")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTeamMemberQuery.TeamMemberData {

        // This stays null when the response lacks app_user or carries null there. Either way, the
        // result is still built.
        var appUser: GetTeamMemberQuery.AppUser? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> appUser = AppUserLinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetTeamMemberQuery.TeamMemberData(appUser)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTeamMemberQuery.TeamMemberData
    ) {
        // Emits only the app_user field, including when it is null. The enclosing object is not
        // opened or closed here.
        writer.name("app_user")
        AppUserLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
    }

    const val VERSION = 8
}
