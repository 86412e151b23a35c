/*
 * Maps GetLoanAppDataQuery.User_loan_app between JSON and Kotlin. fromJson fills six local
 * variables by their FIELDS index. The two dates come from the custom scalar adapter for the
 * date-time type, the note from UserLoanAppNoteAdapter and the logs from UserLoanAppLogAdapter.
 * Only allow_return is required when the result is built. toJson writes all six keys in FIELDS
 * order, as JSON null for each null optional value.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import lending.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppDataAdapter: Adapter<GetLoanAppDataQuery.User_loan_app> {
   /**
    * Each name's index here is its branch number in fromJson. Reordering this list without renumbering
    * the when branches would put values into the wrong variables.
    */
   private val FIELDS = listOf("allow_return", "preapp_sent_date", "prequal_sent_date", "submitted_by_lo", "user_loan_app_note", "user_loan_app_logs")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppDataQuery.User_loan_app {
      // Each variable starts null so that a key which never arrives stays unset. Only allow_return
      // is checked at the end.
      var allow_return: Boolean? = null
      var preapp_sent_date: Date? = null
      var prequal_sent_date: Date? = null
      var submitted_by_lo: Boolean? = null
      var user_loan_app_note: GetLoanAppDataQuery.User_loan_app_note? = null
      var user_loan_app_logs: List<GetLoanAppDataQuery.User_loan_app_log?>? = null
      while (true) {
         when (reader.selectName(FIELDS)) {
            0 -> allow_return = BooleanAdapter.fromJson(reader, customScalarAdapters)
            // responseAdapterFor looks up, in customScalarAdapters, the Date adapter for the
            // scalar type that getDateTimeType returns. nullable() lets the date be JSON null.
            1 -> preapp_sent_date = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(
                  reader, customScalarAdapters
                     )
            2 -> prequal_sent_date = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(
                  reader, customScalarAdapters
                     )
            // submitted_by_lo uses the nullable Boolean adapter, so unlike allow_return it may be
            // null.
            3 -> submitted_by_lo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            4 -> user_loan_app_note = UserLoanAppNoteAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            // There are two nullable layers: the list itself may be JSON null, and so may each
            // entry. For example, [null, {...}] reads as a two-element list whose first element is
            // null.
            5 -> user_loan_app_logs = UserLoanAppLogAdapter.obj().nullable().list().nullable()
                  .fromJson(
                  reader,
                  customScalarAdapters)
            else -> break
         }
      }

      // allow_return!! throws NullPointerException when the allow_return key was missing. Every
      // other field is passed through as read, possibly null.
      return GetLoanAppDataQuery.User_loan_app(
            allow_return = allow_return!!,
            preapp_sent_date = preapp_sent_date,
            prequal_sent_date = prequal_sent_date,
            submitted_by_lo = submitted_by_lo,
            user_loan_app_note = user_loan_app_note,
            user_loan_app_logs = user_loan_app_logs,

            )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppDataQuery.User_loan_app) {
      writer.name("allow_return")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_return)
      writer.name("preapp_sent_date")
      // Writing uses the same registered Date adapter as reading, so dates go out in whatever form
      // that adapter produces.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.preapp_sent_date)
      writer.name("prequal_sent_date")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.prequal_sent_date)
      writer.name("submitted_by_lo")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted_by_lo)
      writer.name("user_loan_app_note")
      UserLoanAppNoteAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app_note)
      writer.name("user_loan_app_logs")
      // Writes the logs as a JSON array with null for each null entry, or JSON null when the list
      // itself is null.
      UserLoanAppLogAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.user_loan_app_logs)
   }
}
