/*
 * Holds one page of an appraisal's history events together with the cursor and has-more flag for
 * fetching the next page. It can be built from a JSON object, a GraphQL fragment payload or an
 * Apollo query response, and each route maps every event through the matching
 * AppraisalHistoryEvent converter. The histories list is a var and each event's read flag is
 * mutable, and equality, hashing and countUnread all read that live state.
 */
package app.loan

import app.dashboard.fragment.CompleteActivityDetailsFragment
import app.graphql.AppraisalHistoriesQuery
import app.ui.util.optBooleanValue
import app.ui.util.optMappedList
import app.ui.util.optStringOrDefault
import app.ui.util.optStringValue
import com.apollographql.apollo3.api.ApolloResponse
import org.json.JSONObject

class Appraisal(
    val appraisalGuid: String,
    val cursor: String,
    val hasNextPage: Boolean,
    var appraisalHistories: List<AppraisalHistoryEvent>,
) {
    /**
     * Counts events whose servicerRead is false, so for read flags true, false, false it returns
     * 2; flipping an event's flag later changes the count.
     */
    fun countUnread() = appraisalHistories.count { !it.servicerRead }

    companion object {
        /**
         * Returns the same PARSER lambda, so both names parse identically.
         */
        val parser: (JSONObject) -> Appraisal
            get() = PARSER

        /**
         * Cursor and has_next_page are read with explicit fallbacks of an empty string and false,
         * while the guid is given none.
         */
        val PARSER: (JSONObject) -> Appraisal = { json ->
            Appraisal(
                json.optStringValue("appraisal_guid"),
                json.optStringOrDefault("cursor", ""),
                json.optBooleanValue("has_next_page", false),
                json.optMappedList("appraisal_histories", AppraisalHistoryEvent.PARSER),
            )
        }

        /**
         * A null appraisal or pageInfo gives cursor "" and hasNextPage false, and null edges give
         * an empty list. A null edge inside the list still becomes an event with all-default
         * fields, so the event count always equals the edge count. The guid is copied without a
         * fallback.
         */
        val GQL_MAPPER: (CompleteActivityDetailsFragment.AppraisalPayload) -> Appraisal =
            { payload ->
                val appraisalGuid = payload.guid
                val cursor = payload.appraisal?.pageInfo?.endCursor ?: ""
                val hasNextPage = payload.appraisal?.pageInfo?.hasNextPage ?: false
                val events = payload.appraisal?.edges?.map { edge ->
                    AppraisalHistoryEvent.GQL_MAPPER(edge?.node)
                } ?: emptyList()

                Appraisal(appraisalGuid, cursor, hasNextPage, events)
            }

        /**
         * Unlike GQL_MAPPER, the guid also falls back to "", so a response with null data maps to
         * an empty Appraisal rather than throwing.
         */
        val V2_MAPPER: (ApolloResponse<AppraisalHistoriesQuery.Data>) -> Appraisal = { response ->
            val data = response.data
            val appraisal = data?.appraisal
            val appraisalGuid = appraisal?.guid ?: ""
            val cursor = appraisal?.appraisal_histories?.pageInfo?.endCursor ?: ""
            val hasNextPage = appraisal?.appraisal_histories?.pageInfo?.hasNextPage ?: false
            val events = appraisal?.appraisal_histories?.edges?.map { edge ->
                AppraisalHistoryEvent.V2_MAPPER(edge?.node)
            } ?: emptyList()

            Appraisal(appraisalGuid, cursor, hasNextPage, events)
        }

        /** The mapping of an appraisal history page, [V2_MAPPER]. */
        fun mapper(): (ApolloResponse<AppraisalHistoriesQuery.Data>) -> Appraisal = V2_MAPPER
    }

    override fun toString(): String {
        return "Appraisal(appraisalGuid=$appraisalGuid, cursor=$cursor," +
                " hasNextPage=$hasNextPage, appraisalHistories=$appraisalHistories)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Appraisal) return false
        if (appraisalGuid != other.appraisalGuid) return false
        if (cursor != other.cursor) return false
        if (hasNextPage != other.hasNextPage) return false
        if (appraisalHistories != other.appraisalHistories) return false
        return true
    }

    /**
     * Built from the same four fields equals compares. Because appraisalHistories is a var,
     * replacing it changes the hash of an instance already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = appraisalGuid.hashCode()
        result = 31 * result + cursor.hashCode()
        result = 31 * result + (if (hasNextPage) 1 else 0)
        result = 31 * result + appraisalHistories.hashCode()
        return result
    }

    /**
     * Uses the same keys PARSER reads and converts each event through its own toMap.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "appraisal_guid" to appraisalGuid,
        "cursor" to cursor,
        "has_next_page" to hasNextPage,
        "appraisal_histories" to appraisalHistories.map { it.toMap() }
    )
}
