/*
 * Fetches the borrower and co-borrower contact details of one loan as an Apollo query.
 * GetVOIELoanDetailsVariablesAdapter writes the required loanGuid, and
 * GetVOIELoanDetailsDataAdapter parses the reply into LoanDetailsData. Its loan holds two nullable
 * people, each parsed through the shared VOIELoanBorrowerFragment shape.
 */
package app.graphql

import app.dashboard.fragment.VOIELoanBorrowerFragment
import app.graphql.adapter.GetVOIELoanDetailsDataAdapter
import app.graphql.adapter.GetVOIELoanDetailsVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanGuid is a plain String rather than Optional because the document declares it ID!, so it is
 * always sent.
 */
public data class GetVOIELoanDetailsQuery(
  public val loanGuid: String,
) : Query<GetVOIELoanDetailsQuery.LoanDetailsData> {
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetVOIELoanDetailsVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<LoanDetailsData> = GetVOIELoanDetailsDataAdapter.obj()

  public override fun document(): String = LoanDetailsDocument.getDocument()

  public override fun id(): String = "4c29e2044a7bbd6d562c1cea0956b2bad9bbc14226de092dbe8a0adc0fef1857"

  /**
   * Same root description as the other queries: a field named data of type Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun name(): String = "getVOIELoanDetails"

  public data class LoanDetailsData(
    public val loan: Loan?,
  ) : Query.Data {
    // String form uses the GraphQL type name.
    public override fun toString(): String = "Data(loan=$loan)"
  }

  /**
   * Either person may be null independently, so a loan with no co-borrower yields coBorrower =
   * null while borrower is still filled.
   */
  public data class Loan(
    public val borrower: Borrower?,
    public val coBorrower: CoBorrower?,
  ) {
    // String form uses the GraphQL field names.
    public override fun toString(): String = "Loan(borrower=$borrower, co_borrower=$coBorrower)"
  }

  /**
   * Borrower has no toString override, so unlike CoBorrower it prints in the default data-class
   * form.
   */
  public data class Borrower(
    public val __typename: String,
    public val vOIELoanBorrowerFragment: VOIELoanBorrowerFragment,
  ) {
    /**
     * Shorter name for the fragment data; it returns the same object, so both names always agree.
     */
    public val borrowerFragment: VOIELoanBorrowerFragment get() = vOIELoanBorrowerFragment
  }

  public data class CoBorrower(
    public val __typename: String,
    public val vOIELoanBorrowerFragment: VOIELoanBorrowerFragment,
  ) {
    /**
     * Same alias as on Borrower, so code can read either person through one property name.
     */
    public val borrowerFragment: VOIELoanBorrowerFragment get() = vOIELoanBorrowerFragment

    // String form uses the GraphQL field name.
    public override fun toString(): String =
      "Co_borrower(__typename=$__typename, vOIELoanBorrowerFragment=$vOIELoanBorrowerFragment)"
  }

  public companion object LoanDetailsDocument {
    /**
     * Both fields spread the same fragment, so the two people carry identical name, email and
     * phone fields. The schema uses snake_case names such as co_borrower.
     */
    public fun getDocument(): String = """query getVOIELoanDetails(${'$'}loanGuid: ID!) { loan(guid: ${'$'}loanGuid) { borrower { __typename ...VOIELoanBorrowerFragment } co_borrower { __typename ...VOIELoanBorrowerFragment } } }  fragment VOIELoanBorrowerFragment on LoanBorrower { first_name last_name email home_phone cell_phone work_phone }"""

  }
}
