/*
 * Converts one page of loan apps, TMPaginatedLoanAppsQuery.UserLoanApps, to and from JSON: a
 * required pageInfo object plus an optional list of optional nodes. pageInfo goes through the
 * nested PageInfoAdapter, which reads __typename, rewinds, and hands the same object to
 * PageInfoDetailsAdapter. For that rewind to work, it is given the buffered reader from obj(true).
 * Nodes go through LoanAppNodeAdapter, also buffered, and toJson writes both keys in the same
 * order.
 */
package app.graphql.adapter

import app.dashboard.fragment.PageInfoDetailsAdapter
import app.graphql.TMPaginatedLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PagedNodesAdapter : Adapter<TMPaginatedLoanAppsQuery.UserLoanApps> {

    /**
     * Index 0 is pageInfo and index 1 is nodes.
     */
    private val RESPONSE_NAMES = listOf("pageInfo", "nodes")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TMPaginatedLoanAppsQuery.UserLoanApps {

        var _pageInfo: TMPaginatedLoanAppsQuery.PageInfo? = null
        var _nodes: List<TMPaginatedLoanAppsQuery.Node?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // PageInfoAdapter calls rewind, which relies on the buffered reader that obj(true)
                // provides for this object.
                0 -> _pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> _nodes = LoanAppNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // pageInfo!! throws NullPointerException if the key never appeared, while nodes may stay
        // null.
        return TMPaginatedLoanAppsQuery.UserLoanApps(
            pageInfo = _pageInfo!!,
            nodes = _nodes
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TMPaginatedLoanAppsQuery.UserLoanApps
    ) {
        writer.apply {
            name("pageInfo")
            // The buffering flag mirrors the one used in fromJson.
            PageInfoAdapter.obj(true).toJson(this, customScalarAdapters, value.pageInfo)

            name("nodes")
            LoanAppNodeAdapter.obj(true).nullable().list().nullable().toJson(this, customScalarAdapters, value.nodes)
        }
    }

    /**
     * The page info of TMPaginatedLoanAppsQuery: __typename and the PageInfoDetails fragment, read
     * from the buffered object.
     */
    object PageInfoAdapter : Adapter<TMPaginatedLoanAppsQuery.PageInfo> {
        /**
         * Only __typename is matched here; the rest of the object is read by
         * PageInfoDetailsAdapter after the rewind.
         */
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery.PageInfo {
            var ___typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // When __typename is missing, check throws IllegalStateException with this message
            // before the fragment is read.
            check(___typename != null) {
                "__typename was not found"
            }

            // Moves back to the start of the buffered object, so the fragment adapter reads it
            // from its first field.
            reader.rewind()
            val _pageInfoDetails = PageInfoDetailsAdapter.fromJson(reader, customScalarAdapters)

            // After the check, ___typename is smart-cast to String, so no !! is needed.
            return TMPaginatedLoanAppsQuery.PageInfo(__typename = ___typename, pageInfoDetails = _pageInfoDetails)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery.PageInfo) {
            // The fragment's fields are written flat into the same object right after __typename,
            // matching how fromJson reads both from one object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PageInfoDetailsAdapter.toJson(writer, customScalarAdapters, value.pageInfoDetails)
        }
    }
}
