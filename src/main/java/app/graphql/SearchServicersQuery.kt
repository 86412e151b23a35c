/*
 * Defines the servicer search query. Apollo writes code, searchText, offset and limit through
 * SearchServicersInputAdapter and decodes the reply through a nested chain from public to
 * organization to a list of servicer profiles.
 */
package app.graphql

import app.graphql.adapter.SearchServicersDataAdapter
import app.graphql.adapter.SearchServicersInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * searchText is the only plain field because the document declares it String!. The other three are
 * nullable variables and may be left Absent.
 */
data class SearchServicersQuery(
  val code: Optional<String?>,
  val searchText: String,
  val offset: Optional<Int?>,
  val limit: Optional<Int?>,
) : Query<SearchServicersQuery.Data> {
  override fun id(): String = "0cb66ca14a40dec4c0ff71f0ee5dc32ce73352f7b282ee6f4dfd6d5f1aff10f2"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "searchServicers"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchServicersInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = QueryDocument.document()

  override fun adapter(): Adapter<Data> = SearchServicersDataAdapter.obj()

  companion object QueryDocument {
    // code picks the organization through servicer_activation_code. searchText, limit and offset
    // go to its servicer_profiles.
    fun document(): String =
      "query searchServicers(\$code: String, \$searchText: String!, \$offset: Int, \$limit: Int) { public { organization(servicer_activation_code: \$code) { servicer_profiles(search: \$searchText, limit: \$limit, offset: \$offset) { id name presigned_profile_url last_name city state default_code } } } }"
  }

  /**
   * public is backquoted because it is a Kotlin keyword. Every level down to the profile list is
   * nullable, so callers must handle a missing organization or list.
   */
  data class Data(
    val `public`: Public?,
  ) : Query.Data

  data class Public(
    val organization: Organization?,
  )

  data class Organization(
    val servicer_profiles: List<Servicer_profile>?,
  )

  /**
   * Only id is non-null; any other profile field may be null.
   */
  data class Servicer_profile(
    val id: kotlin.String,
    val name: kotlin.String?,
    val presigned_profile_url: kotlin.String?,
    val last_name: kotlin.String?,
    val city: kotlin.String?,
    val state: kotlin.String?,
    val default_code: kotlin.String?,
  )
}
