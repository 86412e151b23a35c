/*
 * Describes the GraphQL query that lists chat contexts, optionally filtered by search text and
 * capped at pageSize entries. serializeVariables passes the instance to the variables adapter. The
 * response is read through the data adapter into Data, which holds ChatContexts, which holds a
 * list of Node. Each Node carries display text, identifiers, a type and an update time.
 */
package app.graphql

import app.graphql.adapter.GetChatContextsQueryDataAdapter
import app.graphql.adapter.GetChatContextsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

data class GetChatContextsQuery(
    val search: Optional<String?>,
    val pageSize: Optional<Int?>,
) : Query<GetChatContextsQuery.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        GetChatContextsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return GetChatContextsQueryDataAdapter.obj()
    }

    override fun document(): String = queryText
    override fun id(): String = "443d7e4ab1634e42dcca1cc0e089d73939c5bc3ff3c4ad41f42421a256029e01"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "getChatContexts"

    companion object {
        /**
         * The document gives $pageSize a default of 20 and maps it to the server's first argument.
         * Per GraphQL rules, that default applies only when the variable is not supplied. An
         * explicit null is passed on as null.
         */
        val queryText: String
            get() = "query getChatContexts(${'$'}search: String, ${'$'}pageSize: Int = 20 ) { chatContexts(search: ${'$'}search, first: ${'$'}pageSize) { nodes { displayName description contextGuid contextType updatedAt appUserGuid } } }"
    }

    data class Data(
        val chatContexts: ChatContexts?,
    ) : Query.Data

    /**
     * Both the list and each of its elements may be null, so callers must handle nulls at both
     * levels.
     */
    data class ChatContexts(
        val nodes: List<app.graphql.GetChatContextsQuery.Node?>?,
    )

    /**
     * appUserGuid is the only non-nullable field; all the others, including updatedAt, may be
     * null.
     */
    data class Node(
        val displayName: String?,
        val description: String?,
        val contextGuid: String?,
        val contextType: String?,
        val updatedAt: Date?,
        val appUserGuid: String,
    )
}
