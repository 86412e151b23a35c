/*
 * Turns an AusFindingsForLoanQuery into the JSON variables object sent with the operation. toJson
 * writes loanGuid as a string, and the nested enum adapter writes ausType as its raw string. Both
 * keys are written on every call, since neither is Optional.
 */
package app.graphql.adapter

import app.graphql.AusFindingsForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.AutomatedUnderwritingSystem

/**
 * Writes the variables of AusFindingsForLoanQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object AusFindingsForLoanQueryVariablesAdapter : Adapter<AusFindingsForLoanQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsForLoanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsForLoanQuery) {
    // Writes names and values only, so the caller must already have begun the JSON object.
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("ausType")
    AutomatedUnderwritingSystemAdapter.toJson(writer, customScalarAdapters, value.ausType)
  }

  /**
   * Gives exactly the output of toJson, for example {"loanGuid":"abc","ausType":<rawValue of
   * ausType>}.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsForLoanQuery) {
    toJson(writer, customScalarAdapters, value)
  }

  object AutomatedUnderwritingSystemAdapter : Adapter<AutomatedUnderwritingSystem> {
    /**
     * Reads the next string and maps it through fromRawValue; a JSON null fails at the !! with a
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutomatedUnderwritingSystem =
      AutomatedUnderwritingSystem.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutomatedUnderwritingSystem) {
      writer.value(value.rawValue)
    }
  }
}
