package graphql

import app.graphql.adapter.AusLoanBorrowersQueryAdapter
import app.graphql.adapter.AusLoanBorrowersResponseAdapter
import app.dashboard.fragment.AusLoanBorrowerFragment
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.i0_2
import h7.o_2
import l7.g_2

data class GetAUSLoanBorrowersQuery(
  val loanGuid: String
) : i0_2<GetAUSLoanBorrowersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun c(): String = DOCUMENT

  override fun a(writer: g_2, customScalarAdapters: o_2) {
    AusLoanBorrowersQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = d_2.d(AusLoanBorrowersResponseAdapter, false)

  data class Data(
    val loan: Loan?
  ) : d0_2.a_2

  data class Loan(
    val loan_number: String?,
    val loan_purpose: String?,
    val borrower: Borrower?,
    val co_borrower: Co_borrower?
  )

  /**
   * Borrower and Co_borrower have the same shape but stay separate types, one per selected field.
   */
  data class Borrower(
    val __typename: String,
    val aUSLoanBorrowerFragment: AusLoanBorrowerFragment
  )

  data class Co_borrower(
    val __typename: String,
    val aUSLoanBorrowerFragment: AusLoanBorrowerFragment
  )

  companion object QueryDocument {
    val OPERATION_ID: String
      get() = "352c42aee4bc1fdc97e1a671082d5e2f7adbf66aa878c92acc5e611e93202251"

    val OPERATION_NAME: String
      get() = "getAUSLoanBorrowers"

    /**
     * The fragment definition must sit in the same text as the query, because both the borrower
     * and co_borrower selections spread it.
     */
    val DOCUMENT: String
      get() =
          "query getAUSLoanBorrowers(${'$'}loanGuid: ID!) { loan(guid: ${'$'}loanGuid) { loan_number loan_purpose borrower { __typename ...AUSLoanBorrowerFragment } co_borrower { __typename ...AUSLoanBorrowerFragment } } }  fragment AUSLoanBorrowerFragment on LoanBorrower { first_name last_name }"
  }
}
