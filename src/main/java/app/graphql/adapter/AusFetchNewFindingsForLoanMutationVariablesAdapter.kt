/*
 * Writes the variables JSON of AusFetchNewFindingsForLoanMutation: loanGuid as a string, and
 * ausType as the raw string of an AutomatedUnderwritingSystem value, written through the nested
 * enum adapter.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.AutomatedUnderwritingSystem

/**
 * Writes the variables of AusFetchNewFindingsForLoanMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object AusFetchNewFindingsForLoanMutationVariablesAdapter : Adapter<AusFetchNewFindingsForLoanMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation) {
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("ausType")
    // The enum goes out as its rawValue, so the JSON holds a plain string rather than an object.
    AutomatedUnderwritingSystemAdapter.toJson(writer, customScalarAdapters, value.ausType)
  }

  /**
   * Maps AutomatedUnderwritingSystem to and from its rawValue string. Its fromJson is not used by
   * toJson above, and on reading, a null from nextString fails at the !!.
   */
  object AutomatedUnderwritingSystemAdapter : Adapter<AutomatedUnderwritingSystem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutomatedUnderwritingSystem =
      AutomatedUnderwritingSystem.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutomatedUnderwritingSystem) {
      writer.value(value.rawValue)
    }
  }
}
