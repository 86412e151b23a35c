/*
 * Describes a GraphQL query that fetches the dynamic letter artifacts for one loan, identified by
 * a required loanGuid. Apollo's runtime writes the variable through serializeVariables and decodes
 * the reply into Data. Data holds a possibly null list of DynamicLetterArtifact, each optionally
 * linked to a DynamicLetter known only by its guid.
 */
package app.graphql

import app.graphql.adapter.DynamicLettersForLoanQuery_ResponseAdapter
import app.graphql.adapter.DynamicLettersForLoanQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

data class DynamicLettersForLoanQuery(
  val loanGuid: String,
) : Query<DynamicLettersForLoanQuery.Data> {
  override fun id(): String = "7631a8f5b7f9d60f9c22d9caff81309c2be2e970a3a43ee2e348cd91f0378688"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "dynamicLettersForLoan"

  override fun adapter(): Adapter<Data> = DynamicLettersForLoanQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DynamicLettersForLoanQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = QueryDocument

  /**
   * The list itself is nullable, so callers must treat a null reply apart from an empty one.
   */
  data class Data(
    val dynamicLetterArtifacts: List<DynamicLetterArtifact>?,
  ) : Query.Data

  /**
   * createdAt and updatedAt are java.util.Date, which JSON has no type for, so reading them relies
   * on a converter supplied through the CustomScalarAdapters that Apollo passes to the response
   * adapter; letterAmount stays a String.
   */
  data class DynamicLetterArtifact(
    val guid: String,
    val createdAt: Date?,
    val updatedAt: Date?,
    val letterName: String?,
    val letterAmount: String?,
    val imageUrl: String?,
    val borrowerFullName: String?,
    val dynamicLetter: DynamicLetter?,
  )

  data class DynamicLetter(
    val guid: String,
  )

  companion object {
    val QueryDocument: String
      get() = "query dynamicLettersForLoan(\$loanGuid: ID!) { dynamicLetterArtifacts(loanGuid: \$loanGuid) { guid createdAt updatedAt letterName letterAmount imageUrl borrowerFullName dynamicLetter { guid } } }"
  }
}
