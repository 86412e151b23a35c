/*
 * Describes a GraphQL query, with no variables, that fetches the state and timestamps of the most
 * recent sync request, for Apollo to send and parse. Apollo takes the request text from document()
 * or the fixed id(), writes no variables, and passes the JSON reply through the response adapter
 * into Data. The nested object carries __typename plus the fragment fields state, createdAt and
 * updatedAt.
 */
package app.graphql

import app.dashboard.fragment.HermesSyncFragment
import app.graphql.adapter.HermesSyncStatusQueryResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class HermesSyncStatusQuery : Query<HermesSyncStatusQuery.Data> {
    override fun document(): String = DOCUMENT

    override fun adapter(): Adapter<Data> = HermesSyncStatusQueryResponseAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // This query has no variables to write.
    }

    override fun id(): String =
        "8a0cbfe5ce68f80b930e9c0186e6258f87f80d77475fd66c17e7e25a82859ce3"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "hermesSyncStatus"

    /**
     * The query holds no state, so any two instances compare equal, and hashCode uses the class so
     * that it agrees with equals.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other::class.java == HermesSyncStatusQuery::class.java

    override fun hashCode(): Int = HermesSyncStatusQuery::class.hashCode()

    /**
     * Null when the server returns no sync request for this field.
     */
    data class Data(
        val hermesSyncRequestQuery: HermesSyncRequestQuery?,
    ) : Query.Data

    data class HermesSyncRequestQuery(
        val __typename: String,
        // @fragment
        val hermesSyncFragment: HermesSyncFragment,
    )

    companion object {
        val DOCUMENT: String
            get() = "query hermesSyncStatus { hermesSyncRequestQuery(mostRecentRequest: true) { __typename ...HermesSyncFragment } }  fragment HermesSyncFragment on HermesSyncRequest { state createdAt updatedAt }"
    }
}
