/*
 * Describes the ausFindings GraphQL query for Apollo. The constructor holds its three variables,
 * and queryText supplies the document sent to the server. AusFindingsVariablesAdapter writes the
 * variables into JSON, and AusFindingsResponseAdapter turns the reply into Data. The reply is a
 * non-null list, and each entry carries the AusFindingLite fragment fields.
 */
package app.graphql

import app.graphql.adapter.AusFindingsResponseAdapter
import app.graphql.adapter.AusFindingsVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.dashboard.fragment.Address
import lending.AusProvider

/**
 * loanAppGuid and loanGuid map to nullable ID variables, so either can be left Absent. provider
 * maps to ProviderEnum!, which is why it is a plain non-null value.
 */
data class AusFindingsQuery(
  val loanAppGuid: Optional<String>,
  val loanGuid: Optional<String>,
  val provider: AusProvider
) : Query<AusFindingsQuery.Data> {
  data class Data(
    val getListQuery: List<GetListQuery>
  ) : Query.Data

  /**
   * Each list entry keeps __typename beside the fragment data held in ausFindingLite.
   */
  data class GetListQuery(
    val __typename: String,
    val ausFindingLite: Address
  )

  companion object {
    fun queryText(): String = "query ausFindings(\$loanAppGuid: ID, \$loanGuid: ID, \$provider: ProviderEnum!) { getListQuery(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: \$provider) { __typename ...AusFindingLite } }  fragment AusFindingLite on AusFindingRecord { guid riskAssessment loanType submissionAt }"
  }

  override fun id(): String =
      "fb8861a1a80c63c15e5ba5626b13b31b7e6ef66dda5261a7f724c15680092cc1"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "ausFindings"

  override fun document(): String = queryText()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = AusFindingsVariablesAdapter.writeValue(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = AusFindingsResponseAdapter.obj()
}
