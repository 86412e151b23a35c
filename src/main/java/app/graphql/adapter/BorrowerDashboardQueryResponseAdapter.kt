/*
 * Parses a dashboardDetails array of detail objects, each holding an optional content array whose
 * entries are read twice: first for __typename, then again after a rewind by
 * BorrowerDashboardItemsFragmentAdapter. Writing follows the same nesting, emitting __typename and
 * then letting the fragment adapter add its fields to the same object. The Content adapter is
 * wrapped in obj(true) so each entry is buffered and can be replayed. DashboardDetail never
 * rewinds, so it is wrapped unbuffered.
 */
package app.graphql.adapter

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.dashboard.fragment.BorrowerDashboardItemsFragmentAdapter
import app.graphql.BorrowerDashboardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerDashboardQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object BorrowerDashboardQueryResponseAdapter : Adapter<BorrowerDashboardQuery.Data> {
  /**
   * Only key read from the data object; selectName skips any other key and returns -1 once the
   * object has no more names, which ends the loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("dashboardDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardQuery.Data {
    var _dashboardDetails: List<BorrowerDashboardQuery.DashboardDetail?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A non-null list of nullable details: a JSON null element becomes a null entry, but the
        // list itself is not wrapped in nullable().
        0 -> _dashboardDetails = DashboardDetail.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BorrowerDashboardQuery.Data(
      dashboardDetails = _dashboardDetails!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuery.Data) {
    writer.name("dashboardDetails")
    DashboardDetail.obj().nullable().list().toJson(writer, customScalarAdapters, value.dashboardDetails)
  }

  object DashboardDetail : Adapter<BorrowerDashboardQuery.DashboardDetail> {
    private val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardQuery.DashboardDetail {
      var _content: List<BorrowerDashboardQuery.Content?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike dashboardDetails, both the list and each entry are nullable, so content stays
          // null when the key is missing or null, and no !! is applied below. obj(true) buffers
          // each entry for the rewind in Content.fromJson.
          0 -> _content = Content.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BorrowerDashboardQuery.DashboardDetail(
        content = _content
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuery.DashboardDetail) {
      writer.name("content")
      Content.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<BorrowerDashboardQuery.Content> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardQuery.Content {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // When an entry has no __typename, check throws IllegalStateException with this message
      // before any fragment parsing starts.
      check(___typename != null) {
        "__typename was not found"
      }

      // Resets the buffered entry to its first key so the fragment adapter reads the whole object,
      // __typename included; without the buffering from obj(true), the reader could not replay it.
      reader.rewind()
      val _borrowerDashboardItemsFragment = BorrowerDashboardItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerDashboardQuery.Content(
        __typename = ___typename!!,
        borrowerDashboardItemsFragment = _borrowerDashboardItemsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuery.Content) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // There is no beginObject here because the enclosing obj() adapter opens the object, so the
      // fragment's fields land next to __typename in it.
      BorrowerDashboardItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)
    }
  }
}
