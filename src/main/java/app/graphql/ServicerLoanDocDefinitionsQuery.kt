/*
 * Describes the servicerLoanDocDefinitions GraphQL query for Apollo.
 * ServicerLoanDocDefinitionsVariablesAdapter writes the one required servicerProfileGuid.
 * ServicerLoanDocDefinitionsResponseAdapter reads the reply into a nested chain: Data, then
 * Servicer_profile, then EffectiveLoanDocDefinitions, then a list of Node entries that wrap the
 * paginated fragment. Three links in that chain are nullable, so reading any definition needs null
 * checks at servicer_profile, effectiveLoanDocDefinitions and nodes.
 */
package app.graphql

import app.graphql.adapter.ServicerLoanDocDefinitionsResponseAdapter
import app.graphql.adapter.ServicerLoanDocDefinitionsVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.dashboard.fragment.PaginatedServicerLoanDocDefinitionFragment

/**
 * servicerProfileGuid is a plain String because the query declares it as ID!, so it has no
 * Optional wrapper and must always be sent.
 */
data class ServicerLoanDocDefinitionsQuery(val servicerProfileGuid: String) :
    Query<ServicerLoanDocDefinitionsQuery.Data> {
  data class Data(
    val servicer_profile: Servicer_profile?
  ) : Query.Data

  data class Servicer_profile(
    val id: String,
    val guid: String,
    val effectiveLoanDocDefinitions: EffectiveLoanDocDefinitions?
  )

  /**
   * filteredTotal is read from the reply rather than counted from nodes, and as a non-null Int it
   * is present even when nodes is null.
   */
  data class EffectiveLoanDocDefinitions(
    val filteredTotal: Int,
    val nodes: List<Node>?
  )

  data class Node(
    val __typename: String,
    val paginatedServicerLoanDocDefinitionFragment: PaginatedServicerLoanDocDefinitionFragment
  )

  companion object {
    fun queryText(): String = "query servicerLoanDocDefinitions(\$servicerProfileGuid: ID!) { servicer_profile(guid: \$servicerProfileGuid) { id guid effectiveLoanDocDefinitions { filteredTotal nodes { __typename ...paginatedServicerLoanDocDefinitionFragment } } } }  fragment paginatedServicerLoanDocDefinitionFragment on LoanDocDefinition { id name description }"
  }

  override fun id(): String =
      "9572b382f42c32fda201e3d05cdf34f4df26cd5313f4d59f6fb34fd560a4232d"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "servicerLoanDocDefinitions"

  override fun document(): String = queryText()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = ServicerLoanDocDefinitionsVariablesAdapter.writeValue(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ServicerLoanDocDefinitionsResponseAdapter.obj()
}
