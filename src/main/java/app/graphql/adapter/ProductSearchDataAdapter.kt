/*
 * Maps the ProductSearchQuery response between JSON and Kotlin objects through three levels, Data
 * → pricing → products. It ends at productsJson, which is kept as an untyped value rather than
 * parsed into a class. pricing may be null, products inside it may not, and productsJson may again
 * be null.
 */
package app.graphql.adapter

import app.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ProductSearchQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ProductSearchDataAdapter : Adapter<ProductSearchQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("pricing")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery.Data {
    var _pricing: ProductSearchQuery.Pricing? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or missing pricing leaves Data.pricing null without error.
        0 -> _pricing = Pricing.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ProductSearchQuery.Data(
      pricing = _pricing
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery.Data) {
    writer.name("pricing")
    Pricing.obj().nullable().toJson(writer, customScalarAdapters, value.pricing)
  }

  object Pricing : Adapter<ProductSearchQuery.Pricing> {
    private val RESPONSE_NAMES: List<String> = listOf("products")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery.Pricing {
      var _products: ProductSearchQuery.Products? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() here, so a JSON null for products fails inside the object
          // adapter, and a missing key throws at the !! below.
          0 -> _products = Products.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductSearchQuery.Pricing(
        products = _products!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery.Pricing) {
      writer.name("products")
      Products.obj().toJson(writer, customScalarAdapters, value.products)
    }
  }

  object Products : Adapter<ProductSearchQuery.Products> {
    private val RESPONSE_NAMES: List<String> = listOf("productsJson")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery.Products {
      var _productsJson: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableAnyAdapter reads whatever JSON sits here, whether object, array or scalar,
          // into plain Kotlin values such as maps, lists, strings and numbers. Null is kept as
          // null.
          0 -> _productsJson = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductSearchQuery.Products(
        productsJson = _productsJson
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery.Products) {
      writer.name("productsJson")
      // Writes productsJson back from those same plain values, so it must hold types that
      // NullableAnyAdapter can write.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.productsJson)
    }
  }
}
