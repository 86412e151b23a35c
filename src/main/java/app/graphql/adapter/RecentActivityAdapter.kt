package app.graphql.adapter

import app.graphql.GetRecentActivityQuery
import java.util.Date
import lending.Iso8601DateTimeTypes

object RecentActivityAdapter : Adapter<GetRecentActivityQuery.RecentActivity> {

    /**
     * Keys map to branches by position, 0 to 4. "recent_activity" holds a date rather than an
     * object, and "app_user" maps to appUser.
     */
    private val RESPONSE_NAMES = listOf("id", "guid", "recent_activity", "prospect", "app_user")

    override fun read(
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
                0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> guid = Adapters.StringAdapter.read(reader, customScalarAdapters)
                // The date may be null. Decoding uses the adapter that customScalarAdapters
                // returns for dateTimeType.
                2 -> recentActivity = Adapters.nullable(customScalarAdapters.adapterFor<Date>(Iso8601DateTimeTypes.lookup.dateTimeType))
                    .read(reader, customScalarAdapters)

                3 -> prospect = Adapters.nullable(Adapters.obj(ProspectRefAdapter)).read(reader, customScalarAdapters)
                4 -> appUser = Adapters.nullable(Adapters.obj(AppUserAdapter2)).read(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // id and guid are required and forced with !!, so a missing key throws
        // NullPointerException. recentActivity, prospect and appUser stay null when absent.
        return GetRecentActivityQuery.RecentActivity(
            id = id!!,
            guid = guid!!,
            recentActivity = recentActivity,
            prospect = prospect,
            appUser = appUser
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRecentActivityQuery.RecentActivity
    ) {
        // Keys are spelled exactly as in RESPONSE_NAMES, so the written fields read back into the
        // same values.
        writer.name("id")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
        writer.name("guid")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.guid)
        writer.name("recent_activity")
        Adapters.nullable(customScalarAdapters.adapterFor<Date>(Iso8601DateTimeTypes.lookup.dateTimeType))
            .write(writer, customScalarAdapters, value.recentActivity)
        writer.name("prospect")
        Adapters.nullable(Adapters.obj(ProspectRefAdapter)).write(writer, customScalarAdapters, value.prospect)
        writer.name("app_user")
        Adapters.nullable(Adapters.obj(AppUserAdapter2)).write(writer, customScalarAdapters, value.appUser)
    }

    const val VERSION = 8
}
