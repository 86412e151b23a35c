package app.graphql.adapter

import app.graphql.MarkPushMessageRecordsAsReadMutation

object MarkPushMessageRecordsAsReadAdapter: h7.b_2<MarkPushMessageRecordsAsReadMutation.Data> {
   private val FIELDS = listOf("mark_push_message_records_as_read")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): MarkPushMessageRecordsAsReadMutation.Data {
      var mark_push_message_records_as_read: MarkPushMessageRecordsAsReadMutation.MarkAsReadPayload? = null
      while (true) {
         // An unrecognised index ends the loop, so a missing key yields Data with a null payload
         // rather than an exception.
         when (reader.c1(FIELDS)) {
            0 -> mark_push_message_records_as_read = h7.d_2.b(
                  h7.d_2.d(MarkReadResultAdapter)
                     ).b(
                  reader, customScalarAdapters
                     )
            else -> break
         }
      }

      return MarkPushMessageRecordsAsReadMutation.Data(
            mark_push_message_records_as_read = mark_push_message_records_as_read,

            )
   }

   /**
    * The key is written unconditionally, so the output always carries this one entry, even when
    * the payload is null.
    */
   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: MarkPushMessageRecordsAsReadMutation.Data) {
      writer.p1("mark_push_message_records_as_read")
      h7.d_2.b(h7.d_2.d(MarkReadResultAdapter)).a(writer, customScalarAdapters, value.mark_push_message_records_as_read)

   }

}
