/*
 * Writes the three FetchVerificationOrderGuidQuery variables as keys of a JSON object that the
 * caller must already have opened. None of them is wrapped in Optional, so every call to toJson
 * writes all three in this order: isLoan and isLoanApp as booleans, then ownerGuid as a string.
 * There are no Optional.Present checks like the ones in the adapters for optional variables.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of FetchVerificationOrderGuidQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object FetchVerificationOrderGuidQueryVariablesAdapter : Adapter<FetchVerificationOrderGuidQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVerificationOrderGuidQuery) {
    writer.name("isLoan")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoan)
    writer.name("isLoanApp")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoanApp)
    writer.name("ownerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
  }
}
