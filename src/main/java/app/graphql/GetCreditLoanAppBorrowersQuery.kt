/*
 * Defines a GraphQL query that fetches the borrower and co-borrower of one loan application by its
 * guid, together with the typed model its reply is parsed into. The caller builds it with
 * loanAppGuid. Apollo then calls serializeVariables to write that variable, sends the text from
 * document(), and reads the reply through adapter(). The reply becomes
 * GetCreditLoanAppBorrowersData, then UserLoanApp, then Borrower and CoBorrower, and each of those
 * two wraps a CreditLoanAppBorrowerFragment. Every class here compares and hashes by its field
 * values, so two queries built with the same guid are equal.
 */
package app.graphql

import app.dashboard.fragment.CreditLoanAppBorrowerFragment
import app.graphql.adapter.GetCreditLoanAppBorrowersResponseAdapter
import app.graphql.adapter.GetCreditLoanAppBorrowersVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanAppGuid is the only per-instance state. The operation text, name and root field are the same
 * for every instance, so equality rests on the guid alone.
 */
class GetCreditLoanAppBorrowersQuery(
  val loanAppGuid: String,
) : Query<GetCreditLoanAppBorrowersQuery.GetCreditLoanAppBorrowersData> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetCreditLoanAppBorrowersVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so that it reads a JSON object into the nested classes below.
   */
  override fun adapter(): Adapter<GetCreditLoanAppBorrowersData> =
      GetCreditLoanAppBorrowersResponseAdapter.obj()

  override fun document(): String = GetCreditLoanAppBorrowersDocument.getDocument()

  override fun id(): String =
      "8316f4ff4cea07353b780b4d9b28bd5fd2e51aea667470c468eb056e652cab64"

  /**
   * The root is an object field named "data" of GraphQL type Query, which is the top of the
   * response tree the adapter walks.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "getCreditLoanAppBorrowers"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetCreditLoanAppBorrowersQuery) return false
    if (loanAppGuid != other.loanAppGuid) return false
    return true
  }

  override fun hashCode(): Int = loanAppGuid.hashCode()

  override fun toString(): String =
      "GetCreditLoanAppBorrowersQuery(loanAppGuid=$loanAppGuid)"

  companion object GetCreditLoanAppBorrowersDocument {
    /**
     * $loanAppGuid is declared ID!, which matches the non-null Kotlin String. borrower and
     * co_borrower each select __typename plus the same fragment (first_name, last_name, dob, ssn),
     * which is why Borrower and CoBorrower share one shape.
     */
    fun getDocument(): String =
      "query getCreditLoanAppBorrowers(\$loanAppGuid: ID!) { user_loan_app(guid: \$loanAppGuid) { borrower { __typename ...CreditLoanAppBorrowerFragment } co_borrower { __typename ...CreditLoanAppBorrowerFragment } } }  fragment CreditLoanAppBorrowerFragment on UserLoanAppBorrower { first_name last_name dob ssn }"
  }

  /**
   * The model allows user_loan_app to be null, so callers must handle a null userLoanApp. A null
   * value hashes to 0.
   */
  class GetCreditLoanAppBorrowersData(
    val userLoanApp: UserLoanApp?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetCreditLoanAppBorrowersData) return false
      if (userLoanApp != other.userLoanApp) return false
      return true
    }

    override fun hashCode(): Int = userLoanApp?.hashCode() ?: 0

    override fun toString(): String = "Data(user_loan_app=$userLoanApp)"
  }

  /**
   * borrower is non-null and coBorrower is nullable, so an application without a co-borrower
   * parses with coBorrower = null. The hash is 31 * borrower.hashCode() plus coBorrower's hash, or
   * plus 0 when coBorrower is null.
   */
  class UserLoanApp(
    val borrower: Borrower,
    val coBorrower: CoBorrower?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserLoanApp) return false
      if (borrower != other.borrower) return false
      if (coBorrower != other.coBorrower) return false
      return true
    }

    override fun hashCode(): Int {
      var result = borrower.hashCode()
      result = 31 * result + (coBorrower?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "User_loan_app(borrower=$borrower, co_borrower=$coBorrower)"
  }

  /**
   * typename holds the __typename string from the reply. equals requires both it and the fragment
   * to match.
   */
  class Borrower(
    val typename: String,
    val creditLoanAppBorrowerFragment: CreditLoanAppBorrowerFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Borrower) return false
      if (typename != other.typename) return false
      if (creditLoanAppBorrowerFragment != other.creditLoanAppBorrowerFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + creditLoanAppBorrowerFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Borrower(__typename=$typename, creditLoanAppBorrowerFragment=$creditLoanAppBorrowerFragment)"
  }

  /**
   * CoBorrower has the same fields as Borrower but is a separate class. Each equals checks its own
   * exact type, so a Borrower never equals a CoBorrower even when every field matches.
   */
  class CoBorrower(
    val typename: String,
    val creditLoanAppBorrowerFragment: CreditLoanAppBorrowerFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CoBorrower) return false
      if (typename != other.typename) return false
      if (creditLoanAppBorrowerFragment != other.creditLoanAppBorrowerFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + creditLoanAppBorrowerFragment.hashCode()
      return result
    }

    /**
     * The fragment's own toString is embedded here, so this string carries whatever that fragment
     * prints.
     */
    override fun toString(): String =
        "Co_borrower(__typename=$typename, creditLoanAppBorrowerFragment=$creditLoanAppBorrowerFragment)"
  }
}
