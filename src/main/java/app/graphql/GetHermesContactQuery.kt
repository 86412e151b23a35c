/*
 * Defines the GraphQL query that fetches one contact by its guid, together with its connection
 * details, through HermesContactFragment. The runtime reads the document and name from the
 * companion and takes the id from the literal in id(). It writes contactGuid through the variables
 * adapter and parses the reply into Data.
 */
package app.graphql

import app.dashboard.fragment.HermesContactFragment
import app.graphql.adapter.GetHermesContactQuery_ResponseAdapter
import app.graphql.adapter.GetHermesContactQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * contactGuid is a plain String rather than an Optional because the document declares it String!,
 * so it must always be sent.
 */
data class GetHermesContactQuery(
    val contactGuid: String,
) : Query<GetHermesContactQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    override fun id(): String =
        "b97101c68afc1bfa884e82452420cdc88ca61202062d97f05ca18051580f0287"

    override fun adapter(): Adapter<Data> = GetHermesContactQuery_ResponseAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        GetHermesContactQuery_VariablesAdapter.toJson(
            writer, customScalarAdapters, this
        )
    }

    /**
     * hermesContactQuery may be null; when it is present, its fragment holds the contact fields.
     */
    data class Data(
        val hermesContactQuery: HermesContactQuery?,
    ) : Query.Data

    data class HermesContactQuery(
        val __typename: String,
        val hermesContactFragment: HermesContactFragment,
    )

    companion object {
        const val OPERATION_NAME: String = "getHermesContact"

        /**
         * The fragment definition has to sit in the same document because the query spreads it,
         * and the field list here decides what HermesContactFragment can hold.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getHermesContact(${'$'}contactGuid: String!) { hermesContactQuery(contactGuid: ${'$'}contactGuid) { __typename ...HermesContactFragment } }  " +
                "fragment HermesContactFragment on HermesContact { guid cellPhone createdAt updatedAt lastName homePhone workPhone email firstName connection { createdAt crmContactId snContactGuid crmContactVendor guid snContactType snOwnerGuid snOwnerType updatedAt } }"
    }
}
