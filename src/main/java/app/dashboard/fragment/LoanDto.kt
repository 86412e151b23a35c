package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * A task card (the TaskCard fragment): title, subtitle, icon, accent colour, action, urgency, status,
 * action icon, the guid and its type, activation route, document guids, task detail and the text shown
 * when the task cannot be acted on.
 */
data class LoanDto(
    val __typename: String,
    val title: String?,
    val subtitle: String?,
    val taskCardFragmentIcon: String?,
    val accentColor: String?,
    val action: String?,
    val urgent: Boolean?,
    val taskStatus: String?,
    val taskCardFragmentActionIcon: String?,
    val guid: String?,
    val guidType: String?,
    val activationRoute: String?,
    val docGuids: List<String>?,
    val taskDetail: LoanDetailsDisclosuresFragment?,
    val unactionableText: String?
) {
    /** The task title. */
    val name: String? get() = title
    /** Whether the task is urgent. */
    val isUrgent: Boolean? get() = urgent
    /** The task status. */
    val status: String? get() = taskStatus
    /** The task icon. */
    val iconName: String? get() = taskCardFragmentIcon
    /** The text shown when the task cannot be acted on. */
    val footer: String? get() = unactionableText
    /** The kind of object the guid names. */
    val typeLabel: String? get() = guidType
    /** The task detail. */
    val summary: Summary? get() = taskDetail?.let { Summary(it.__typename, it) }
    /** An amount is not selected by this fragment, so always null. */
    val amount: String? get() = null
    /** A progress label is not selected by this fragment, so always null. */
    val progressLabel: String? get() = null
    /** A completed label is not selected by this fragment, so always null. */
    val completedLabel: String? get() = null
    /** A date label is not selected by this fragment, so always null. */
    val dateLabel: String? get() = null
    /** Flags are not selected by this fragment, so always null. */
    val flags: List<Any?>? get() = null

    /**
     * The detail of a task card.
     */
    data class Summary(
        val __typename: String,
        val loanSummary: LoanDetailsDisclosuresFragment
    )
}

/**
 * Reads and writes LoanDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object LoanDtoAdapter : Adapter<LoanDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "subtitle", "taskCardFragmentIcon", "accentColor", "action", "urgent", "taskStatus", "taskCardFragmentActionIcon", "guid", "guidType", "activationRoute", "docGuids", "taskDetail", "unactionableText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDto {
    var ___typename: String? = null
    var _title: String? = null
    var _subtitle: String? = null
    var _taskCardFragmentIcon: String? = null
    var _accentColor: String? = null
    var _action: String? = null
    var _urgent: Boolean? = null
    var _taskStatus: String? = null
    var _taskCardFragmentActionIcon: String? = null
    var _guid: String? = null
    var _guidType: String? = null
    var _activationRoute: String? = null
    var _docGuids: List<String>? = null
    var _taskDetail: LoanDetailsDisclosuresFragment? = null
    var _unactionableText: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _taskCardFragmentIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _accentColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _urgent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> _taskStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _taskCardFragmentActionIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> _guidType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> _activationRoute = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> _docGuids = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        13 -> _taskDetail = LoanDetailsDisclosuresFragmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        14 -> _unactionableText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDto(
      __typename = ___typename!!,
      title = _title,
      subtitle = _subtitle,
      taskCardFragmentIcon = _taskCardFragmentIcon,
      accentColor = _accentColor,
      action = _action,
      urgent = _urgent,
      taskStatus = _taskStatus,
      taskCardFragmentActionIcon = _taskCardFragmentActionIcon,
      guid = _guid,
      guidType = _guidType,
      activationRoute = _activationRoute,
      docGuids = _docGuids,
      taskDetail = _taskDetail,
      unactionableText = _unactionableText
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("taskCardFragmentIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.taskCardFragmentIcon)
    writer.name("accentColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.accentColor)
    writer.name("action")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("urgent")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.urgent)
    writer.name("taskStatus")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.taskStatus)
    writer.name("taskCardFragmentActionIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.taskCardFragmentActionIcon)
    writer.name("guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("guidType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guidType)
    writer.name("activationRoute")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.activationRoute)
    writer.name("docGuids")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.docGuids)
    writer.name("taskDetail")
    LoanDetailsDisclosuresFragmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.taskDetail)
    writer.name("unactionableText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unactionableText)
  }
}
