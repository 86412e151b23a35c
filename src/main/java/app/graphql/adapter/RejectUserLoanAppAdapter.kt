/*
 * Converts one reject_user_loan_app result of RejectLoanAppMutation between JSON and models; the
 * result holds a user_loan_app whose only selected field is the rejected flag. The outer adapter
 * reads and writes user_loan_app and hands the nested object to User_loan_app. Every field on both
 * levels is nullable, so a missing key never throws here.
 */
package app.graphql.adapter

import app.graphql.RejectLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one Reject_user_loan_app object of RejectLoanAppMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object RejectUserLoanAppAdapter : Adapter<RejectLoanAppMutation.Reject_user_loan_app> {
  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectLoanAppMutation.Reject_user_loan_app {
    var _user_loan_app: RejectLoanAppMutation.User_loan_app? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or absent user_loan_app leaves the field null, and User_loan_app runs only for an
        // actual object.
        0 -> _user_loan_app = User_loan_app.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RejectLoanAppMutation.Reject_user_loan_app(
      user_loan_app = _user_loan_app
    )
  }

  /**
   * Writes the key even when user_loan_app is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectLoanAppMutation.Reject_user_loan_app) {
    writer.name("user_loan_app")
    User_loan_app.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
  }

  object User_loan_app : Adapter<RejectLoanAppMutation.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("rejected")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectLoanAppMutation.User_loan_app {
      var _rejected: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // rejected is read with the nullable adapter, so {"rejected": null} and {} both give
          // rejected = null, and callers cannot tell those two cases apart.
          0 -> _rejected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RejectLoanAppMutation.User_loan_app(
        rejected = _rejected
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectLoanAppMutation.User_loan_app) {
      writer.name("rejected")
      // A null rejected is written as a JSON null rather than left out.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rejected)
    }
  }
}
