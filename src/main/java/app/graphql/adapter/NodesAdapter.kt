/*
 * Converts the ChatContexts object of GetChatContextsQuery, which carries an optional list of
 * optional nodes, between JSON and Kotlin. Each element goes to NodeAdapter through obj(). Both
 * methods build the same wrapper chain: a nullable element, then a list, then a nullable list.
 */
package app.graphql.adapter

import app.graphql.GetChatContextsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodesAdapter : Adapter<GetChatContextsQuery.ChatContexts> {
    private val RESPONSE_NAMES = listOf("nodes")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChatContextsQuery.ChatContexts {
        var nodes: List<GetChatContextsQuery.Node?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read from the inside out, the chain accepts a JSON null for the whole list and a
                // JSON null for any single node, which gives List<Node?>?. An empty JSON array
                // gives an empty list, not null.
                0 -> nodes = NodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)

                else -> {
                    break@loop
                }
            }
        }
        return GetChatContextsQuery.ChatContexts(
            nodes = nodes
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChatContextsQuery.ChatContexts
    ) {
        writer.name("nodes")
        NodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    const val VERSION = 8
}
