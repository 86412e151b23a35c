/*
 * Converts ShareFlowSearchAppUsersQuery.AppUsers, whose only field is an optional list of optional
 * user nodes, to and from JSON. Both directions build the same chain around AppUserNodeAdapter
 * without buffering.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * [Adapter] for [ShareFlowSearchAppUsersQuery.AppUsers].
 *
 * Reads the nullable `nodes` list, whose nullable elements are read by [AppUserNodeAdapter].
 */
object NodeListAdapter : Adapter<ShareFlowSearchAppUsersQuery.AppUsers> {

    private val RESPONSE_NAMES = listOf("nodes")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ShareFlowSearchAppUsersQuery.AppUsers {
        // Stays null when nodes is absent; a JSON null also gives null.
        var nodes: List<ShareFlowSearchAppUsersQuery.AppUserNode?>? = null

        // Loop for key-value matching.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // For example, [{...}, null, {...}] gives three entries with a null in the
                    // middle, and an empty array gives an empty list.
                    val adapter = AppUserNodeAdapter.obj().nullable().list().nullable()
                    nodes = adapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // There is no !! here because nodes is optional, so a response without the key still
        // parses.
        return ShareFlowSearchAppUsersQuery.AppUsers(nodes = nodes)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowSearchAppUsersQuery.AppUsers,
    ) {
        writer.apply {
            name("nodes")
            // This chain must match the one in fromJson; a null value.nodes is written as an
            // explicit null.
            val adapter = AppUserNodeAdapter.obj().nullable().list().nullable()
            adapter.toJson(this, customScalarAdapters, value.nodes)
        }
    }
}
