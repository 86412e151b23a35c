package app.graphql

import com.apollographql.apollo3.api.Query
import org.json.JSONObject

/**
 * The answer to a page of loan-officer groups (GroupPageMapper reads it): the page's groups with
 * their total and cursor, each group node in the JSON form the loan-officer contact parser reads.
 */
object LoanPropertyAdapter {

    data class GroupsData(
        val groups: Groups?
    ) : Query.Data

    data class Groups(
        val totalCount: Int?,
        val pageInfo: PageInfo?,
        val nodes: List<JSONObject>?
    )

    data class PageInfo(
        val hasNextPage: Boolean?,
        val endCursor: String?
    )
}
