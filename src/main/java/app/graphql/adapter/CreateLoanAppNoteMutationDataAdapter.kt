/*
 * Converts the note mutation's JSON data to and from nested Kotlin objects, one adapter per JSON
 * object level: Data holds create_user_loan_app_note, which holds user_loan_app_note, which holds
 * note and updated_at. Each level passes its child to the next adapter through obj(), which opens
 * and closes the child's braces, and nullable(), which maps a JSON null to null without calling
 * the child adapter. fromJson accepts keys in any order, while toJson writes all of them in list
 * order.
 */
package app.graphql.adapter

import app.graphql.CreateLoanAppNoteMutation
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
 * Reads and writes the response data of CreateLoanAppNoteMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CreateLoanAppNoteMutationDataAdapter : Adapter<CreateLoanAppNoteMutation.Data> {
  /**
   * selectName returns a position in this list, so the 0 branch in fromJson depends on this key
   * staying first. Reordering the list means renumbering the branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("create_user_loan_app_note")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLoanAppNoteMutation.Data {
    var _create_user_loan_app_note: app.graphql.CreateLoanAppNoteMutation.Create_user_loan_app_note? = null

    // selectName returns -1 once no listed key remains, and that ends the loop. A key seen twice
    // keeps its later value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _create_user_loan_app_note = Create_user_loan_app_note.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateLoanAppNoteMutation.Data(
      create_user_loan_app_note = _create_user_loan_app_note
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLoanAppNoteMutation.Data) {
    // No beginObject here, so the caller must already be inside the enclosing JSON object.
    writer.name("create_user_loan_app_note")
    Create_user_loan_app_note.obj().nullable().toJson(writer, customScalarAdapters, value.create_user_loan_app_note)
  }

  object Create_user_loan_app_note : Adapter<CreateLoanAppNoteMutation.Create_user_loan_app_note> {
    private val RESPONSE_NAMES: List<String> = listOf("user_loan_app_note")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLoanAppNoteMutation.Create_user_loan_app_note {
      var _user_loan_app_note: app.graphql.CreateLoanAppNoteMutation.User_loan_app_note? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_loan_app_note = User_loan_app_note.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateLoanAppNoteMutation.Create_user_loan_app_note(
        user_loan_app_note = _user_loan_app_note
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLoanAppNoteMutation.Create_user_loan_app_note) {
      writer.name("user_loan_app_note")
      User_loan_app_note.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app_note)
    }
  }

  object User_loan_app_note : Adapter<CreateLoanAppNoteMutation.User_loan_app_note> {
    private val RESPONSE_NAMES: List<String> = listOf("note", "updated_at")

    /**
     * note may be null. updated_at goes through whichever adapter customScalarAdapters holds for
     * Iso8601DateTimeTypes.getDateTimeType(), with no nullable() wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLoanAppNoteMutation.User_loan_app_note {
      var _note: String? = null
      var _updated_at: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _updated_at = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws NullPointerException when updated_at was absent, so the whole parse fails
      // instead of building a note without it.
      return CreateLoanAppNoteMutation.User_loan_app_note(
        note = _note,
        updated_at = _updated_at!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLoanAppNoteMutation.User_loan_app_note) {
      writer.name("note")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
      writer.name("updated_at")
      // This is the same scalar lookup as fromJson, so the written Date can be read back through
      // the same adapter.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.updated_at)
    }
  }
}
