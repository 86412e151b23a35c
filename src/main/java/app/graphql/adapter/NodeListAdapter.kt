package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * [Adapter] for [ShareFlowSearchAppUsersQuery.AppUsers].
 *
 * Reads the nullable `nodes` list, whose nullable elements are read by [AppUserNodeAdapter].
 */
object NodeListAdapter : Adapter<ShareFlowSearchAppUsersQuery.AppUsers> {

    /**
     * Single entry: index 0 in fromJson is "nodes".
     */
    private val RESPONSE_NAMES = listOf("nodes")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ShareFlowSearchAppUsersQuery.AppUsers {
        var nodes: List<ShareFlowSearchAppUsersQuery.Node?>? = null

        // Loop for key-value matching.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // No buffered flag, so AppUserNodeAdapter reads straight from the stream.
                    // "nodes": null gives null, and "nodes": [null, {...}] gives a two-item list
                    // whose first item is null.
                    val adapter = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(AppUserNodeAdapter))))
                    nodes = adapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // An absent "nodes" also ends up null.
        return ShareFlowSearchAppUsersQuery.AppUsers(nodes = nodes)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowSearchAppUsersQuery.AppUsers,
    ) {
        writer.apply {
            name("nodes")
            val adapter = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(AppUserNodeAdapter))))
            adapter.toJson(this, customScalarAdapters, value.nodes)
        }
    }
}
