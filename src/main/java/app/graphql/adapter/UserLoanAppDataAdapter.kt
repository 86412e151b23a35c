package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import lending.Iso8601DateTimeTypes
import java.util.Date

/**
 * Reads and writes the UserLoanApp selection, with the same six field names in both directions.
 */
object UserLoanAppDataAdapter: h7.b_2<GetLoanAppDataQuery.UserLoanApp> {
   /**
    * Each name's index here is its branch number in b. Reordering this list without renumbering
    * the when branches would put values into the wrong variables.
    */
   private val FIELDS = listOf("allow_return", "preapp_sent_date", "prequal_sent_date", "submitted_by_lo", "user_loan_app_note", "user_loan_app_logs")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): GetLoanAppDataQuery.UserLoanApp {
      var allow_return: Boolean? = null
      var preapp_sent_date: Date? = null
      var prequal_sent_date: Date? = null
      var submitted_by_lo: Boolean? = null
      var user_loan_app_note: GetLoanAppDataQuery.UserLoanAppNote? = null
      var user_loan_app_logs: List<GetLoanAppDataQuery.UserLoanAppLog?>? = null
      // Any index outside 0..5 ends the loop. A field that never appears keeps its null, and one
      // that appears twice keeps the later value.
      while (true) {
         when (reader.c1(FIELDS)) {
            0 -> allow_return = h7.d_2.f.b(reader, customScalarAdapters)
            // Both dates use the adapter looked up for the same date-time type, so preapp and
            // prequal dates are read and written the same way.
            1 -> preapp_sent_date = h7.d_2.b(
                  customScalarAdapters.g(Iso8601DateTimeTypes.lookup.dateTimeType)
                     ).b(
                  reader, customScalarAdapters
                     )
            2 -> prequal_sent_date = h7.d_2.b(
                  customScalarAdapters.g(Iso8601DateTimeTypes.lookup.dateTimeType)
                     ).b(
                  reader, customScalarAdapters
                     )
            3 -> submitted_by_lo = h7.d_2.l.b(reader, customScalarAdapters)
            4 -> user_loan_app_note = h7.d_2.b(h7.d_2.d(UserLoanAppNoteAdapter)).b(reader, customScalarAdapters)
            5 -> user_loan_app_logs = h7.d_2.b(
                  h7.d_2.a(
                        h7.d_2.b(h7.d_2.d(
                              UserLoanAppLogAdapter))))
                  .b(
                  reader,
                  customScalarAdapters)
            else -> break
         }
      }

      // allow_return is the only field asserted non-null. If it is missing, the !! throws
      // NullPointerException; the other five may stay null.
      return GetLoanAppDataQuery.UserLoanApp(
            allow_return = allow_return!!,
            preapp_sent_date = preapp_sent_date,
            prequal_sent_date = prequal_sent_date,
            submitted_by_lo = submitted_by_lo,
            user_loan_app_note = user_loan_app_note,
            user_loan_app_logs = user_loan_app_logs,

            )
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: GetLoanAppDataQuery.UserLoanApp) {
      writer.p1("allow_return")
      h7.d_2.f.a(writer, customScalarAdapters, value.allow_return)
      writer.p1("preapp_sent_date")
      h7.d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.lookup.dateTimeType)).a(writer, customScalarAdapters, value.preapp_sent_date)
      writer.p1("prequal_sent_date")
      h7.d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.lookup.dateTimeType)).a(writer, customScalarAdapters, value.prequal_sent_date)
      writer.p1("submitted_by_lo")
      h7.d_2.l.a(writer, customScalarAdapters, value.submitted_by_lo)
      writer.p1("user_loan_app_note")
      h7.d_2.b(h7.d_2.d(UserLoanAppNoteAdapter)).a(writer, customScalarAdapters, value.user_loan_app_note)
      writer.p1("user_loan_app_logs")
      h7.d_2.b(h7.d_2.a(h7.d_2.b(h7.d_2.d(UserLoanAppLogAdapter)))).a(writer, customScalarAdapters, value.user_loan_app_logs)
   }
}
