/*
 * Defines the pullCredit GraphQL mutation for Apollo. The constructor properties are its
 * variables: serializeVariables passes them to CreditInputAdapter, and PullCreditDataAdapter
 * parses the reply into PullCreditData, which holds only a success flag. id, name and document all
 * come from the companion constants, so the document, its id and both adapters must be changed
 * together.
 */
package app.graphql

import app.graphql.adapter.CreditInputAdapter
import app.graphql.adapter.PullCreditDataAdapter
import lending.BorrowerInformationType
import lending.CreditType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The guids are nullable ID variables, so Optional can leave one out (Absent) or send an explicit
 * null; the list and the credit type are non-null in the document, so they are plain values.
 */
data class PullCreditMutation(
  public val loanGuid: Optional<String?>,
  public val loanAppGuid: Optional<String?>,
  public val creditBorrowerInformationType: List<BorrowerInformationType>,
  public val creditType: CreditType,
) : Mutation<PullCreditMutation.PullCreditData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  // Serializes the mutation variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreditInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  // Response adapter for the mutation data.
  override fun adapter(): Adapter<PullCreditData> = PullCreditDataAdapter.obj()

  public data class PullCreditData(
    public val pullCredit: PullCredit?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(pullCredit=$pullCredit)"
  }

  public data class PullCredit(
    public val success: Boolean,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9e22435d1bb7eaece22bad8a45e4f15eabf90c5a0d7297ef0cd12f1cedbd559e"

    public const val OPERATION_NAME: String = "pullCredit"

    /**
     * The backslashes keep each $ out of Kotlin string templates. The document passes
     * $creditBorrowerInformationType as borrowersInformation and $creditType as creditCheckType.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation pullCredit(\$loanGuid: ID, \$loanAppGuid: ID, \$creditBorrowerInformationType: [BorrowerInformationType!]!, \$creditType: CreditTypeEnum!) { pullCredit(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, borrowersInformation: \$creditBorrowerInformationType, creditCheckType: \$creditType) { success } }"
  }
}
