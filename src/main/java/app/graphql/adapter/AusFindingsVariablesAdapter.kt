/*
 * Writes the variables of AusFindingsQuery as JSON. loanAppGuid and loanGuid are Optional and
 * appear only when Present, while provider is always written as the raw string of its enum value.
 * The nested provider adapter handles that enum in both directions.
 */
package app.graphql.adapter

import app.graphql.AusFindingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import lending.AusProvider

/**
 * Writes the variables of AusFindingsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object AusFindingsVariablesAdapter : Adapter<AusFindingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsQuery) {
    // Example: with loanAppGuid Absent and loanGuid Present("g1") the output is
    // {"loanGuid":"g1","provider":...}; present() unwraps the value before StringAdapter writes
    // it.
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    writer.name("provider")
    AusProviderAdapter.toJson(writer, customScalarAdapters, value.provider)
  }

  /**
   * Gives the same output as toJson and adds no checks.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsQuery) {
    toJson(writer, customScalarAdapters, value)
  }

  object AusProviderAdapter : Adapter<AusProvider> {
    /**
     * A JSON null fails at the !! before fromRawValue runs.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusProvider =
      AusProvider.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusProvider) {
      writer.value(value.rawValue)
    }
  }
}
