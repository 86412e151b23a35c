/*
 * Decodes dashboardUserHome into a list of entries, each buffered so it can be read twice: first
 * for __typename, then from the start by BorrowerDashboardItemsFragmentAdapter. Data owns the list
 * and its required-key check, and DashboardUserHome builds each entry. toJson walks the same
 * nesting, writing __typename ahead of the fragment's fields.
 */
package app.graphql.adapter

import app.dashboard.fragment.BorrowerDashboardItemsFragmentAdapter
import app.graphql.BorrowerHomeUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerHomeUserQuery: the list, then each entry's typename and
 * dashboard item fragment.
 */
object BorrowerHomeUserQuery_ResponseAdapter {

  object Data : Adapter<BorrowerHomeUserQuery.Data> {
    /**
     * selectName skips any key other than dashboardUserHome and returns -1 when the object ends,
     * which breaks the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("dashboardUserHome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerHomeUserQuery.Data {
      var _dashboardUserHome: List<BorrowerHomeUserQuery.DashboardUserHome?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // JSON null elements become null entries; obj(true) buffers every non-null entry so
          // DashboardUserHome can rewind it.
          0 -> _dashboardUserHome = DashboardUserHome.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The variable stays null only when the dashboardUserHome key is absent, and then the !!
      // throws NullPointerException.
      return BorrowerHomeUserQuery.Data(
        dashboardUserHome = _dashboardUserHome!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerHomeUserQuery.Data) {
      writer.name("dashboardUserHome")
      DashboardUserHome.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.dashboardUserHome)
    }
  }

  object DashboardUserHome : Adapter<BorrowerHomeUserQuery.DashboardUserHome> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerHomeUserQuery.DashboardUserHome {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException on a missing __typename and smart-casts it to String,
      // which is why no !! follows.
      check(___typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      val _borrowerDashboardItemsFragment = BorrowerDashboardItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerHomeUserQuery.DashboardUserHome(
        __typename = ___typename,
        borrowerDashboardItemsFragment = _borrowerDashboardItemsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerHomeUserQuery.DashboardUserHome) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the object opened by obj(), directly after
      // __typename, matching the two-pass read.
      BorrowerDashboardItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)
    }
  }
}
