/*
 * Describes a GraphQL query that looks up app users by a search string and reads id, phone, email,
 * last name and name for each match. The document hard-codes first: 4 and the list of
 * search_fields, so search is the only input that varies between instances. Parsing runs through
 * the data adapter into ShareFlowSearchData, then AppUsers, then AppUserNode.
 */
package app.graphql

import app.graphql.adapter.ShareFlowSearchAppUsersQueryDataAdapter
import app.graphql.adapter.ShareFlowSearchAppUsersQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * search is Optional, so a query can leave the variable out entirely or send an explicit null,
 * matching the nullable String declared in the document.
 */
data class ShareFlowSearchAppUsersQuery(
    val search: Optional<String?>
) : Query<ShareFlowSearchAppUsersQuery.ShareFlowSearchData> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        ShareFlowSearchAppUsersQueryVariablesAdapter.serialize(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<ShareFlowSearchData> = ShareFlowSearchAppUsersQueryDataAdapter.obj()

    override fun document(): String = OperationText.document()

    override fun id(): String = "d004c660e4296a1fd727b428acf91fb2d5aba29c258c62731d6570e6cc7c05c3"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "shareFlowSearchAppUsers"

    /**
     * Only id is non-null; every contact field may be null and must be checked.
     */
    data class AppUserNode(
        val id: String,
        val unformattedPhone: String?,
        val email: String?,
        val lastName: String?,
        val name: String?
    ) {
        override fun toString(): String =
                "Node(id=$id, unformatted_phone=$unformattedPhone, email=$email, lastName=$lastName, name=$name)"
    }

    /**
     * Both the nodes list and its entries are nullable, so callers must check each before reading
     * a user.
     */
    data class AppUsers(
        val nodes: List<AppUserNode?>?
    ) {
        override fun toString(): String = "App_users(nodes=$nodes)"
    }

    data class ShareFlowSearchData(
        val appUsers: AppUsers?
    ) : Query.Data {
        override fun toString(): String = "Data(app_users=$appUsers)"
    }

    companion object OperationText {
        fun document() =
                "query shareFlowSearchAppUsers(${'$'}search: String) { app_users(search: ${'$'}search, first: 4, search_fields: [\"email\",\"name\",\"last_name\",\"name last_name\",\"unformatted_phone\"]) { nodes { id unformatted_phone email lastName name } } }"
    }
}
