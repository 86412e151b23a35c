/*
 * Serializes the single optional businessChannel integer variable of the compliance questions
 * query.
 */
package app.graphql.adapter

import app.graphql.GetComplianceQuestionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GetComplianceQuestionsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetComplianceQuestionsQueryVariablesAdapter : Adapter<GetComplianceQuestionsQuery> {
  /**
   * Every call throws IllegalStateException, because this variable is only written.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetComplianceQuestionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetComplianceQuestionsQuery) {
    // Optional.Present(3) writes "businessChannel": 3 and Optional.Present(null) writes an
    // explicit null, while Absent adds no key at all.
    if (value.businessChannel is Optional.Present) {
      writer.name("businessChannel")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.businessChannel)
    }
  }
}
