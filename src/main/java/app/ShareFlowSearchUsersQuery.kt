package app

import app.graphql.adapter.ShareFlowSearchUsersQuery_ResponseAdapter
import app.graphql.adapter.ShareFlowSearchUsersQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The share flow's search of the users the app knows (first four matches of [search]), shown
 * beside the matching app users when sharing with a borrower.
 */
data class ShareFlowSearchUsersQuery(
    val search: Optional<String?>,
) : Query<ShareFlowSearchUsersQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ShareFlowSearchUsersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ShareFlowSearchUsersQuery_ResponseAdapter.obj()

    data class Data(val users: Users?) : Query.Data

    /** A null nodes list is distinct from an empty one. */
    data class Users(val nodes: List<Node?>?)

    data class Node(
        val id: String,
        val guid: String,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val unformattedPhone: String?,
        val profileImgUrl: String?,
    )

    companion object {
        const val OPERATION_NAME: String = "shareFlowSearchUsers"

        val OPERATION_DOCUMENT: String
            get() = "query shareFlowSearchUsers(\$search: String) { users(search: \$search, first: 4) { nodes { id guid first_name last_name email unformatted_phone profile_img_url } } }"

        /** SHA-256 of OPERATION_DOCUMENT, as Apollo computes operation ids. */
        const val OPERATION_ID: String = "11519fcaf1e87d1ad1c916f16a84235fba54ad8f7517895c4ee2d7e208c257a7"
    }
}
