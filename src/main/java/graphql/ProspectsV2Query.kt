/*
 * Describes the prospectsV2 GraphQL query for Apollo: three optional search and paging variables,
 * the operation text and id, and the Kotlin shape of its reply. Apollo calls serializeVariables to
 * write the variables through ProspectsV2Query_VariablesAdapter. It reads a reply through
 * adapter(), which builds Data, then Prospects, a list of Edge, and each Node. Every level above
 * Node is nullable, so callers must check Data.prospects, the edges list, each edge and its node
 * in turn.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import graphql.adapter.ProspectsV2Query_ResponseAdapter
import graphql.adapter.ProspectsV2Query_VariablesAdapter

/**
 * The user's prospects, one page at a time.
 */
data class ProspectsV2Query(
    val search: Optional<String?>,
    val first: Optional<Int?>,
    val after: Optional<String?>
) : Query<ProspectsV2Query.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * The root field is named "data" with type Query, and it is built anew on every call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ProspectsV2Query_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the response adapter so it enters and leaves the top-level JSON object around
     * the field reads.
     */
    override fun adapter(): Adapter<Data> = ProspectsV2Query_ResponseAdapter.obj()

    data class Data(val prospects: Prospects?) : Query.Data {
        fun prospects(): Prospects? = prospects
    }

    data class Prospects(
        val edges: List<Edge?>?
    ) {
        fun edges(): List<Edge?>? = edges
    }

    data class Edge(
        val node: Node?
    ) {
        fun node(): Node? = node
    }

    /**
     * id and guid are the only non-null fields, and the response adapter throws when either key is
     * absent from a node.
     */
    data class Node(
        val id: String,
        val guid: String,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val unformattedPhone: String?,
        val createdAt: String?
    ) {
        fun id(): String = id
        fun guid(): String = guid
        fun firstName(): String? = firstName
        fun lastName(): String? = lastName
        fun email(): String? = email
        fun unformattedPhone(): String? = unformattedPhone
        fun createdAt(): String? = createdAt
    }

    companion object {
        const val OPERATION_NAME: String = "prospectsV2"

        /**
         * The selection aliases prospects_v2 as prospects, which is the key the response adapter
         * looks for, so changing the alias also means changing its RESPONSE_NAMES.
         */
        val OPERATION_DOCUMENT: String
            get() = "query prospectsV2(\$search: String, \$first: Int, \$after: String) { prospects: prospects_v2(search: \$search, first: \$first, after: \$after) { edges { node { id guid first_name last_name email unformatted_phone created_at } } } }"

        /** SHA-256 of OPERATION_DOCUMENT, as Apollo computes operation ids. */
        const val OPERATION_ID: String = "09382ef633b18ca8bc77f45be1fbfda66e6098e1f433f8b4df1d4d20c537db80"
    }
}
