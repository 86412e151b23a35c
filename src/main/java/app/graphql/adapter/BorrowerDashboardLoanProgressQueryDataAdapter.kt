/*
 * Decodes dashboardProgress of BorrowerDashboardLoanProgressQuery as a non-null list of nullable
 * items, reading each item twice. The first pass reads only __typename; after a rewind,
 * BorrowerDashboardItemsFragmentAdapter reads the item from its start. The obj(true) wrapper
 * buffers each item, which that rewind depends on. toJson writes __typename followed by the
 * fragment's fields in the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.dashboard.fragment.BorrowerDashboardItemsFragmentAdapter
import app.graphql.BorrowerDashboardLoanProgressQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerDashboardLoanProgressQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object BorrowerDashboardLoanProgressQueryDataAdapter : Adapter<BorrowerDashboardLoanProgressQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("dashboardProgress")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardLoanProgressQuery.Data {
    var _dashboardProgress: List<BorrowerDashboardLoanProgressQuery.DashboardProgress?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // With nullable() inside list(), a null entry becomes a null slot in the list rather than
        // an error. A missing dashboardProgress key leaves the variable null, and the !! below
        // turns that into an exception.
        0 -> _dashboardProgress = DashboardProgress.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BorrowerDashboardLoanProgressQuery.Data(
      dashboardProgress = _dashboardProgress!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanProgressQuery.Data) {
    writer.name("dashboardProgress")
    DashboardProgress.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.dashboardProgress)
  }

  object DashboardProgress : Adapter<BorrowerDashboardLoanProgressQuery.DashboardProgress> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardLoanProgressQuery.DashboardProgress {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Non-null items must include __typename, or the read stops with IllegalStateException.
      check(___typename != null) {
        "__typename was not found"
      }

      // The first pass may have moved past the fragment's keys, so the reader returns to the
      // object start. All items take this path, with no check of the type name.
      reader.rewind()
      val _borrowerDashboardItemsFragment = BorrowerDashboardItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerDashboardLoanProgressQuery.DashboardProgress(
        __typename = ___typename!!,
        borrowerDashboardItemsFragment = _borrowerDashboardItemsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanProgressQuery.DashboardProgress) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // There is no null check: the fragment's fields always follow __typename in the written
      // object.
      BorrowerDashboardItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)
    }
  }
}
