/*
 * Sends the refreshVOIE mutation, which calls verificationVoieRefreshReport for the order given as
 * orderGuid and reads back one success flag. serializeVariables passes the instance to
 * RefreshVoieVariablesAdapter. adapter() parses the reply into RefreshVoieData, which holds an
 * optional RefreshVoieReport. The companion object is named RefreshVOIEMutation, and toString uses
 * that spelling, while name() returns refreshVOIE to match the operation in document().
 */
package app.graphql

import app.graphql.adapter.RefreshVoieAdapter
import app.graphql.adapter.RefreshVoieVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class RefreshVoieMutation(
  val orderGuid: String,
) : Mutation<RefreshVoieMutation.RefreshVoieData> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RefreshVoieVariablesAdapter.writeValue(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<RefreshVoieData> = RefreshVoieAdapter.obj()

  /**
   * Qualifying with the class name reaches the companion even though the companion has its own
   * name, so this returns the text defined below.
   */
  override fun document(): String = RefreshVoieMutation.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefreshVoieMutation) return false
    if (orderGuid != other.orderGuid) return false

    return true
  }

  override fun hashCode(): Int {
    var result = orderGuid.hashCode()
    return result
  }

  override fun id(): String = "2134d317847bb64d2da629824f7133dfa7660fa579b8f1bfd2e10ed0677c5680"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "refreshVOIE"

  override fun toString(): String {
    return "RefreshVOIEMutation(orderGuid=$orderGuid)"
  }

  companion object RefreshVOIEMutation {

    /**
     * $orderGuid is declared ID! and forwarded as the argument voieOrderGuid, which is why the
     * constructor takes a non-null String.
     */
    fun document(): String = "mutation refreshVOIE(\$orderGuid: ID!) { verificationVoieRefreshReport(voieOrderGuid: \$orderGuid) { success } }"
  }

  class RefreshVoieData(
    val verificationVoieRefreshReport: RefreshVoieReport?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RefreshVoieData) return false
      if (verificationVoieRefreshReport != other.verificationVoieRefreshReport) return false

      return true
    }

    /**
     * A null report hashes to 0, the same value as a report with success = false.
     */
    override fun hashCode(): Int = verificationVoieRefreshReport?.hashCode() ?: 0

    override fun toString(): String = "Data(verificationVoieRefreshReport=$verificationVoieRefreshReport)"
  }

  class RefreshVoieReport(
    val success: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RefreshVoieReport) return false
      if (success != other.success) return false

      return true
    }

    /**
     * true hashes to 1 and false to 0, in line with equals on the one property.
     */
    override fun hashCode(): Int = if (success) 1 else 0

    override fun toString(): String = "VerificationVoieRefreshReport(success=$success)"
  }
}
