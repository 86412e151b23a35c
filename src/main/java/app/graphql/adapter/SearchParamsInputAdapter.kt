/*
 * Serializes the two optional nested inputs of ProductSearchQuery, mortechSearchParams and
 * supremeSearchParams, by passing each to its own object adapter imported under an alias. Either,
 * both or neither may be sent, and an absent one leaves no key. Parsing is refused.
 */
package app.graphql.adapter

import app.adapters.LoanInputAdapter as MortechSearchParamsInputAdapter
import app.adapters.LoanInputAdapter2 as SupremeSearchParamsInputAdapter
import app.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object SearchParamsInputAdapter : Adapter<ProductSearchQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery) {
    if (value.mortechSearchParams is Optional.Present) {
      writer.name("mortechSearchParams")
      // obj() wraps the aliased adapter's fields in braces, nullable() permits an explicit null,
      // and present() unwraps the Optional.
      MortechSearchParamsInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.mortechSearchParams)
    }
    if (value.supremeSearchParams is Optional.Present) {
      writer.name("supremeSearchParams")
      // This block runs after the first one, so when both inputs are present the mortech key comes
      // first.
      SupremeSearchParamsInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.supremeSearchParams)
    }
  }
}
