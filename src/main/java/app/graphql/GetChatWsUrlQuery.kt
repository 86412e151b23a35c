/*
 * Describes a GraphQL query with no variables that asks the server for the chat websocket
 * connection URL. The data adapter parses the reply into Data, whose Ws_server may be null but
 * whose connection_url is non-null.
 */
package app.graphql

import app.graphql.adapter.GetChatWsUrlQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

class GetChatWsUrlQuery : Query<GetChatWsUrlQuery.Data> {

    override fun id(): String =
            "265b844f2476fa691dd9a1d30e01fbeb8daee1b45ba31ab652f308b485ee9d0d"

    override fun document(): String =
            document

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String =
            "getChatWsUrl"

    /**
     * Writes nothing because the operation declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> =
            GetChatWsUrlQueryDataAdapter.obj()

    data class Data(
        val ws_server: Ws_server?
    ) : Query.Data

    data class Ws_server(
        val connection_url: String
    )

    /**
     * The class holds no state, so any two instances are equal and share one class-based hash
     * code. This keeps equals and hashCode consistent with each other.
     */
    override fun equals(other: Any?) = other != null && other::class.java == javaClass

    override fun hashCode() = GetChatWsUrlQuery::class.hashCode()

    companion object {
        val document: String
            get() = "query getChatWsUrl { ws_server { connection_url } }"
    }
}
