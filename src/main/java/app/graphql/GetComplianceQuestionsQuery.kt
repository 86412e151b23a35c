/*
 * Describes a GraphQL query that fetches ob_compliance_questions, optionally filtered by a
 * business channel number. The reply is decoded into Data through the generated adapters,
 * following the same pattern as the other operation classes.
 */
package app.graphql

import app.graphql.adapter.GetComplianceQuestionsQueryDataAdapter
import app.graphql.adapter.GetComplianceQuestionsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * businessChannel has no default, so callers must pass either Optional.Absent to leave the
 * argument out or Optional.Present with a value, which may be null.
 */
data class GetComplianceQuestionsQuery(
  val businessChannel: Optional<Int?>
) : Query<GetComplianceQuestionsQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetComplianceQuestionsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetComplianceQuestionsQueryDataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  /**
   * The field has no subselection in the document and arrives as a single nullable String; any
   * structure inside it is left for callers to parse.
   */
  data class Data(
    val ob_compliance_questions: String?
  )
  : Query.Data

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query getComplianceQuestions(\$businessChannel: Int) { " +
          "ob_compliance_questions(business_channel: \$businessChannel) " +
          "}"

    const val OPERATION_ID: String =
        "518c1412864946f58adb22495bcbbcc0ba17c7beb5ea266b1dd734a11fb11e84"

    const val OPERATION_NAME: String = "getComplianceQuestions"
  }
}
