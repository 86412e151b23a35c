package app.contacts2

import app.graphql.GetHermesContactsQuery
import h7.g_2

object ResultExtractor : (g_2) -> GetHermesContactsQuery.HermesContactsQueryResult? {
    override fun invoke(it: g_2): GetHermesContactsQuery.HermesContactsQueryResult? {
        // Returns null when the response or its hermesContactsQuery is absent.
        val response = it.c as GetHermesContactsQuery.HermesContactsQuery?
        return response?.hermesContactsQuery
    }
}
