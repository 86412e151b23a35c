/*
 * Describes a paged GraphQL read of one appraisal, looked up by guid, together with up to 15 of
 * its history entries after the given cursor. Apollo calls serializeVariables to write guid and
 * cursor, sends the document, and parses the reply into the nested Data classes, from appraisal
 * down to each history Node. The returned pageInfo reports whether more entries exist and gives
 * the endCursor where a following page would start.
 */
package app.graphql

import app.graphql.adapter.AppraisalHistoriesRootSelections
import app.graphql.adapter.AppraisalHistoriesSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

data class AppraisalHistoriesQuery(val guid: String, val cursor: String) : Query<AppraisalHistoriesQuery.Data> {

    companion object {

        /**
         * The dollar signs are escaped so Kotlin keeps them as GraphQL variables. The page size is
         * fixed at 15. Because $cursor is declared String!, every request, including the first
         * page, must pass a non-null cursor.
         */
        fun document(): String = "query appraisalHistories(\$guid: ID!, \$cursor: String!) { appraisal(guid: \$guid) { guid appraisal_histories(first: 15, after: \$cursor) { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } }"
    }

    override fun id() = "f1e41575f7810a3047c4fb6ce286545ee6313885c734079c47866372370c113d"

    // Operation document text
    override fun document() = Companion.document()

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name() = "appraisalHistories"

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AppraisalHistoriesSerializer.writeValue(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = AppraisalHistoriesRootSelections.obj()

    data class Data(val appraisal: Appraisal?) : Query.Data

    data class Appraisal(val guid: String, val appraisal_histories: Appraisal_histories?)

    /**
     * Both the edge list and each edge in it may be null, so readers have to skip missing entries.
     */
    data class Appraisal_histories(val pageInfo: PageInfo, val edges: List<Edge?>?)

    data class Edge(val node: Node?)

    data class Node(val appraisal_history_guid: String, val servicer_read: Boolean, val event_ts: Date?, val status: String?, val status_description: String?, val viewable: Boolean?, val image_url: String?)

    data class PageInfo(val hasNextPage: Boolean, val endCursor: String?)
}
