/*
 * Parses and writes the UpdateLoanAppNoteMutation result, nested as update_user_loan_app_note,
 * then user_loan_app_note, then the note text and its update time. The two outer levels are
 * nullable objects, and each hands off to the next adapter through obj().nullable(). The innermost
 * level converts updated_at between JSON and java.util.Date. It uses whatever adapter
 * customScalarAdapters holds for the type returned by Iso8601DateTimeTypes.getDateTimeType(), so
 * the date text on the wire depends on that registration.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of UpdateLoanAppNoteMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UpdateLoanAppNoteSelections : Adapter<UpdateLoanAppNoteMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("update_user_loan_app_note")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanAppNoteMutation.Data {
    var _update_user_loan_app_note: UpdateLoanAppNoteMutation.Update_user_loan_app_note? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both a JSON null and a missing update_user_loan_app_note key leave the Data field null.
        0 -> _update_user_loan_app_note = Update_user_loan_app_note.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateLoanAppNoteMutation.Data(
      update_user_loan_app_note = _update_user_loan_app_note
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanAppNoteMutation.Data) {
    writer.name("update_user_loan_app_note")
    Update_user_loan_app_note.obj().nullable().toJson(writer, customScalarAdapters, value.update_user_loan_app_note)
  }

  object Update_user_loan_app_note : Adapter<UpdateLoanAppNoteMutation.Update_user_loan_app_note> {
    private val RESPONSE_NAMES: List<String> = listOf("user_loan_app_note")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanAppNoteMutation.Update_user_loan_app_note {
      var _user_loan_app_note: UpdateLoanAppNoteMutation.User_loan_app_note? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_loan_app_note = User_loan_app_note.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateLoanAppNoteMutation.Update_user_loan_app_note(
        user_loan_app_note = _user_loan_app_note
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanAppNoteMutation.Update_user_loan_app_note) {
      writer.name("user_loan_app_note")
      User_loan_app_note.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app_note)
    }
  }

  object User_loan_app_note : Adapter<UpdateLoanAppNoteMutation.User_loan_app_note> {
    /**
     * Index 0 is note and index 1 is updated_at, and the when branches below depend on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("note", "updated_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanAppNoteMutation.User_loan_app_note {
      var _note: String? = null
      var _updated_at: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // note may be null or missing, and either way the built object gets a null note.
          0 -> _note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // toJson repeats the same lookup, so reading and writing use the same registered adapter
          // for the date type.
          1 -> _updated_at = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // updated_at is required. If its key never appeared, !! throws NullPointerException and no
      // note object is returned.
      return UpdateLoanAppNoteMutation.User_loan_app_note(
        note = _note,
        updated_at = _updated_at!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanAppNoteMutation.User_loan_app_note) {
      writer.name("note")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
      writer.name("updated_at")
      // Uses the same registered adapter as fromJson, so the written text is whatever that adapter
      // produces for the Date.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.updated_at)
    }
  }
}
