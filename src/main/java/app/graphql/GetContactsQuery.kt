/*
 * Describes the getContacts query, which returns one page of chat contacts that match an optional
 * search text. The three Optional arguments become variables through the variables adapter. The
 * response is decoded into Data, whose chatContacts holds the ChatUserDetails fragment with
 * pageInfo and the contact edges.
 */
package app.graphql

import app.dashboard.fragment.ChatUserDetails
import app.graphql.adapter.GetContactsDataAdapter
import app.graphql.adapter.GetContactsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional lets each variable be left out or sent, even as null, and all three are nullable in the
 * document. To get the next page, pass the previous response's pageInfo.endCursor as after while
 * hasNextPage is true.
 */
data class GetContactsQuery(val search: Optional<String?>, val first: Optional<Int?>, val after: Optional<String?>) : Query<GetContactsQuery.Data> {

    data class Data(val chatContacts: ChatContacts) : Query.Data

    /**
     * chatContacts is non-null in Data, and its __typename names the connection's concrete type.
     */
    data class ChatContacts(val __typename: String, val chatUserDetails: ChatUserDetails)

    companion object {
        const val QUERY_DOCUMENT = "query getContacts(\$search: String, \$first: Int, \$after: String) { chatContacts(search: \$search, first: \$first, after: \$after) { __typename ...ChatUserDetails } }  fragment ChatUserDetails on ChatUserConnection { pageInfo { endCursor hasNextPage } edges { node { name lastName fullName guid profileImageUrl isMe email contactTypeFormatted } } }"
    }

    override fun id(): String = "248ad865ddf1fb87d3c6796a2bfba1b0abd3d3ebf6efc34edd0bd6097c598588"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "getContacts"

    override fun document(): String = QUERY_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes search, first and after into the variables object through the variables adapter.
        GetContactsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = GetContactsDataAdapter.obj()
}
