/*
 * Writes the two optional loan identifiers that PushMessageRecordMetaDataQuery takes as variables,
 * each only when it is set.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordMetaDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of PushMessageRecordMetaDataQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object PushMessageRecordMetaDataQueryVariablesAdapter : Adapter<PushMessageRecordMetaDataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordMetaDataQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordMetaDataQuery) {
    // If both Optional values are absent, nothing is written and the caller's object stays empty.
    // If loanGuid is present and loanAppGuid absent, only loanGuid appears.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      // present() unwraps the Optional.Present and writes the inner string with StringAdapter.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }

  /**
   * Gives the same output as toJson, because it only forwards the arguments.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordMetaDataQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
