/*
 * Describes the getWsUrl query, which asks the server for the connection URL of its websocket
 * server. It takes no variables, so serializeVariables writes nothing, and the data adapter
 * decodes the reply into Data.
 */
package app.graphql

import app.graphql.adapter.GetWsUrlDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetWsUrlQuery : Query<GetWsUrlQuery.Data> {

    /**
     * ws_server is nullable, so callers must handle a reply that has no server entry;
     * connection_url inside it is non-null.
     */
    data class Data(val ws_server: Ws_server?) : Query.Data

    data class Ws_server(val connection_url: String)

    companion object {
        const val QUERY_DOCUMENT = "query getWsUrl { ws_server { connection_url } }"
    }

    override fun id(): String = "4a66d8c6096110d500e70bee80ea62948a22f0edeb99b67df1cf0135c82e2bce"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "getWsUrl"

    override fun document(): String = QUERY_DOCUMENT

    /**
     * The query declares no variables, so this body stays empty.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = GetWsUrlDataAdapter.obj()

    /**
     * With no fields, every GetWsUrlQuery equals every other one, and the class check excludes
     * subclasses.
     */
    override fun equals(other: Any?): Boolean = other != null && other is GetWsUrlQuery && other::class.java == GetWsUrlQuery::class.java

    /**
     * Returns a constant hash taken from the class, which agrees with equals treating all
     * instances alike.
     */
    override fun hashCode(): Int = GetWsUrlQuery::class.hashCode()
}
