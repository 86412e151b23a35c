/*
 * Decodes the dashboardTasklist list of BorrowerDashboardCompletedTasksQuery, reading every
 * element in two passes. The first pass finds __typename; after a rewind,
 * BorrowerDashboardItemsFragmentAdapter reads the element in full. The obj(true) wrapper on each
 * element buffers it so that rewind works. toJson writes __typename and then the fragment's fields
 * into the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.dashboard.fragment.BorrowerDashboardItemsFragmentAdapter
import app.graphql.BorrowerDashboardCompletedTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerDashboardCompletedTasksQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object BorrowerDashboardCompletedTasksQuery_ResponseAdapter : Adapter<BorrowerDashboardCompletedTasksQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("dashboardTasklist")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardCompletedTasksQuery.Data {
    var _dashboardTasklist: List<BorrowerDashboardCompletedTasksQuery.DashboardTasklist>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list and its elements are non-null. A missing key leaves the variable null, and the
        // !! below throws.
        0 -> _dashboardTasklist = DashboardTasklist.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BorrowerDashboardCompletedTasksQuery.Data(
      dashboardTasklist = _dashboardTasklist!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardCompletedTasksQuery.Data) {
    writer.name("dashboardTasklist")
    DashboardTasklist.obj(true).list().toJson(writer, customScalarAdapters, value.dashboardTasklist)
  }

  object DashboardTasklist : Adapter<BorrowerDashboardCompletedTasksQuery.DashboardTasklist> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardCompletedTasksQuery.DashboardTasklist {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any element lacking __typename fails the whole list read with IllegalStateException.
      check(___typename != null) {
        "__typename was not found"
      }

      // There is no type switch here. For every element, whatever its __typename, the reader
      // returns to the object start and the fragment adapter reads all of it, including keys the
      // first pass moved past.
      reader.rewind()
      val _borrowerDashboardItemsFragment = BorrowerDashboardItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerDashboardCompletedTasksQuery.DashboardTasklist(
        __typename = ___typename!!,
        borrowerDashboardItemsFragment = _borrowerDashboardItemsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardCompletedTasksQuery.DashboardTasklist) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The ?. call writes the fragment only when it is non-null. Otherwise the element is written
      // with __typename alone.
      value.borrowerDashboardItemsFragment?.let { BorrowerDashboardItemsFragmentAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }
}
