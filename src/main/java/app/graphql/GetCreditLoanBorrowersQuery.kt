/*
 * Describes an Apollo GraphQL query that loads the borrower and co-borrower of one loan by its
 * guid. GetCreditLoanBorrowersQueryAdapter writes the variable, and the adapter from adapter()
 * parses the reply into Data.
 */
package app.graphql

import app.dashboard.fragment.CreditLoanBorrowerFragment
import app.graphql.adapter.GetCreditLoanBorrowersQueryAdapter
import app.graphql.adapter.GetCreditLoanBorrowersQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanGuid is a plain non-null String, matching the required ID! variable in the document.
 */
data class GetCreditLoanBorrowersQuery(
  val loanGuid: String,
) : Query<GetCreditLoanBorrowersQuery.Data> {
  /**
   * Returns a fixed identifier string unchanged; it is not computed from OPERATION_DOCUMENT here.
   */
  override fun id(): String = "b1643dad1d20087a0fcf663562d509e9f0bb2bd505a349d6374c9b7b2cec9fb6"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    GetCreditLoanBorrowersQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetCreditLoanBorrowersQueryDataAdapter.obj()

  data class Data(
    val loan: Loan?,
  ) : Query.Data

  /**
   * Either borrower may be null, as may loan itself in Data, so a loan with no co-borrower yields
   * a null co_borrower.
   */
  data class Loan(
    val borrower: Borrower?,
    val co_borrower: Co_borrower?,
  )

  data class Borrower(
    val __typename: String,
    val creditLoanBorrowerFragment: CreditLoanBorrowerFragment,
  )

  /**
   * Same shape as Borrower but a separate type, so a Co_borrower cannot be passed where a Borrower
   * is expected. Code that handles both should work on creditLoanBorrowerFragment.
   */
  data class Co_borrower(
    val __typename: String,
    val creditLoanBorrowerFragment: CreditLoanBorrowerFragment,
  )

  /**
   * CreditLoanBorrowerFragment requests no __typename itself; the outer borrower and co_borrower
   * selections request it.
   */
  companion object {
    /**
     * Full GraphQL document of this operation, including all the fragments it uses.
     */
    const val OPERATION_DOCUMENT: String =
        "query getCreditLoanBorrowers(${'$'}loanGuid: ID!) { loan(guid: ${'$'}loanGuid) { borrower { __typename ...CreditLoanBorrowerFragment } co_borrower { __typename ...CreditLoanBorrowerFragment } } }  fragment CreditLoanBorrowerFragment on LoanBorrower { first_name last_name dob ssn guid }"

    /**
     * Name of the operation as declared in the document.
     */
    const val OPERATION_NAME: String = "getCreditLoanBorrowers"
  }
}
