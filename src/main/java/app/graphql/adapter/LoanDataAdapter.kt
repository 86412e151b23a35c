package app.graphql.adapter

import app.graphql.PartnersThroughLoanQuery

object LoanDataAdapter: h7.b_2<PartnersThroughLoanQuery.Data> {
   private val FIELDS = listOf("loan")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): PartnersThroughLoanQuery.Data {
      var loan: PartnersThroughLoanQuery.Loan? = null
      while (true) {
         // Only index 0 maps to loan. Any other result ends the loop, and a response without loan
         // builds Data with a null loan.
         when (reader.c1(FIELDS)) {
            0 -> loan = h7.d_2.b(h7.d_2.d(LoanObjectAdapter)).b(reader, customScalarAdapters)
            else -> break
         }
      }

      return PartnersThroughLoanQuery.Data(
            loan = loan,

            )
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: PartnersThroughLoanQuery.Data) {
      writer.p1("loan")
      h7.d_2.b(h7.d_2.d(LoanObjectAdapter)).a(writer, customScalarAdapters, value.loan)

   }

}
