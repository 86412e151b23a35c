/*
 * Builds a paged GraphQL query over servicer profiles that returns each profile's full_name and
 * id. It also returns paging data through the PageInfoDetails fragment, which gives hasNextPage
 * and endCursor. To fetch the next page, a caller passes the previous endCursor back as after.
 */
package app.graphql

import app.dashboard.fragment.PageInfoDetails
import app.graphql.adapter.SelectableLOsQueryResponseAdapter
import app.graphql.adapter.SelectableLOsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every variable defaults to Optional.Absent, so the server falls back to the query's own
 * defaults: 50 rows and "name ASC". Optional.Present(null) sends an explicit null, which replaces
 * those defaults.
 */
data class SelectableLOsQuery(val after: Optional<String?> = Optional.Absent,val search: Optional<String?> = Optional.Absent,val pageSize: Optional<Int?> = Optional.Absent,val order: Optional<String?> = Optional.Absent) : Query<SelectableLOsQuery.Data> {
  override fun document(): String = Document.text

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "selectableLOs"

  override fun id(): String = "d90e584908da62622ce71d87c31bd1d3c885a7c0e19c57029886c926919a8262"

  override fun adapter(): Adapter<Data> = SelectableLOsQueryResponseAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SelectableLOsQueryVariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  companion object Document {
    val text: String
      get() = """query selectableLOs(${'$'}after: String, ${'$'}search: String, ${'$'}pageSize: Int = 50 , ${'$'}order: String = "name ASC" ) { servicer_profiles(after: ${'$'}after, search: ${'$'}search, first: ${'$'}pageSize, order: ${'$'}order) { pageInfo { __typename ...PageInfoDetails } nodes { full_name id } } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }"""
  }

  data class Data(
    val servicer_profiles: SelectableLOsQuery.Servicer_profiles?
  ) : Query.Data

  /**
   * pageInfo is always present, while nodes may be null. Callers should treat a null list
   * separately from an empty one.
   */
  data class Servicer_profiles(
    val pageInfo: SelectableLOsQuery.PageInfo,
    val nodes: List<SelectableLOsQuery.Node>?
  )

  data class Node(
    val full_name: String?,
    val id: String
  )

  /**
   * The fragment's fields arrive nested in pageInfoDetails rather than directly on PageInfo.
   * __typename is requested alongside the fragment spread.
   */
  data class PageInfo(
    val __typename: String,
    val pageInfoDetails: PageInfoDetails
  )
}
