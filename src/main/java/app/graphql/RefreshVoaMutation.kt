/*
 * Describes a GraphQL mutation that asks for a VOA report to be refreshed for one order,
 * optionally limited to chosen accounts. The order GUID is required, while selected_accounts is
 * wrapped in Optional, so a caller can leave it absent or set it, even to null. serializeVariables
 * hands both to the serializer. The reply decodes into Data with a nullable voaRefreshReport whose
 * success flag is itself nullable.
 */
package app.graphql

import app.graphql.adapter.RefreshVoaMutationAdapter
import app.graphql.adapter.RefreshVoaMutationSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Requests a refresh of a VOA report.
 *
 * @param order_guid ID of the VOA order
 * @param selected_accounts the accounts to refresh
 */
data class RefreshVoaMutation(
    val order_guid: String,
    val selected_accounts: Optional<List<String>?>
) : Mutation<RefreshVoaMutation.Data> {
  override fun id(): String = "e9ef0e99cb84b0212d4b9bdfa4fed1251b5abab5d65bda01c912875720bf8a64"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "refreshVoa"

  override fun document(): String = DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = RefreshVoaMutationSerializer.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = RefreshVoaMutationAdapter.obj()

  /**
   * @param success Did the operation succeed
   */
  data class VoaRefreshReport(
      val success: Boolean?
  ) {
    override fun toString(): String = "Voa_refresh_report(success=$success)"
  }

  /**
   * @param voaRefreshReport Refresh voa report
   */
  data class Data(
      val voaRefreshReport: VoaRefreshReport?
  ) : Mutation.Data {
    override fun toString(): String = "Data(voa_refresh_report=$voaRefreshReport)"
  }

  companion object {
      /**
       * The document declares selected_accounts as [ID!] without !, so the list itself may be null
       * or omitted while each listed ID must be non-null; order_guid is ID! and always required.
       */
      val DOCUMENT: String
          get() = "mutation refreshVoa(\$order_guid: ID!, \$selected_accounts: [ID!]) { voa_refresh_report(order_guid: \$order_guid, selected_accounts: \$selected_accounts) { success } }"
  }

  override fun toString(): String =
      "RefreshVoaMutation(order_guid=$order_guid, selected_accounts=$selected_accounts)"
}
