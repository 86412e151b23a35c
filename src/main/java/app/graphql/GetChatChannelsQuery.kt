/*
 * Describes a paged, searchable channel-list query to the Apollo runtime. document(), name() and
 * id() identify the operation, the variables adapter writes after, search and pageSize, and the
 * data adapter parses the reply into Data. Results nest as Data, Channels, then each Edge's Node,
 * whose fragment fields are held in a MessageDetail. To fetch the next page, pass
 * pageInfo.endCursor as after while hasNextPage is true.
 */
package app.graphql

import app.dashboard.fragment.MessageDetail
import app.graphql.adapter.GetChatChannelsQueryDataAdapter
import app.graphql.adapter.GetChatChannelsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * All three variables default to Absent, so a bare GetChatChannelsQuery() supplies none and
 * pageSize falls back to the document's default of 30.
 */
data class GetChatChannelsQuery(
    val after: Optional<String?> = Optional.Absent,
    val search: Optional<String?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent,
) : Query<GetChatChannelsQuery.Data> {
    override fun document(): String = ChatChannelsDocument.getDocument()

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "getChatChannels"

    override fun id(): String = "a96402a83ca757e11ab5e98267a2a149448666a4021056c6c920bd86e0fdbd94"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = GetChatChannelsQueryVariablesAdapter
        .serializeVariables(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = GetChatChannelsQueryDataAdapter.obj(false)

    data class Data(
        val channels: Channels?,
    ) : Query.Data

    /**
     * Both the edges list and each edge in it may be null, so callers must filter before reading
     * nodes.
     */
    data class Channels(
        val pageInfo: PageInfo,
        val edges: List<Edge?>?,
    )

    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
    )

    data class Edge(
        val node: Node?,
    )

    data class Node(
        val __typename: String,
        val chatChannelFragment: MessageDetail,
    )

    companion object ChatChannelsDocument {
        /**
         * The fragment definition must stay in this same string because the query spreads
         * ChatChannelFragment.
         */
        fun getDocument(): String = "query getChatChannels(\$after: String, \$search: String, \$pageSize: Int = 30 ) { channels(first: \$pageSize, after: \$after, search: \$search) { pageInfo { endCursor hasNextPage } edges { node { __typename ...ChatChannelFragment } } } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
    }
}
