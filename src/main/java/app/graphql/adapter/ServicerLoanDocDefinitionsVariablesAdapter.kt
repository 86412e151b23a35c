/*
 * Writes the single required variable of the loan-document-definitions query as a
 * servicerProfileGuid string field, and refuses to read, since variables only go out. writeValue
 * is a plain pass-through to toJson, so both give the same output.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of ServicerLoanDocDefinitionsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ServicerLoanDocDefinitionsVariablesAdapter : Adapter<ServicerLoanDocDefinitionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * StringAdapter writes a non-null string, so servicerProfileGuid is present in every output.
   * Unlike Optional variables, there is no case where the key is left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery) {
    writer.name("servicerProfileGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerProfileGuid)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
