/*
 * Converts the servicer's effective loan document definitions from a GraphQL response into
 * DocDefinition name and description pairs, keeping node order.
 */
package app.mapper2

import app.documents.DocDefinition
import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Null nodes or fragments are not skipped: each one adds an entry with empty name and type.
 * Missing data gives an empty list.
 */
fun ApolloResponse<ServicerLoanDocDefinitionsQuery.Data>.toNamedValues(): List<DocDefinition> {
    val nodes = data?.servicer_profile?.effectiveLoanDocDefinitions?.nodes
    val namedValues = mutableListOf<DocDefinition>()
    nodes?.forEach {
        val node = it?.paginatedServicerLoanDocDefinitionFragment
        val name = node?.name ?: ""
        val docType = it?.paginatedServicerLoanDocDefinitionFragment?.description ?: ""
        val namedValue = DocDefinition(name, docType)
        namedValues.add(namedValue)
    }
    return namedValues
}

object NamedValueMapper {
    fun toNamedValues(response: ApolloResponse<ServicerLoanDocDefinitionsQuery.Data>): List<DocDefinition> = response.toNamedValues()
}
