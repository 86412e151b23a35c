/*
 * Decodes dashboardHome into a list whose entries are each read twice from one buffered object:
 * first for __typename, then as a whole by BorrowerDashboardItemsFragmentAdapter after a rewind.
 * Data handles the list and the required-key check, and DashboardHome handles each entry. toJson
 * retraces the same nesting.
 */
package app.graphql.adapter

import app.dashboard.fragment.BorrowerDashboardItemsFragmentAdapter
import app.graphql.BorrowerHomeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerHomeQuery: the list, then each entry's typename and
 * dashboard item fragment.
 */
object BorrowerHomeQuery_ResponseAdapter {

  object Data : Adapter<BorrowerHomeQuery.Data> {
    /**
     * selectName skips keys other than dashboardHome and returns -1 at the end of the object,
     * which ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("dashboardHome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerHomeQuery.Data {
      var _dashboardHome: List<BorrowerHomeQuery.DashboardHome?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // List elements may be JSON null and become null entries; obj(true) buffers each
          // non-null entry for the rewind in DashboardHome.
          0 -> _dashboardHome = DashboardHome.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only an absent dashboardHome key leaves the variable null, which makes the !! throw
      // NullPointerException.
      return BorrowerHomeQuery.Data(
        dashboardHome = _dashboardHome!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerHomeQuery.Data) {
      writer.name("dashboardHome")
      DashboardHome.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.dashboardHome)
    }
  }

  object DashboardHome : Adapter<BorrowerHomeQuery.DashboardHome> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerHomeQuery.DashboardHome {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Besides throwing on a missing __typename, check smart-casts it to String, so it is passed
      // below without !!.
      check(___typename != null) {
        "__typename was not found"
      }

      // Replays the buffered entry from its first key so the fragment adapter sees all of it; the
      // loop above already consumed every key.
      reader.rewind()
      val _borrowerDashboardItemsFragment = BorrowerDashboardItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerHomeQuery.DashboardHome(
        __typename = ___typename,
        borrowerDashboardItemsFragment = _borrowerDashboardItemsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerHomeQuery.DashboardHome) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BorrowerDashboardItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)
    }
  }
}
