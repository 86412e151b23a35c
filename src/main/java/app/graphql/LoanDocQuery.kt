/*
 * Describes the loanDoc GraphQL query for Apollo. LoanDocQueryVariablesAdapter serializes the guid
 * variable, and queryText is the document that is sent. LoanDocQueryResponseAdapter parses the
 * reply into Data, whose document holds the LoanDocFragment fields under loanDocFragment.
 */
package app.graphql

import app.graphql.adapter.LoanDocQueryResponseAdapter
import app.graphql.adapter.LoanDocQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.dashboard.fragment.DocumentRow

/**
 * Optional<String?> separates leaving guid out (Absent) from sending it as an explicit null, and
 * both are allowed because $guid is a nullable ID.
 */
data class LoanDocQuery(val guid: Optional<String?>) : Query<LoanDocQuery.Data> {
  data class Data(
    val document: Document?
  ) : Query.Data

  data class Document(
    val __typename: String,
    val loanDocFragment: DocumentRow
  )

  companion object {
    fun queryText(): String = "query loanDoc(\$guid: ID) { document(guid: \$guid) { __typename ...LoanDocFragment } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }"
  }

  override fun id(): String =
      "f2a134be984578e337c7517fc7be1fd6f96b77bd60db654fe37683f6754a30ff"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "loanDoc"

  override fun document(): String = queryText()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = LoanDocQueryVariablesAdapter.writeValue(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = LoanDocQueryResponseAdapter.obj()
}
