package app.mapper2

import app.documents.DocDefinition
import app.graphql.ServicerLoanDocDefinitionsQuery
import h7.g_2

fun g_2<ServicerLoanDocDefinitionsQuery.Data>.toNamedValues(): List<DocDefinition> {
    val nodes = c?.servicerProfile?.effectiveLoanDocDefinitions?.nodes
    val namedValues = mutableListOf<DocDefinition>()
    // Every node adds one entry, and a null node gives a definition with an empty name and
    // docType.
    nodes?.forEach {
        val node = it?.paginatedServicerLoanDocDefinitionFragment
        val name = node?.name ?: ""
        val docType = it?.paginatedServicerLoanDocDefinitionFragment?.docType ?: ""
        val namedValue = DocDefinition(name, docType)
        namedValues.add(namedValue)
    }
    return namedValues
}
