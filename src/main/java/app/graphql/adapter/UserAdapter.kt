package app.graphql.adapter

import app.graphql.LoanAppButtonQuery

object UserAdapter: h7.b_2<LoanAppButtonQuery.Data> {
   private val FIELDS = listOf("user")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): LoanAppButtonQuery.Data {
      var user: LoanAppButtonQuery.User? = null
      while (true) {
         when (reader.c1(FIELDS)) {
            // user is the only recognised field. Anything else ends the loop, and an absent user
            // leaves Data.user null.
            0 -> user = h7.d_2.b(h7.d_2.d(UserObjectAdapter)).b(reader, customScalarAdapters)
            else -> break
         }
      }

      return LoanAppButtonQuery.Data(
            user = user,

            )
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: LoanAppButtonQuery.Data) {
      writer.p1("user")
      h7.d_2.b(h7.d_2.d(UserObjectAdapter)).a(writer, customScalarAdapters, value.user)

   }

}
