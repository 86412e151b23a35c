/*
 * Reads and writes the data of RejectLoanAppMutation, whose only field is the reject_user_loan_app
 * result, handled by RejectUserLoanAppAdapter. The result may be null, so a missing key or a JSON
 * null yields Data with a null payload rather than an error.
 */
package app.graphql.adapter

import app.graphql.RejectLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RejectUserLoanAppDataAdapter : Adapter<RejectLoanAppMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectLoanAppMutation.Data {
    var _rejectUserLoanApp: RejectLoanAppMutation.Reject_user_loan_app? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() returns null for a JSON null without calling RejectUserLoanAppAdapter, and
        // obj() opens and closes the nested object around that adapter.
        0 -> _rejectUserLoanApp = RejectUserLoanAppAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RejectLoanAppMutation.Data(
      reject_user_loan_app = _rejectUserLoanApp
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectLoanAppMutation.Data) {
    writer.name("reject_user_loan_app")
    // A null payload is written as an explicit null, so the key is always present in the output.
    RejectUserLoanAppAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.reject_user_loan_app)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "reject_user_loan_app"
  )
}
