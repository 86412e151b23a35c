/*
 * Defines a GraphQL mutation that records credit-authorization consent for a list of borrowers
 * against a loan, a loan application, or both. The two guids are Apollo Optional values:
 * Optional.Absent leaves a variable out, while Optional.Present(null) sends an explicit null.
 * Apollo writes the variables through serializeVariables and sends the document() text. The reply
 * is parsed through adapter() into GiveCreditAuthConsentData, whose CreditAuthorizationConsent
 * carries a single success flag.
 */
package app.graphql

import app.graphql.adapter.GiveCreditAuthConsentResponseAdapter
import app.graphql.adapter.GiveCreditAuthConsentVariablesAdapter
import lending.BorrowerConsent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * No parameter has a default, so callers must pass both Optionals, using Optional.Absent for a
 * guid they do not send. Neither the Kotlin types nor the document require either guid to be
 * present.
 */
class GiveCreditAuthConsentMutation(
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
  val creditBorrowerConsentInputType: List<BorrowerConsent>,
) : Mutation<GiveCreditAuthConsentMutation.GiveCreditAuthConsentData> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GiveCreditAuthConsentVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<GiveCreditAuthConsentData> =
      GiveCreditAuthConsentResponseAdapter.obj()

  override fun document(): String = GiveCreditAuthConsentDocument.getDocument()

  override fun id(): String =
      "030676bb2aaf1527039df412665640227584821303eb183115457186a78b4369"

  /**
   * The root object is typed Mutation, not Query, which marks this as a write operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "giveCreditAuthConsent"

  /**
   * The Optional wrappers are compared as values, so Absent and Present(null) are different, and a
   * query that omits loanGuid does not equal one that sends it as null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GiveCreditAuthConsentMutation) return false
    if (loanGuid != other.loanGuid) return false
    if (loanAppGuid != other.loanAppGuid) return false
    if (creditBorrowerConsentInputType != other.creditBorrowerConsentInputType) return false
    return true
  }

  /**
   * For example, with hashes a, b and c for the three fields, the result is 31 * (31 * a + b) + c.
   */
  override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    result = 31 * result + loanAppGuid.hashCode()
    result = 31 * result + creditBorrowerConsentInputType.hashCode()
    return result
  }

  override fun toString(): String =
      "GiveCreditAuthConsentMutation(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, creditBorrowerConsentInputType=$creditBorrowerConsentInputType)"

  companion object GiveCreditAuthConsentDocument {
    /**
     * $creditBorrowerConsentInputType is typed [BorrowerConsentInputType!]!, so neither the list
     * nor any element may be null, matching List<BorrowerConsent>; an empty list still fits that
     * type. The list is passed to the server argument named borrowersConsents.
     */
    fun getDocument(): String =
      "mutation giveCreditAuthConsent(\$loanGuid: ID, \$loanAppGuid: ID, \$creditBorrowerConsentInputType: [BorrowerConsentInputType!]!) { creditAuthorizationConsent(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, borrowersConsents: \$creditBorrowerConsentInputType) { success } }"
  }

  /**
   * creditAuthorizationConsent is nullable, so a reply without that object yields null here, and a
   * null value hashes to 0.
   */
  class GiveCreditAuthConsentData(
    val creditAuthorizationConsent: CreditAuthorizationConsent?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GiveCreditAuthConsentData) return false
      if (creditAuthorizationConsent != other.creditAuthorizationConsent) return false
      return true
    }

    override fun hashCode(): Int = creditAuthorizationConsent?.hashCode() ?: 0

    override fun toString(): String =
        "Data(creditAuthorizationConsent=$creditAuthorizationConsent)"
  }

  class CreditAuthorizationConsent(
    val success: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreditAuthorizationConsent) return false
      if (success != other.success) return false
      return true
    }

    /**
     * true hashes to 1 and false to 0, which keeps the hash consistent with equals on success.
     */
    override fun hashCode(): Int = if (success) 1 else 0

    override fun toString(): String = "CreditAuthorizationConsent(success=$success)"
  }
}
