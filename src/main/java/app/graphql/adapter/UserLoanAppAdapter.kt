package app.graphql.adapter

import app.graphql.GetVoieLoanAppDetailsQuery

object UserLoanAppAdapter: h7.b_2<GetVoieLoanAppDetailsQuery.Data> {
   private val FIELDS = listOf("user_loan_app")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): GetVoieLoanAppDetailsQuery.Data {
      var user_loan_app: GetVoieLoanAppDetailsQuery.UserLoanApp? = null
      while (true) {
         // The loop stops at the first index that is not 0. An absent user_loan_app stays null,
         // and Data accepts that null without failing.
         when (reader.c1(FIELDS)) {
            0 -> user_loan_app = h7.d_2.b(h7.d_2.d(UserLoanAppObjectAdapter)).b(reader, customScalarAdapters)
            else -> break
         }
      }

      return GetVoieLoanAppDetailsQuery.Data(
            user_loan_app = user_loan_app,

            )
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: GetVoieLoanAppDetailsQuery.Data) {
      writer.p1("user_loan_app")
      h7.d_2.b(h7.d_2.d(UserLoanAppObjectAdapter)).a(writer, customScalarAdapters, value.user_loan_app)

   }

}
