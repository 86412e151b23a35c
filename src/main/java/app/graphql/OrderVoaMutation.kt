/*
 * Describes a GraphQL mutation that places a VOA order for one record with a chosen form type,
 * passing owner type, record GUID and form as variables. serializeVariables writes the three
 * properties, and adapter decodes the reply into Data. Both the Data field and its success flag
 * are nullable, so a caller must handle a missing result as well as an explicit false.
 */
package app.graphql

import app.graphql.adapter.OrderVoaMutationAdapter
import app.graphql.adapter.OrderVoaMutationSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.VerificationOrderFormType
import lending.VerificationOrderOwnerType

/**
 * Orders a VOA for the given record using the given form.
 */
data class OrderVoaMutation(
    val owner_type: VerificationOrderOwnerType,
    val record_guid: String,
    val voa_form: VerificationOrderFormType
) : Mutation<OrderVoaMutation.Data> {
  override fun id(): String = "1e29920142510f30693e38452f56310bc04c243c03f98086052f86e8f53d93de"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "orderVOA"

  override fun document(): String = DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = OrderVoaMutationSerializer.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = OrderVoaMutationAdapter.obj()

  /**
   * @param success true if operation was successful
   */
  data class VoaOrderWithForm(
      val success: Boolean?
  ) {
    // Replaces the generated data class toString with one that labels the type by its response
    // field name, voa_order_with_form.
    override fun toString(): String = "Voa_order_with_form(success=$success)"
  }

  /**
   * @param voaOrderWithForm result of the order
   */
  data class Data(
      val voaOrderWithForm: VoaOrderWithForm?
  ) : Mutation.Data {
    override fun toString(): String = "Data(voa_order_with_form=$voaOrderWithForm)"
  }

  companion object {
      /**
       * Each of the three variables is declared with !, matching the non-null constructor
       * properties, so the server requires all of them.
       */
      val DOCUMENT: String
          get() = "mutation orderVOA(\$owner_type: VerificationOrderOwnerType!, \$record_guid: ID!, \$voa_form: VerificationOrderFormType!) { voa_order_with_form(owner_type: \$owner_type, record_guid: \$record_guid, voa_form: \$voa_form) { success } }"
  }

  /**
   * Overrides the generated toString so the variables print under their snake_case GraphQL names.
   */
  override fun toString(): String =
      "OrderVOAMutation(owner_type=$owner_type, record_guid=$record_guid, voa_form=$voa_form)"
}
