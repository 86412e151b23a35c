/*
 * Describes a GraphQL query for an Apollo client that, given a loan guid, fetches the loan's
 * number, purpose, borrower and co-borrower. The client sends document() under name() and id(),
 * writes loanGuid through serializeVariables, then parses the reply with adapter() into Data.
 * Inside Data, each borrower entry holds its __typename plus an AusLoanBorrowerFragment. The
 * companion object supplies the id, name and text that these overrides return.
 */
package graphql

import app.graphql.adapter.AusLoanBorrowersQueryAdapter
import app.graphql.adapter.AusLoanBorrowersResponseAdapter
import app.dashboard.fragment.AusLoanBorrowerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetAUSLoanBorrowersQuery(
  val loanGuid: String
) : Query<GetAUSLoanBorrowersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is delegated to AusLoanBorrowersQueryAdapter, which receives the whole
    // query so it can read loanGuid.
    AusLoanBorrowersQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter as an object adapter that yields this query's Data.
   */
  override fun adapter(): Adapter<Data> = AusLoanBorrowersResponseAdapter.obj()

  data class Data(
    val loan: Loan?
  ) : Query.Data

  data class Loan(
    val loan_number: String?,
    val loan_purpose: String?,
    val borrower: Borrower?,
    val co_borrower: Co_borrower?
  ) {
    /** The camelCase names some callers use (as AusLoanBorrowersQuery). */
    val loanNumber: String? get() = loan_number
    /**
     * These getters are body properties, not constructor parameters, so equals, hashCode, copy and
     * toString ignore them.
     */
    val loanPurpose: String? get() = loan_purpose
    val coBorrower: Co_borrower? get() = co_borrower
  }

  data class Borrower(
    val __typename: String,
    val aUSLoanBorrowerFragment: AusLoanBorrowerFragment
  ) {
    /**
     * Borrower and Co_borrower have the same shape but stay separate types, so each exposes its
     * own fragment alias.
     */
    val fragment: AusLoanBorrowerFragment get() = aUSLoanBorrowerFragment
  }

  data class Co_borrower(
    val __typename: String,
    val aUSLoanBorrowerFragment: AusLoanBorrowerFragment
  ) {
    val fragment: AusLoanBorrowerFragment get() = aUSLoanBorrowerFragment
  }

  companion object QueryDocument {
    val OPERATION_ID: String
      get() = "352c42aee4bc1fdc97e1a671082d5e2f7adbf66aa878c92acc5e611e93202251"

    val OPERATION_NAME: String
      get() = "getAUSLoanBorrowers"

    /**
     * ${'$'} puts a literal dollar sign into the text, so $loanGuid reaches the server as a
     * GraphQL variable and not as a Kotlin template.
     */
    val DOCUMENT: String
      get() =
          "query getAUSLoanBorrowers(${'$'}loanGuid: ID!) { loan(guid: ${'$'}loanGuid) { loan_number loan_purpose borrower { __typename ...AUSLoanBorrowerFragment } co_borrower { __typename ...AUSLoanBorrowerFragment } } }  fragment AUSLoanBorrowerFragment on LoanBorrower { first_name last_name }"
  }
}
