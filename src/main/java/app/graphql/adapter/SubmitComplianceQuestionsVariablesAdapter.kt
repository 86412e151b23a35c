/*
 * Serializes the compliance-questions mutation's variables. answers and loanGuid are required
 * strings and are always written, while businessChannel is written only when it is
 * Optional.Present. serializeVariables is a plain alias for toJson.
 */
package app.graphql.adapter

import app.graphql.SubmitComplianceQuestionsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of SubmitComplianceQuestionsMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object SubmitComplianceQuestionsVariablesAdapter : Adapter<SubmitComplianceQuestionsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitComplianceQuestionsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitComplianceQuestionsMutation) {
    writer.name("answers")
    StringAdapter.toJson(writer, customScalarAdapters, value.answers)
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    // Optional.Absent means no key at all, while Optional.Present(null) still writes the key, with
    // a JSON null value, through NullableIntAdapter.present().
    if (value.businessChannel is Optional.Present) {
      writer.name("businessChannel")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.businessChannel)
    }
  }

  /**
   * Produces exactly what toJson produces, so changes to the written keys belong in toJson, not
   * here.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitComplianceQuestionsMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
