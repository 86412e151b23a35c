/*
 * Converts the GetLoanAppDataQuery response between JSON and Kotlin objects, going from the root
 * through user_loan_app into its note and its list of logs. Each fromJson gathers keys into local
 * nullable variables in a loop, then builds the object and applies !! to the non-null fields. Each
 * toJson writes every field in RESPONSE_NAMES order through the same nested adapters, so a written
 * object matches what fromJson expects. The Date fields all take their adapter from
 * customScalarAdapters.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of GetLoanAppDataQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetLoanAppDataDataAdapter : Adapter<GetLoanAppDataQuery.Data> {
  /**
   * selectName returns the position of the matched key in this list, and the when branches are
   * keyed on those positions, so reordering the list without reordering the branches would assign
   * values to the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppDataQuery.Data {
    var _user_loan_app: GetLoanAppDataQuery.User_loan_app? = null

    // Keys may arrive in any order, and a repeated key overwrites the earlier value. The loop
    // stops once selectName returns an index that no branch handles.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the surrounding braces, and nullable() turns a JSON null into a null
        // user_loan_app. A null user_loan_app is also the result when the key never appears.
        0 -> _user_loan_app = User_loan_app.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetLoanAppDataQuery.Data(
      user_loan_app = _user_loan_app
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppDataQuery.Data) {
    writer.name("user_loan_app")
    User_loan_app.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
  }

  object User_loan_app : Adapter<GetLoanAppDataQuery.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("allow_return", "preapp_sent_date", "prequal_sent_date", "submitted_by_lo", "user_loan_app_note", "user_loan_app_logs")

    /**
     * Every field is held in a nullable local while reading so that a missing key can be detected.
     * Only allow_return is required; the others stay null when they are missing or null in the
     * JSON.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppDataQuery.User_loan_app {
      var _allow_return: Boolean? = null
      var _preapp_sent_date: Date? = null
      var _prequal_sent_date: Date? = null
      var _submitted_by_lo: Boolean? = null
      var _user_loan_app_note: GetLoanAppDataQuery.User_loan_app_note? = null
      var _user_loan_app_logs: List<GetLoanAppDataQuery.User_loan_app_log?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allow_return = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The Date adapter is looked up in customScalarAdapters for the type returned by
          // Iso8601DateTimeTypes.getDateTimeType() and wrapped in nullable(), so a JSON null
          // yields null without the scalar adapter being called.
          1 -> _preapp_sent_date = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          2 -> _prequal_sent_date = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          3 -> _submitted_by_lo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _user_loan_app_note = User_loan_app_note.obj().nullable().fromJson(reader, customScalarAdapters)
          // Nullability applies at two levels: the list itself may be null, and so may each
          // element. For example, [null, {…}] reads as a two-element list whose first entry is
          // null.
          5 -> _user_loan_app_logs = User_loan_app_log.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If allow_return was missing, the !! throws NullPointerException here, after the loop has
      // already consumed the object's keys.
      return GetLoanAppDataQuery.User_loan_app(
        allow_return = _allow_return!!,
        preapp_sent_date = _preapp_sent_date,
        prequal_sent_date = _prequal_sent_date,
        submitted_by_lo = _submitted_by_lo,
        user_loan_app_note = _user_loan_app_note,
        user_loan_app_logs = _user_loan_app_logs
      )
    }

    /**
     * Writes all six keys in list order even when their values are null, emitting explicit nulls
     * instead of leaving keys out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppDataQuery.User_loan_app) {
      writer.name("allow_return")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_return)
      writer.name("preapp_sent_date")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.preapp_sent_date)
      writer.name("prequal_sent_date")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.prequal_sent_date)
      writer.name("submitted_by_lo")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted_by_lo)
      writer.name("user_loan_app_note")
      User_loan_app_note.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app_note)
      writer.name("user_loan_app_logs")
      User_loan_app_log.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.user_loan_app_logs)
    }
  }

  object User_loan_app_note : Adapter<GetLoanAppDataQuery.User_loan_app_note> {
    private val RESPONSE_NAMES: List<String> = listOf("note", "updated_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppDataQuery.User_loan_app_note {
      var _note: String? = null
      var _updated_at: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the two sent dates, updated_at uses the Date adapter without nullable(), so a
          // JSON null here is passed to the scalar adapter itself.
          1 -> _updated_at = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing updated_at makes the !! throw NullPointerException. The nullable wrapper used by
      // User_loan_app does not catch it, so the whole read fails instead of yielding a null note.
      return GetLoanAppDataQuery.User_loan_app_note(
        note = _note,
        updated_at = _updated_at!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppDataQuery.User_loan_app_note) {
      writer.name("note")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
      writer.name("updated_at")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.updated_at)
    }
  }

  object User_loan_app_log : Adapter<GetLoanAppDataQuery.User_loan_app_log> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "label", "created_at")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppDataQuery.User_loan_app_log {
      var _id: String? = null
      var _label: String? = null
      var _created_at: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _created_at = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and created_at are required. A log entry such as {"id":"7","label":null,"created_at":…}
      // reads with label set to null, but an entry without id throws here.
      return GetLoanAppDataQuery.User_loan_app_log(
        id = _id!!,
        label = _label,
        created_at = _created_at!!
      )
    }

    /**
     * Writes id, label and created_at in that order, and writes label as an explicit null when it
     * is unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppDataQuery.User_loan_app_log) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("created_at")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.created_at)
    }
  }
}
