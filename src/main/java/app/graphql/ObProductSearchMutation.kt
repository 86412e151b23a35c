/*
 * Describes a GraphQL mutation that runs ob_product_search for one loan, identified by a required
 * loanGuid, with optional pullLoan, updateValues and businessChannel. serializeVariables passes
 * the instance to its variables adapter. The document folds all four variables into a single
 * product_search_params input object. adapter() parses the response into Data, whose
 * ob_product_search reports success, optional search results and form strings, a
 * missing_los_fields flag and an optional error carried as a fragment.
 */
package app.graphql

import app.dashboard.fragment.ObActionableErrorFragment
import app.graphql.adapter.ObProductSearchMutationDataAdapter
import app.graphql.adapter.ObProductSearchMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanGuid is the only non-Optional variable, matching its ID! declaration in the document. The
 * other three are nullable there and may be left Absent.
 */
class ObProductSearchMutation(
  public val loanGuid: String,
  public val pullLoan: Optional<Boolean?>,
  public val updateValues: Optional<String?>,
  public val businessChannel: Optional<Int?>
) : Mutation<ObProductSearchMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ObProductSearchMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ObProductSearchMutationDataAdapter.obj()

  override fun equals(other: Any?): Boolean = this === other || other is ObProductSearchMutation &&
      loanGuid == other.loanGuid && pullLoan == other.pullLoan && updateValues == other.updateValues
      && businessChannel == other.businessChannel

  /**
   * Starts from loanGuid and folds in the three Optional values with the factor 31, covering the
   * same fields that equals compares.
   */
  override fun hashCode(): Int {
    var result = loanGuid.hashCode()
    result = 31 * result + pullLoan.hashCode()
    result = 31 * result + updateValues.hashCode()
    result = 31 * result + businessChannel.hashCode()
    return result
  }

  override fun toString(): String =
      "ObProductSearchMutation(loanGuid=$loanGuid, pullLoan=$pullLoan, updateValues=$updateValues, " +
      "businessChannel=$businessChannel)"

  data class Data(
    val ob_product_search: Ob_product_search?
  ) : Mutation.Data

  /**
   * success is non-null, while every other field may be null. When error is present, it holds the
   * message, label and type selected by obError.
   */
  data class Ob_product_search(
    val success: Boolean,
    val search_results: String?,
    val custom_form: String?,
    val missing_los_fields: Boolean?,
    val error: Error?
  )

  /**
   * obError is the name the document gives the fragment spread on ObActionableError, and
   * __typename is requested beside it.
   */
  data class Error(
    val __typename: String,
    val obError: ObActionableErrorFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "0fe14b506f7ed2d1f66af4033ba96e35c8904d8a5ae65292c1c37243d9596001"

    val OPERATION_DOCUMENT: String =
        "mutation obProductSearch(\$loanGuid: ID!, \$pullLoan: Boolean, \$updateValues: String, \$businessChannel: Int) { ob_product_search(product_search_params: { loanGuid: \$loanGuid pullLoan: \$pullLoan updateValues: \$updateValues businessChannel: \$businessChannel } ) { success search_results custom_form missing_los_fields error { __typename ...obError } } }  fragment obError on ObActionableError { message label type }"

    val OPERATION_NAME: String = "obProductSearch"
  }
}
