/*
 * Decodes the dashboardDocFolder selection of BorrowerDashboardFolderQuery through three nested
 * levels. The top is a non-null list of folders. Each folder has an optional content list, and
 * each content item carries __typename and a BorrowerDashboardItemsFragment. Only Content rewinds
 * the reader, so only Content is wrapped in obj(true); the folder level uses plain obj(). toJson
 * follows the same nesting and writes every key, including a null content.
 */
package app.graphql.adapter

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.dashboard.fragment.BorrowerDashboardItemsFragmentAdapter
import app.graphql.BorrowerDashboardFolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerDashboardFolderQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object BorrowerDashboardFolderDataAdapter : Adapter<BorrowerDashboardFolderQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("dashboardDocFolder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardFolderQuery.Data {
    var _dashboardDocFolder: List<BorrowerDashboardFolderQuery.DashboardDocFolder>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing dashboardDocFolder key leaves the variable null, and the !! below throws.
        0 -> _dashboardDocFolder = DashboardDocFolder.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BorrowerDashboardFolderQuery.Data(
      dashboardDocFolder = _dashboardDocFolder!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardFolderQuery.Data) {
    writer.name("dashboardDocFolder")
    DashboardDocFolder.obj().list().toJson(writer, customScalarAdapters, value.dashboardDocFolder)
  }

  object DashboardDocFolder : Adapter<BorrowerDashboardFolderQuery.DashboardDocFolder> {
    private val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardFolderQuery.DashboardDocFolder {
      var _content: List<BorrowerDashboardFolderQuery.Content>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // With list().nullable(), the list itself may be null but its items may not. content:
          // null gives content = null, whereas content: [] gives an empty list.
          0 -> _content = Content.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // content is passed through without a check, so a folder object with no content key still
      // builds, with content = null.
      return BorrowerDashboardFolderQuery.DashboardDocFolder(
        content = _content
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardFolderQuery.DashboardDocFolder) {
      writer.name("content")
      Content.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<BorrowerDashboardFolderQuery.Content> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardFolderQuery.Content {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any content item missing __typename fails the read with IllegalStateException.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinding to the start of the buffered item lets the fragment adapter see every key of it,
      // whatever the first pass consumed. This depends on the obj(true) wrapper used where Content
      // is called.
      reader.rewind()
      val _borrowerDashboardItemsFragment = BorrowerDashboardItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerDashboardFolderQuery.Content(
        __typename = ___typename!!,
        borrowerDashboardItemsFragment = _borrowerDashboardItemsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardFolderQuery.Content) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment is written without a null check, into the same object right after __typename.
      BorrowerDashboardItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)
    }
  }
}
