/*
 * Describes one page request of the contacts query as an Apollo Query. It supplies the operation's
 * name, id and document text, writes the search, first and after variables through
 * ContactsQuery_VariablesAdapter, and reads the response into Data through
 * ContactsQuery_ResponseAdapter. Data nests contacts, edges and nodes, each of them nullable, and
 * each class offers method-style getters beside its properties.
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
import graphql.adapter.ContactsQuery_ResponseAdapter
import graphql.adapter.ContactsQuery_VariablesAdapter

/**
 * The contacts kept in the user's connected CRM, one page at a time; a node that is a Contact
 * carries its phone, email and CRM contact type.
 */
data class ContactsQuery(
    val search: Optional<String?>,
    val first: Optional<Int?>,
    val after: Optional<String?>
) : Query<ContactsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Roots the operation at the Query type, under the field name data.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ContactsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the response adapter so that Data is read and written as a JSON object.
     */
    override fun adapter(): Adapter<Data> = ContactsQuery_ResponseAdapter.obj()

    data class Data(val contacts: Contacts?) : Query.Data {
        fun contacts(): Contacts? = contacts
    }

    data class Contacts(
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
     * id and guid are required and the names may be null; onContact holds the fields of the
     * document's "... on Contact" inline fragment: mobile phone, email and internal contact type.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val guid: String,
        val name: String?,
        val lastName: String?,
        val onContact: OnContact?
    ) {
        fun __typename(): String = __typename
        fun id(): String = id
        fun guid(): String = guid
        fun name(): String? = name
        fun lastName(): String? = lastName
        fun onContact(): OnContact? = onContact
    }

    data class OnContact(
        val mobilePhone: String?,
        val email: String?,
        val internalContactType: String?
    ) {
        fun mobilePhone(): String? = mobilePhone
        fun email(): String? = email
        fun internalContactType(): String? = internalContactType
    }

    companion object {
        /**
         * Matches the name that follows "query" in OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "externalContacts"

        /**
         * The document aliases external_contacts as contacts, the field that Data.contacts holds;
         * renaming the alias changes where the response is read from.
         */
        val OPERATION_DOCUMENT: String
            get() = "query externalContacts(\$search: String, \$first: Int, \$after: String) { contacts: external_contacts(search: \$search, first: \$first, after: \$after) { edges { node { __typename id guid name last_name ... on Contact { mobile_phone email internal_contact_type } } } } }"

        /** SHA-256 of OPERATION_DOCUMENT, as Apollo computes operation ids. */
        const val OPERATION_ID: String = "8780f65011ed5416b1312006f3c8c318c18bac3fb2d463101a16400142589ed1"
    }
}
