/*
 * Searches chat members through Apollo GraphQL, one page at a time. The search text, page size and
 * cursor are written out by MemberSearchQuery_VariablesAdapter, and the reply is read by
 * MemberSearchQuery_ResponseAdapter into Data, whose chatMembers carries the ChatDetails fragment
 * of page info and member edges.
 */
package graphql

import fragment.ChatDetails
import graphql.adapter.MemberSearchQuery_ResponseAdapter
import graphql.adapter.MemberSearchQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each variable is an Optional, so callers can leave one out; InputValue.fromNullable turns a null
 * into an absent value.
 */
data class MemberSearchQuery(val search: Optional<String?>, val first: Optional<Int?>, val after: Optional<String?>) : Query<MemberSearchQuery.Data> {

    /**
     * chatMembers is non-null, so a response without it fails to parse instead of producing null.
     */
    data class Data(val chatMembers: ChatMembers) : Query.Data

    data class ChatMembers(val __typename: String, val chatDetails: ChatDetails)

    companion object {
        /**
         * The ChatDetails fragment is sent inside the same document, so pageInfo.endCursor from
         * one page can be passed back as after for the next.
         */
        const val QUERY_DOCUMENT = "query memberSearch(\$search: String, \$first: Int, \$after: String) { chatMembers(search: \$search, first: \$first, after: \$after) { __typename ...ChatDetails } }  fragment ChatDetails on ChatUserConnection { pageInfo { endCursor hasNextPage } edges { node { name lastName fullName guid profileImageUrl isMe email contactTypeFormatted } } }"
    }

    override fun id(): String = "24b9c64f48de11f0b574b8b53c4a6bd191823c600ffb1b6095b99482edea5be9"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "memberSearch"

    override fun document(): String = QUERY_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        MemberSearchQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the response adapter so it reads Data as a JSON object.
     */
    override fun adapter(): Adapter<Data> = MemberSearchQuery_ResponseAdapter.obj()
}
