/*
 * Writes the four guid variables of LoanDetailsLoanDocFolderQuery as name/value pairs into an
 * object the caller has opened. Each is written only when it is Optional.Present. Reading throws.
 * serializeVariables is a second entry point that produces exactly what toJson produces.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocFolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of LoanDetailsLoanDocFolderQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object LoanDetailsLoanDocFolderQueryVariablesAdapter : Adapter<LoanDetailsLoanDocFolderQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFolderQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFolderQuery) {
    // Every guid here uses the non-null StringAdapter, so a present value must hold an actual
    // string. An absent guid produces no key at all.
    if (value.loanDocFolderGuid is Optional.Present) {
      writer.name("loanDocFolderGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanDocFolderGuid)
    }
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    // Keys are written in a fixed order: loanDocFolderGuid, appUserGuid, loanAppGuid, then
    // loanGuid, skipping any that are absent.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
  }

  /**
   * This passes its arguments unchanged to toJson, so both calls give identical output.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFolderQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
