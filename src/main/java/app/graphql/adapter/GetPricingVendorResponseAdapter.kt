/*
 * Maps the JSON of a GetPricingVendorQuery response, shaped as pricing.vendor, to and from its
 * Kotlin data classes. The outer adapter reads the pricing object through the nested Pricing
 * adapter, which hands the vendor value to PricingVendorAdapter. Both levels are wrapped in
 * nullable(), so a JSON null at either level yields a null property rather than an error.
 */
package app.graphql.adapter

import app.adapters.PricingVendorAdapter
import app.graphql.GetPricingVendorQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import lending.PricingVendor

/**
 * Reads and writes the response data of GetPricingVendorQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetPricingVendorResponseAdapter : Adapter<GetPricingVendorQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("pricing")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPricingVendorQuery.Data {
    var _pricing: GetPricingVendorQuery.Pricing? = null

    while (true) {
      // selectName returns the position of the matched key in RESPONSE_NAMES, so branch 0 means
      // "pricing". Any other result ends the loop, and a response with no pricing key leaves
      // _pricing null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _pricing = Pricing.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetPricingVendorQuery.Data(
      pricing = _pricing
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPricingVendorQuery.Data) {
    // The pricing key is always written, and a null value.pricing comes out as JSON null.
    writer.name("pricing")
    Pricing.obj().nullable().toJson(writer, customScalarAdapters, value.pricing)
  }

  object Pricing : Adapter<GetPricingVendorQuery.Pricing> {
    private val RESPONSE_NAMES: List<String> = listOf("vendor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPricingVendorQuery.Pricing {
      var _vendor: PricingVendor? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() handles JSON null itself, so PricingVendorAdapter is only called for a
          // non-null vendor value.
          0 -> _vendor = PricingVendorAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPricingVendorQuery.Pricing(
        vendor = _vendor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPricingVendorQuery.Pricing) {
      writer.name("vendor")
      PricingVendorAdapter.nullable().toJson(writer, customScalarAdapters, value.vendor)
    }
  }
}
