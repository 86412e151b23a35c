/*
 * Decodes one Node of TMPaginatedLoanAppsQuery in two passes. It first scans the node's object for
 * __typename, then rewinds and reads the same keys again through PaginatedLoanAppFragmentAdapter.
 * The reader passed in must be rewindable, such as the buffered one obj(true) provides. Writing
 * puts __typename and the fragment's keys side by side in one object.
 */
package app.graphql.adapter

import app.dashboard.fragment.PaginatedLoanAppFragmentAdapter
import app.graphql.TMPaginatedLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one Node object of TMPaginatedLoanAppsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanAppNodeAdapter : Adapter<TMPaginatedLoanAppsQuery.Node> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery.Node {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A node without __typename throws IllegalStateException here, before the fragment pass.
    check(___typename != null) {
      "__typename was not found"
    }

    // The scan above ended at the object's end, so this reset lets the fragment adapter read every
    // key from the start.
    reader.rewind()
    val _paginatedLoanAppFragment = PaginatedLoanAppFragmentAdapter.fromJson(reader, customScalarAdapters)

    return TMPaginatedLoanAppsQuery.Node(
      __typename = ___typename!!,
      paginatedLoanAppFragment = _paginatedLoanAppFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's keys are written into the same object right after __typename, with no nested
    // name.
    PaginatedLoanAppFragmentAdapter.toJson(writer, customScalarAdapters, value.paginatedLoanAppFragment)
  }
}
