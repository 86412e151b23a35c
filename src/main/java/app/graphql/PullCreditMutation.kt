package app.graphql

import app.graphql.adapter.CreditInputAdapter
import app.graphql.adapter.PullCreditDataAdapter
import lending.CreditType

/**
 * The document sends creditBorrowerInformationType as the argument borrowersInformation and
 * creditType as creditCheckType. That list is declared [BorrowerInformationType!]!, so it is
 * required and its items must not be null.
 */
data class PullCreditMutation(
  public val loanGuid: h7.f0_2<String?>,
  public val loanAppGuid: h7.f0_2<String?>,
  public val creditBorrowerInformationType: List<*>,
  public val creditType: CreditType,
) : h7.a0_2<PullCreditMutation.PullCreditData> {
  override fun id(): String = OPERATION_ID

  override fun c(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // Serializes the mutation variables.
  override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2) {
    CreditInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  // Response adapter for the mutation data.
  override fun b(): h7.b_2<PullCreditData> = h7.d_2.d(PullCreditDataAdapter, false)

  /**
   * pullCredit is nullable. success can be read only when a result object is present.
   */
  public data class PullCreditData(
    public val pullCredit: PullCredit?,
  ) : h7.d0_2.a_2 {
    override fun toString(): String = "Data(pullCredit=$pullCredit)"
  }

  public data class PullCredit(
    public val success: Boolean,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9e22435d1bb7eaece22bad8a45e4f15eabf90c5a0d7297ef0cd12f1cedbd559e"

    public const val OPERATION_NAME: String = "pullCredit"

    public val OPERATION_DOCUMENT: String
      get() = "mutation pullCredit(\$loanGuid: ID, \$loanAppGuid: ID, \$creditBorrowerInformationType: [BorrowerInformationType!]!, \$creditType: CreditTypeEnum!) { pullCredit(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, borrowersInformation: \$creditBorrowerInformationType, creditCheckType: \$creditType) { success } }"
  }
}
