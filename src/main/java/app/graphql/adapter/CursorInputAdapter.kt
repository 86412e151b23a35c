package app.graphql.adapter

import app.graphql.PushMessageRecordsQuery

object CursorInputAdapter: h7.b_2<PushMessageRecordsQuery> {

   /**
    * Used only as input, so reading always throws IllegalStateException.
    */
   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): PushMessageRecordsQuery {
      error("Input type used in output position")
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: PushMessageRecordsQuery) {
      // Each argument is written only when it is a h7.f0_2.c_2. Otherwise its key is left out
      // entirely.
      if (value.cursor is h7.f0_2.c_2) {
         writer.p1("cursor")
         h7.d_2.e(h7.d_2.i).d(writer, customScalarAdapters, value.cursor)
      }
      if (value.loanGuid is h7.f0_2.c_2) {
         writer.p1("loanGuid")
         h7.d_2.e(h7.d_2.i).d(writer, customScalarAdapters, value.loanGuid)
      }
      if (value.loanAppGuid is h7.f0_2.c_2) {
         writer.p1("loanAppGuid")
         h7.d_2.e(h7.d_2.i).d(writer, customScalarAdapters, value.loanAppGuid)
      }

   }

}
