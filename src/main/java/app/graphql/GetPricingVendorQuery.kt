/*
 * Reads the pricing vendor setting through an Apollo query that takes no variables. Because there
 * are no constructor properties, the class is plain rather than a data class. equals and hashCode
 * are therefore written by hand. The response adapter builds Data with a nullable Pricing, which
 * holds a nullable vendor.
 */
package app.graphql

import app.graphql.adapter.GetPricingVendorResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.PricingVendor

class GetPricingVendorQuery : Query<GetPricingVendorQuery.Data> {

    data class Data(val pricing: GetPricingVendorQuery.Pricing?): Query.Data {

    }

    /**
     * vendor may be null even when pricing is present, and the document selects it as a leaf with
     * no sub-fields.
     */
    data class Pricing(val vendor: PricingVendor?) {

    }

    /**
     * Left empty because the query declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<GetPricingVendorQuery.Data> {
      return GetPricingVendorResponseAdapter.obj()
    }

    override fun document(): String {
      return Companion.document()
    }

    // Without variables, every instance is equal to every other one
    override fun equals(other: Any?): Boolean {
      return other != null && other.javaClass == GetPricingVendorQuery::class.java
    }

    /**
     * Returns the same value for every instance, keeping hashCode consistent with equals.
     */
    override fun hashCode(): Int {
      return GetPricingVendorQuery::class.hashCode()
    }

    override fun id(): String {
      return ID
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String {
      return OPERATION_NAME
    }

    companion object {
      const val ID: String = "2d145afd98a4b810783a2a4941dec44a1bf18e998e473092160f4d91808e0318"

      const val OPERATION_NAME: String = "getPricingVendor"

      fun document(): String {
        return "query getPricingVendor { pricing { vendor } }"
      }
    }
}
