/*
 * Defines a GraphQL query that loads a voa_order_form for one owner, through Apollo's Query
 * contract. serializeVariables writes guid and owner_type, which fill the non-null ID! and
 * VerificationOrderOwnerType! arguments. adapter() reads the response into Data. Data's nested
 * classes mirror the selection: prefilled Values, loosely typed Structure sections, and Field
 * definitions that carry type-specific extras from inline fragments.
 */
package app.graphql

import app.graphql.adapter.GuidOwnerInputAdapter
import app.graphql.adapter.VoaOrderFormDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.CustomFormFieldType
import lending.VerificationOrderOwnerType

data class OrderVoaFormQuery(
    val guid: String,
    val owner_type: VerificationOrderOwnerType) : Query<OrderVoaFormQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GuidOwnerInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VoaOrderFormDataAdapter.obj()

  override fun document(): String = queryDocument()

  override fun id(): String = "4c8ccd3218a8d24da3d2385f39f31addf46b7ce1e147314ba8d64f331df1b1bd"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "orderVoaForm"

  /**
   * Holds the fields selected by the inline fragment on CustomFormSSNField. The bounds arrive as
   * strings, not numbers.
   */
  data class OnCustomFormSSNField(
    val min: String?,
    val max: String?
  )

  data class OnCustomFormDateField(
    val max: String?,
    val min: String?
  )

  data class OnCustomFormStateField(
    val allowAllStates: Boolean?
  )

  /**
   * Only key and type are non-null here. required may be null, so code must decide how to treat a
   * null required. The three On* members follow the inline fragments on fields; for example, a
   * field typed CustomFormDateField is expected to fill onCustomFormDateField only.
   */
  data class Field(
    val __typename: kotlin.String,
    val title: String?,
    val key: String,
    val description: String?,
    val required: Boolean?,
    val type: CustomFormFieldType,
    val onCustomFormSSNField: OnCustomFormSSNField?,
    val onCustomFormDateField: OnCustomFormDateField?,
    val onCustomFormStateField: OnCustomFormStateField?
  )

  data class Values(
    val email: String?,
    val first_name: String?,
    val last_name: String?,
    val ssn: String?,
    val dob: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val phone: String?
  )

  /**
   * fields is List<Any?> because the query selects structure.fields without any sub-selection, so
   * its items are untyped values rather than Field objects and need checking before a cast.
   */
  data class Structure(
    val fields: List<Any?>?,
    val instructions: String?
  )

  /**
   * fields is a non-null list of non-null Field, while name, structure and values may all be null.
   */
  data class Voa_order_form(
    val name: String?,
    val structure: List<Structure?>?,
    val values: Values?,
    val fields: List<Field>
  )

  data class Data(
    val voa_order_form: Voa_order_form?
  ) : Query.Data

  companion object {
    /**
     * Both variables are non-null in the text, matching the non-nullable constructor parameters.
     */
    fun queryDocument(): String = "query orderVoaForm(\$guid: ID!, \$owner_type: VerificationOrderOwnerType!) { voa_order_form(guid: \$guid, owner_type: \$owner_type) { name structure { fields instructions } values { email first_name last_name ssn dob street1 street2 city state zip phone } fields { __typename title key description required type ... on CustomFormSSNField { min max } ... on CustomFormDateField { max min } ... on CustomFormStateField { allowAllStates } } } }"
  }
}
