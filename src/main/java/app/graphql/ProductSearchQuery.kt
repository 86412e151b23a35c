/*
 * Defines the pricing product search query. Both search-parameter inputs are written as variables
 * through SearchParamsInputAdapter, and the reply is decoded into Data, whose products carry a raw
 * productsJson value.
 */
package app.graphql

import app.graphql.adapter.ProductSearchDataAdapter
import app.graphql.adapter.SearchParamsInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.PricingMortechProductSearchParams
import lending.PricingSupremeProductSearchParams

/**
 * Both params carry the input types the document declares for them. Absent leaves a variable
 * out, Present(null) sends an explicit null.
 */
data class ProductSearchQuery(
  val mortechSearchParams: Optional<PricingMortechProductSearchParams?>,
  val supremeSearchParams: Optional<PricingSupremeProductSearchParams?>,
) : Query<ProductSearchQuery.Data> {
  /**
   * Constant id paired with the document text below; the two change together.
   */
  override fun id(): String = "95fb79b3badd8836adbdd04d10419af0677888f3fb964d8d4589716e66844caa"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "productSearch"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The input adapter writes both Optional fields, following the Absent and Present rule in the
    // class comment.
    SearchParamsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = QueryDocument.document()

  override fun adapter(): Adapter<Data> = ProductSearchDataAdapter.obj()

  companion object QueryDocument {
    // Either input can be left out; the document passes both straight to pricing.products.
    fun document(): String =
      "query productSearch(\$mortechSearchParams: PricingMortechProductSearchParams, \$supremeSearchParams: PricingSupremeProductSearchParams) { pricing { products(mortechSearchParams: \$mortechSearchParams, supremeSearchParams: \$supremeSearchParams) { productsJson } } }"
  }

  /**
   * pricing is nullable, while products inside it is typed non-null.
   */
  data class Data(
    val pricing: Pricing?,
  ) : Query.Data

  data class Pricing(
    val products: Products,
  )

  /**
   * Typed Any?, so the products come back as untyped JSON that callers must interpret.
   */
  data class Products(
    val productsJson: Any?,
  )
}
