/*
 * Decodes dashboardQuickLinks into a list of links, reading each link in two passes over one
 * buffered object: first __typename, then the whole object again through
 * BorrowerDashboardItemsFragmentAdapter. Data owns the list and hands each element to
 * DashboardQuickLink. toJson follows the same nesting, writing __typename before the fragment's
 * fields.
 */
package app.graphql.adapter

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.dashboard.fragment.BorrowerDashboardItemsFragmentAdapter
import app.graphql.BorrowerDashboardQuickLinksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerDashboardQuickLinksQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object BorrowerDashboardQuickLinksQuery_ResponseAdapter {

  object Data : Adapter<BorrowerDashboardQuickLinksQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("dashboardQuickLinks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardQuickLinksQuery.Data {
      var _dashboardQuickLinks: List<BorrowerDashboardQuickLinksQuery.DashboardQuickLink>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor its elements are wrapped in nullable(), unlike the list in
          // BorrowerDashboardQuery. obj(true) buffers each link so the rewind in
          // DashboardQuickLink.fromJson can replay it.
          0 -> _dashboardQuickLinks = DashboardQuickLink.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BorrowerDashboardQuickLinksQuery.Data(
        dashboardQuickLinks = _dashboardQuickLinks!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuickLinksQuery.Data) {
      writer.name("dashboardQuickLinks")
      // Serialises with the same adapter chain as fromJson, so writing and reading agree on the
      // shape of the list.
      DashboardQuickLink.obj(true).list().toJson(writer, customScalarAdapters, value.dashboardQuickLinks)
    }
  }

  object DashboardQuickLink : Adapter<BorrowerDashboardQuickLinksQuery.DashboardQuickLink> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardQuickLinksQuery.DashboardQuickLink {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: an element {} stops here with IllegalStateException, while any element with a
      // string __typename goes on to the fragment read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinds the buffered element so the fragment adapter starts from its first key; the loop
      // above has already consumed every key.
      reader.rewind()
      val _borrowerDashboardItemsFragment = BorrowerDashboardItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerDashboardQuickLinksQuery.DashboardQuickLink(
        __typename = ___typename!!,
        borrowerDashboardItemsFragment = _borrowerDashboardItemsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuickLinksQuery.DashboardQuickLink) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Appends the fragment's fields into the object opened by obj(), after __typename.
      BorrowerDashboardItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)
    }
  }
}
