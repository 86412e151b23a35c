/*
 * Emits the mutation's variables as name/value pairs into a JSON object the caller has already
 * opened, since toJson itself never calls beginObject. serializeVariables only forwards to toJson.
 */
package app.graphql.adapter

import app.adapters.CodeAdapter
import app.graphql.RequestCreditAuthMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of RequestCreditAuthMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object RequestCreditAuthMutationVariablesAdapter : Adapter<RequestCreditAuthMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCreditAuthMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCreditAuthMutation) {
    // Optional.Absent skips the key. Present(null) writes "loanGuid": null, and Present with a
    // GUID writes that string, because present() unwraps the value for NullableStringAdapter.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    writer.name("creditBorrowerType")
    // Always written as a JSON array, with each element encoded by CodeAdapter; an empty list
    // gives [].
    CodeAdapter.list().toJson(writer, customScalarAdapters, value.creditBorrowerType)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }

  /**
   * Gives the same output as toJson, so the same open-object precondition holds.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCreditAuthMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
