/*
 * Describes one GraphQL mutation that approves a report for a given order guid and reads back
 * whether the approval succeeded. ApproveVoieSerializer writes the variables and
 * ApproveVoieSelections parses the reply into Data, while this class supplies the document text,
 * name and id.
 */
package app.graphql

import app.graphql.adapter.ApproveVoieSelections
import app.graphql.adapter.ApproveVoieSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ApproveVOIEMutation(val orderGuid: String) : Mutation<ApproveVOIEMutation.Data> {

  /**
   * orderGuid is sent as the $orderGuid variable, which the document passes on as the voieGuid
   * argument.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = ApproveVoieSerializer.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ApproveVoieSelections.obj()

  override fun document(): String = document

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "approveVOIE"

  override fun id(): String = "60ae5c9fd293f9314cf4721b365dd107375c3acbc990ce0dfa72ad033cacb4cd"

  data class Data(
    val verificationVoieApproveReport: VerificationVoieApproveReport?
  ) : Mutation.Data

  data class VerificationVoieApproveReport(
    val success: Boolean
  )
  companion object {
    /**
     * The backslash before $ stops Kotlin from treating $orderGuid as a string template, so the
     * variable name stays in the text.
     */
    val document: String
      get() = "mutation approveVOIE(\$orderGuid: ID!) { verificationVoieApproveReport(voieGuid: \$orderGuid) { success } }"
  }
}
