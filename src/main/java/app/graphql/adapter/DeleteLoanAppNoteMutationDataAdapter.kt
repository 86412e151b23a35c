/*
 * Decodes the mutation result {"delete_user_loan_app_note": {"successful": ...}} into
 * DeleteLoanAppNoteData, which holds an optional DeleteUserLoanAppNote, and writes it back in the
 * same shape. The outer adapter handles only the single key. It delegates the inner object to
 * DeleteUserLoanAppNote through obj(), which opens and closes the nested JSON object, and
 * nullable(), which maps a JSON null to a null property.
 */
package app.graphql.adapter

import app.graphql.DeleteLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of DeleteLoanAppNoteMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object DeleteLoanAppNoteMutationDataAdapter : Adapter<DeleteLoanAppNoteMutation.DeleteLoanAppNoteData> {
  private val RESPONSE_NAMES: List<String> = listOf("delete_user_loan_app_note")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteLoanAppNoteMutation.DeleteLoanAppNoteData {
    var _deleteUserLoanAppNote: DeleteLoanAppNoteMutation.DeleteUserLoanAppNote? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the key is absent or null, the property stays null; for example
        // {"delete_user_loan_app_note":null} gives DeleteLoanAppNoteData(deleteUserLoanAppNote =
        // null).
        0 -> _deleteUserLoanAppNote = DeleteUserLoanAppNote.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeleteLoanAppNoteMutation.DeleteLoanAppNoteData(
      deleteUserLoanAppNote = _deleteUserLoanAppNote
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteLoanAppNoteMutation.DeleteLoanAppNoteData) {
    writer.name("delete_user_loan_app_note")
    DeleteUserLoanAppNote.obj().nullable().toJson(writer, customScalarAdapters, value.deleteUserLoanAppNote)
  }

  object DeleteUserLoanAppNote : Adapter<DeleteLoanAppNoteMutation.DeleteUserLoanAppNote> {
    private val RESPONSE_NAMES: List<String> = listOf("successful")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteLoanAppNoteMutation.DeleteUserLoanAppNote {
      var _successful: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is not wrapped in nullable(), so a JSON null under "successful" is not
          // read as a null value.
          0 -> _successful = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! turns a missing "successful" key into a NullPointerException, while
      // {"successful":true} yields successful = true.
      return DeleteLoanAppNoteMutation.DeleteUserLoanAppNote(
        successful = _successful!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteLoanAppNoteMutation.DeleteUserLoanAppNote) {
      writer.name("successful")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.successful)
    }
  }
}
