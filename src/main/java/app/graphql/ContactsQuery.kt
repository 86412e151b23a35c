package app.graphql

import app.graphql.adapter.ContactsQuery_ResponseAdapter
import app.graphql.adapter.ContactsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The contacts of one owner (a partner or a servicer profile) of one contact type ("prospect" or
 * "app_user"), as the contact list reads them edge by edge.
 */
data class ContactsQuery(
    val ownerGuid: String,
    val ownerType: String,
    val contactType: String,
) : Query<ContactsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ContactsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ContactsQuery_ResponseAdapter.obj()

    data class Data(val contacts: Contacts?) : Query.Data

    /**
     * A null edges list is distinct from an empty one.
     */
    data class Contacts(val edges: List<Edge?>?)

    data class Edge(val node: Node?)

    data class Node(
        val id: String,
        val guid: String,
        val firstName: String?,
        val lastName: String?,
        val fullName: String?,
        val email: String?,
        val unformattedPhone: String?,
        val profileImgUrl: String?,
        val createdAt: String?,
    )

    companion object {
        const val OPERATION_NAME: String = "contacts"

        val OPERATION_DOCUMENT: String
            get() = "query contacts(\$ownerGuid: ID!, \$ownerType: String!, \$contactType: String!) { contacts(owner_guid: \$ownerGuid, owner_type: \$ownerType, contact_type: \$contactType) { edges { node { id guid first_name last_name full_name email unformatted_phone profile_img_url created_at } } } }"

        /** SHA-256 of OPERATION_DOCUMENT, as Apollo computes operation ids. */
        const val OPERATION_ID: String = "394ec069f3eab5538fe29a3ea44400554e4a122d396ca75245d8221a66983306"
    }
}
