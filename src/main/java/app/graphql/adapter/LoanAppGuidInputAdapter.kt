package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanAppQuery

object LoanAppGuidInputAdapter: h7.b_2<LoanDocFoldersForLoanAppQuery> {

   /**
    * This type is only ever written. Reading it always throws IllegalStateException through error.
    */
   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): LoanDocFoldersForLoanAppQuery {
      error("Input type used in output position")
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value:
   LoanDocFoldersForLoanAppQuery) {
      writer.p1("loanAppGuid")
      h7.d_2.a.a(writer, customScalarAdapters, value.loanAppGuid)

   }

}
