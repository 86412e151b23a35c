/*
 * Unwraps the hermesContactsQuery field from a GraphQL response and returns null when the data or
 * that field is null.
 */
package app.contacts2

import app.graphql.GetHermesContactsQuery
import com.apollographql.apollo3.api.ApolloResponse

object ResultExtractor : (ApolloResponse<*>) -> GetHermesContactsQuery.HermesContactsQuery? {
    override fun invoke(it: ApolloResponse<*>): GetHermesContactsQuery.HermesContactsQuery? {
        val response = it.data as GetHermesContactsQuery.Data?
        return response?.hermesContactsQuery
    }
}
