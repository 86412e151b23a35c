/*
 * Converts the top-level data object of GetTeamMemberQuery, which holds one optional app_user
 * object, between JSON and its Kotlin class. fromJson walks the object's fields and hands app_user
 * to AppUserLinkAdapter wrapped by obj() and nullable(). toJson writes the same field back through
 * the same wrapped adapter.
 */
package app.graphql.adapter

import app.graphql.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserDataAdapter : Adapter<GetTeamMemberQuery.Data> {
    private val RESPONSE_NAMES = listOf("app_user")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTeamMemberQuery.Data {

        var appUser: GetTeamMemberQuery.App_user? = null

        // Fields are read until selectName returns anything other than 0, which also covers the
        // end of the object. If app_user never appears, appUser stays null and reading does not
        // fail.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> appUser = AppUserLinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetTeamMemberQuery.Data(appUser)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTeamMemberQuery.Data
    ) {
        writer.name("app_user")
        AppUserLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.app_user)
    }

    const val VERSION = 8
}
