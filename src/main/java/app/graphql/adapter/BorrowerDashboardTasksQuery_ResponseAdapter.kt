/*
 * Decodes dashboardTasklist into a list of entries whose fragment is chosen by type. Each entry's
 * __typename is read first, and only entries typed TaskGroup are rewound and parsed again by
 * SectionDtoAdapter. Other entries keep just their typename and leave taskListGroupFragment null.
 * toJson mirrors this, adding the SectionDto fields only when the fragment is present.
 */
package app.graphql.adapter

import app.dashboard.fragment.SectionDto
import app.dashboard.fragment.SectionDtoAdapter
import app.graphql.BorrowerDashboardTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerDashboardTasksQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object BorrowerDashboardTasksQuery_ResponseAdapter : Adapter<BorrowerDashboardTasksQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("dashboardTasklist")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardTasksQuery.Data {
    var _dashboardTasklist: List<BorrowerDashboardTasksQuery.DashboardTasklist>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each entry so the conditional rewind below can replay it; neither the
        // list nor its elements are nullable.
        0 -> _dashboardTasklist = DashboardTasklist.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BorrowerDashboardTasksQuery.Data(
      dashboardTasklist = _dashboardTasklist!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardTasksQuery.Data) {
    writer.name("dashboardTasklist")
    DashboardTasklist.obj(true).list().toJson(writer, customScalarAdapters, value.dashboardTasklist)
  }

  object DashboardTasklist : Adapter<BorrowerDashboardTasksQuery.DashboardTasklist> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardTasksQuery.DashboardTasklist {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An entry without __typename throws here, because the fragment choice below depends on it.
      check(___typename != null) {
        "__typename was not found"
      }

      // Only a TaskGroup entry carries the task list group.
      var _taskListGroupFragment: SectionDto? = null
      // Example: {"__typename":"TaskGroup", ...} is parsed a second time into SectionDto, while
      // {"__typename":"Task"} skips the rewind and yields a null fragment. The selectName loop has
      // already read every key, so skipping leaves the reader at the end of the object.
      if (___typename == "TaskGroup") {
        reader.rewind()
        _taskListGroupFragment = SectionDtoAdapter.fromJson(reader, customScalarAdapters)
      }

      return BorrowerDashboardTasksQuery.DashboardTasklist(
        __typename = ___typename!!,
        taskListGroupFragment = _taskListGroupFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardTasksQuery.DashboardTasklist) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null fragment writes nothing beyond __typename, so entries that are not TaskGroup
      // round-trip as an object with only __typename.
      value.taskListGroupFragment?.let { SectionDtoAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }
}
