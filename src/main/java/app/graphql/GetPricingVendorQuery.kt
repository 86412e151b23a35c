package app.graphql

import app.graphql.adapter.GetPricingVendorResponseAdapter
import h7.b_2
import h7.d
import h7.d0_2
import h7.i0_2
import h7.o_2
import l7.g_2
import lending.PricingVendor

/**
 * This is a plain class, not a data class. With no constructor properties, equality has to be
 * defined by hand below.
 */
class GetPricingVendorQuery : i0_2<GetPricingVendorQuery.Data> {

    data class Data(val pricing: GetPricingVendorQuery.Pricing?): d0_2.a_2 {

    }

    data class Pricing(val vendor: PricingVendor?) {

    }

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun a(writer: g_2, customScalarAdapters: o_2) {
    }

    override fun b(): b_2<GetPricingVendorQuery.Data> {
      return GetPricingVendorResponseAdapter.d()
    }

    override fun c(): String {
      return document()
    }

    // Without variables, every instance is equal to every other one
    override fun equals(other: Any?): Boolean {
      return other != null && other.javaClass == GetPricingVendorQuery::class.java
    }

    /**
     * Returns the same value for every instance, consistent with equals().
     */
    override fun hashCode(): Int {
      return GetPricingVendorQuery::class.hashCode()
    }

    override fun id(): String {
      return ID
    }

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
