package api

import com.apollographql.apollo3.api.ApolloResponse

/**
 * A GraphQL response whose data is read by casting it to the query's own Data type.
 */
typealias ApiResponse = ApolloResponse<*>
