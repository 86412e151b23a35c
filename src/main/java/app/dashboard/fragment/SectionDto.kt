/*
 * Defines the task group model and its JSON adapter. The model holds two required task lists and
 * two optional titles; items and footer wrap each incomplete or complete ItemDto in an Entry and
 * build a new list on every access. The adapter reads the flat fields of one object and buffers
 * each list element with obj(true) before ItemDtoAdapter reads it. Writing goes through
 * writeValue, which emits name/value pairs without opening an object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * A group of tasks (the TaskGroup fragment): the incomplete tasks with their title, then the complete
 * ones with theirs.
 */
data class SectionDto(
    val __typename: String,
    val incompleteTasksTitle: String?,
    val completeTasksTitle: String?,
    val incompleteTasks: List<ItemDto>,
    val completeTasks: List<ItemDto>
) {
    /** The incomplete tasks. */
    val items: List<Entry> get() = incompleteTasks.map { Entry(it) }
    /** The complete tasks, shown after the others. */
    val footer: List<Entry> get() = completeTasks.map { Entry(it) }

    /**
     * One task of the group.
     */
    data class Entry(
        val item: ItemDto?
    )
}

/**
 * Reads and writes SectionDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object SectionDtoAdapter : Adapter<SectionDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "incompleteTasksTitle", "completeTasksTitle", "incompleteTasks", "completeTasks")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionDto {
    var ___typename: String? = null
    var _incompleteTasksTitle: String? = null
    var _completeTasksTitle: String? = null
    var _incompleteTasks: List<ItemDto>? = null
    var _completeTasks: List<ItemDto>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _incompleteTasksTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _completeTasksTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // No nullable() here: the value has to be a JSON array, and each element is read as an
        // ItemDto object.
        3 -> _incompleteTasks = ItemDtoAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        4 -> _completeTasks = ItemDtoAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename and both task lists are required: if any of these keys is missing, its local
    // stays null and !! throws NullPointerException, e.g. an object with incompleteTasks but no
    // completeTasks. The titles may be null.
    return SectionDto(
      __typename = ___typename!!,
      incompleteTasksTitle = _incompleteTasksTitle,
      completeTasksTitle = _completeTasksTitle,
      incompleteTasks = _incompleteTasks!!,
      completeTasks = _completeTasks!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("incompleteTasksTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.incompleteTasksTitle)
    writer.name("completeTasksTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.completeTasksTitle)
    writer.name("incompleteTasks")
    // Both lists are written as arrays element by element in list order, the same shape fromJson
    // expects.
    ItemDtoAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.incompleteTasks)
    writer.name("completeTasks")
    ItemDtoAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.completeTasks)
  }
}
