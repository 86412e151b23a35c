package app.graphql.adapter

import app.graphql.GetComplianceQuestionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the response data of GetComplianceQuestionsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetComplianceQuestionsQueryDataAdapter : Adapter<GetComplianceQuestionsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("ob_compliance_questions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetComplianceQuestionsQuery.Data {
    var _ob_compliance_questions: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _ob_compliance_questions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetComplianceQuestionsQuery.Data(
      ob_compliance_questions = _ob_compliance_questions
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetComplianceQuestionsQuery.Data) {
    writer.name("ob_compliance_questions")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ob_compliance_questions)
  }
}
