/*
 * Describes a GraphQL query, keyed by a loan or loan application, that asks for the kinds of
 * credit check that apply and for the credit state with borrower and co-borrower authorization. It
 * also fetches the list of credit reports, each with its bureau scores per borrower type. The
 * runtime reads id(), name() and document(), writes the variables via serializeVariables(), and
 * decodes the reply with adapter() into Data.
 */
package app.graphql

import app.graphql.adapter.GetCreditStatusDataAdapter
import app.graphql.adapter.GetCreditStatusQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.BorrowerAuthorizationState as AuthorizationState
import lending.CreditBorrowerType
import lending.CreditState as CreditStateType
import lending.CreditType

/**
 * Both variables default to Optional.Absent, so GetCreditStatusQuery() called with no arguments
 * leaves both of them out of the request.
 */
data class GetCreditStatusQuery(
  val loanGuid: Optional<String?> = Optional.Absent,
  val loanAppGuid: Optional<String?> = Optional.Absent
) : Query<GetCreditStatusQuery.Data> {
  override fun id(): String = ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = NAME

  override fun document(): String = GetCreditStatusDocument.queryText()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetCreditStatusQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      GetCreditStatusDataAdapter.obj()

  data class Data(
    val creditTypes: CreditTypes,
    val creditState: CreditState,
    val creditReports: List<CreditReport>
  ) : Query.Data

  data class CreditTypes(
    val softCreditCheck: Boolean,
    val hardCreditCheck: Boolean
  )

  /**
   * Only the co-borrower wrapper is nullable, and inside both wrappers authorizationState may
   * itself be null. A present wrapper therefore does not guarantee a state.
   */
  data class CreditState(
    val state: CreditStateType,
    val borrowerAuthorizationState: BorrowerAuthorizationState,
    val coBorrowerAuthorizationState: CoBorrowerAuthorizationState?
  )

  data class BorrowerAuthorizationState(
    val authorizationState: AuthorizationState?
  )

  data class CoBorrowerAuthorizationState(
    val authorizationState: AuthorizationState?
  )

  /**
   * updatedDate is kept as a raw String, and qualifyingScore and imageUrl may be null. Each
   * creditDetails entry pairs a borrower type with its list of bureau scores.
   */
  data class CreditReport(
    val guid: String,
    val creditType: CreditType,
    val updatedDate: String,
    val qualifyingScore: Int?,
    val imageUrl: String?,
    val creditDetails: List<CreditDetail>
  )

  data class CreditDetail(
    val borrowerType: CreditBorrowerType,
    val creditScores: List<CreditScore>
  )

  data class CreditScore(
    val bureau: String,
    val score: Int
  )

  companion object GetCreditStatusDocument {
    const val ID: String = "ba33a0cf561b6b94e595d8262d798c897d9a30f31aa1cf01be98e2e8bbd96076"

    const val NAME: String = "getCreditStatus"

    /**
     * ${'$'} writes a literal dollar sign for the GraphQL variables, while $NAME interpolates
     * getCreditStatus. All three root fields receive the same two variables, so a variable left
     * absent is missing from every field.
     */
    fun queryText(): String =
        "query $NAME(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { " +
        "creditTypes(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { softCreditCheck hardCreditCheck } " +
        "creditState(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { state borrowerAuthorizationState { authorizationState } coBorrowerAuthorizationState { authorizationState } } " +
        "creditReports(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { guid creditType updatedDate qualifyingScore imageUrl creditDetails { borrowerType creditScores { bureau score } } } " +
        "}"
  }
}
