/*
 * Reads and writes the RecentActivity object of GetRecentActivityQuery: a required id and guid, an
 * optional recent_activity date, and optional prospect and app_user objects. fromJson routes each
 * field by its index in RESPONSE_NAMES and then builds the result. The date goes to the Date
 * adapter for Iso8601DateTimeTypes.getDateTimeType(), the prospect to ProspectRefAdapter and the
 * user to AppUserAdapter2. toJson writes the same five keys in the same order.
 */
package app.graphql.adapter

import app.graphql.GetRecentActivityQuery
import java.util.Date
import lending.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecentActivityAdapter : Adapter<GetRecentActivityQuery.RecentActivity> {

    /**
     * The JSON keys are snake_case while the constructor uses recentActivity and appUser. Fields
     * are matched by index; for example, "app_user" at 4 fills appUser.
     */
    private val RESPONSE_NAMES = listOf("id", "guid", "recent_activity", "prospect", "app_user")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetRecentActivityQuery.RecentActivity {
        var id: String? = null
        var guid: String? = null
        var recentActivity: Date? = null
        var prospect: GetRecentActivityQuery.Prospect? = null
        var appUser: GetRecentActivityQuery.AppUser? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null date becomes null through nullable() instead of reaching the Date
                // adapter.
                2 -> recentActivity = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable()
                    .fromJson(reader, customScalarAdapters)

                3 -> prospect = ProspectRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> appUser = AppUserAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Fails with a NullPointerException if id or guid never appeared; the three optional
        // values may be null.
        return GetRecentActivityQuery.RecentActivity(
            id = id!!,
            guid = guid!!,
            recentActivity = recentActivity,
            prospect = prospect,
            appUser = appUser
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRecentActivityQuery.RecentActivity
    ) {
        // These key names must match RESPONSE_NAMES so that fromJson can read the output back.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("recent_activity")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable()
            .toJson(writer, customScalarAdapters, value.recentActivity)
        writer.name("prospect")
        ProspectRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.prospect)
        writer.name("app_user")
        AppUserAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
    }

    const val VERSION = 8
}
