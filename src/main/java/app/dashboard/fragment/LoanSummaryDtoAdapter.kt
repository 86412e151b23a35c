/*
 * Converts one disclosure assignment JSON object into a LoanSummaryDto and back, with three nested
 * adapters for the user assignments, the entity and the assignee. The outer fromJson reads
 * fourteen keys into locals and then builds the DTO. Nested objects go to their adapters wrapped
 * in obj(), which steps into and out of each JSON object around them. The nested adapters follow
 * the same read-then-build pattern on their own key lists. Every top-level field is optional, so a
 * sparse object still parses; only the entity's __typename is required. toJson mirrors fromJson
 * key by key.
 */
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
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the DisclosureAssignment fields of the LoanDetailsDisclosuresFragment selection.
 * The package is read by DisclosurePackageAdapter.
 */
object LoanSummaryDtoAdapter : Adapter<LoanSummaryDto> {
  /**
   * The index of each key here is what selectName returns and what the when in fromJson switches
   * on, so the two must stay in step. formatted_vendor_name is the only snake_case key, and it
   * fills formattedVendorName.
   */
  private val RESPONSE_NAMES: List<String> = listOf("disclosuresGuid", "disclosuresName", "disclosuresCompleted", "disclosuresActionType", "disclosuresSublabel", "disclosuresDueAt", "disclosuresCompletedAt", "disclosuresStartedAt", "disclosureStatus", "disclosuresPackage", "formatted_vendor_name", "disclosuresUserAssignments", "entity", "assignee")

  /**
   * Keys may arrive in any order. The loop stops on any selectName result other than 0 to 13,
   * which is how the end of the object shows up. A key that never arrives leaves its local null,
   * and that null goes straight into the DTO because no field here is required.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanSummaryDto {
    var _disclosuresGuid: String? = null
    var _disclosuresName: String? = null
    var _disclosuresCompleted: Boolean? = null
    var _disclosuresActionType: String? = null
    var _disclosuresSublabel: String? = null
    var _disclosuresDueAt: Date? = null
    var _disclosuresCompletedAt: Date? = null
    var _disclosuresStartedAt: Date? = null
    var _disclosureStatus: String? = null
    var _disclosuresPackage: LoanSummaryDto.DisclosurePackage? = null
    var _formattedVendorName: String? = null
    var _disclosuresUserAssignments: List<LoanSummaryDto.UserAssignment?>? = null
    var _entity: LoanSummaryDto.Entity? = null
    var _assignee: LoanSummaryDto.Assignee? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _disclosuresGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _disclosuresName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _disclosuresCompleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _disclosuresActionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _disclosuresSublabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // All three dates go through the Date adapter registered in customScalarAdapters for
        // Iso8601DateTimeTypes.getDateTimeType(); nullable() passes a JSON null through without
        // calling it.
        5 -> _disclosuresDueAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        6 -> _disclosuresCompletedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        7 -> _disclosuresStartedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        8 -> _disclosureStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() steps into the package's JSON object before DisclosurePackageAdapter reads it and
        // steps out afterwards; nullable() lets the whole package be null.
        9 -> _disclosuresPackage = DisclosurePackageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> _formattedVendorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Read the chain from the inside out: each element is an object that may be null, the
        // array is read into a List, and the list itself may be null. For example, [null,
        // {"assignmentType": "x"}] gives a two-element list whose first entry is null.
        11 -> _disclosuresUserAssignments = UserAssignmentAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // entity is optional even though its inner __typename is not: a null entity passes, but an
        // entity object without __typename fails in EntityAdapter.
        12 -> _entity = EntityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        13 -> _assignee = AssigneeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanSummaryDto(
      disclosuresGuid = _disclosuresGuid,
      disclosuresName = _disclosuresName,
      disclosuresCompleted = _disclosuresCompleted,
      disclosuresActionType = _disclosuresActionType,
      disclosuresSublabel = _disclosuresSublabel,
      disclosuresDueAt = _disclosuresDueAt,
      disclosuresCompletedAt = _disclosuresCompletedAt,
      disclosuresStartedAt = _disclosuresStartedAt,
      disclosureStatus = _disclosureStatus,
      disclosuresPackage = _disclosuresPackage,
      formattedVendorName = _formattedVendorName,
      disclosuresUserAssignments = _disclosuresUserAssignments,
      entity = _entity,
      assignee = _assignee
    )
  }

  /**
   * Writes every key, including null ones, in the same order as RESPONSE_NAMES. It uses the same
   * adapter chains as fromJson, so nested objects and lists take the same shape on output. It
   * writes no beginObject or endObject itself and leaves that to the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanSummaryDto) {
    writer.name("disclosuresGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclosuresGuid)
    writer.name("disclosuresName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclosuresName)
    writer.name("disclosuresCompleted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.disclosuresCompleted)
    writer.name("disclosuresActionType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclosuresActionType)
    writer.name("disclosuresSublabel")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclosuresSublabel)
    writer.name("disclosuresDueAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.disclosuresDueAt)
    writer.name("disclosuresCompletedAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.disclosuresCompletedAt)
    writer.name("disclosuresStartedAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.disclosuresStartedAt)
    writer.name("disclosureStatus")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclosureStatus)
    writer.name("disclosuresPackage")
    DisclosurePackageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.disclosuresPackage)
    writer.name("formatted_vendor_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedVendorName)
    writer.name("disclosuresUserAssignments")
    // A null list is written as JSON null, and null elements inside a list are written as null
    // entries rather than dropped.
    UserAssignmentAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.disclosuresUserAssignments)
    writer.name("entity")
    EntityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.entity)
    writer.name("assignee")
    AssigneeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.assignee)
  }

  /**
   * Reads and writes one element of disclosuresUserAssignments. All three strings are optional, so
   * an empty object yields a UserAssignment of nulls.
   */
  object UserAssignmentAdapter : Adapter<LoanSummaryDto.UserAssignment> {
    private val RESPONSE_NAMES: List<String> = listOf("assignmentType", "assignmentLabel", "assignmentStyle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanSummaryDto.UserAssignment {
      var _assignmentType: String? = null
      var _assignmentLabel: String? = null
      var _assignmentStyle: String? = null

      // This is the same loop as the outer fromJson: selectName gives 0 to 2 for the known keys,
      // and any other result ends the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assignmentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _assignmentLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _assignmentStyle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanSummaryDto.UserAssignment(
        assignmentType = _assignmentType,
        assignmentLabel = _assignmentLabel,
        assignmentStyle = _assignmentStyle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanSummaryDto.UserAssignment) {
      writer.name("assignmentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assignmentType)
      writer.name("assignmentLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assignmentLabel)
      writer.name("assignmentStyle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assignmentStyle)
    }
  }

  /**
   * Reads and writes the entity object, which carries only its __typename.
   */
  object EntityAdapter : Adapter<LoanSummaryDto.Entity> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanSummaryDto.Entity {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is required: if the key never arrived, !! throws NullPointerException and the
      // whole disclosure fails to parse.
      return LoanSummaryDto.Entity(
        __typename = ___typename!!
      )
    }

    /**
     * Writes __typename with the non-null StringAdapter, matching the required field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanSummaryDto.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /**
   * Reads and writes the assignee object. Its keys equal its property names, including the
   * lowercase f in assigneefullName, and all five are optional.
   */
  object AssigneeAdapter : Adapter<LoanSummaryDto.Assignee> {
    private val RESPONSE_NAMES: List<String> = listOf("assigneeContactType", "assigneefullName", "assigneePhone", "assigneeEmail", "assigneeGuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanSummaryDto.Assignee {
      var _assigneeContactType: String? = null
      var _assigneefullName: String? = null
      var _assigneePhone: String? = null
      var _assigneeEmail: String? = null
      var _assigneeGuid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assigneeContactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _assigneefullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _assigneePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _assigneeEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _assigneeGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A key sent twice keeps the value read last, since each branch simply overwrites its local.
      return LoanSummaryDto.Assignee(
        assigneeContactType = _assigneeContactType,
        assigneefullName = _assigneefullName,
        assigneePhone = _assigneePhone,
        assigneeEmail = _assigneeEmail,
        assigneeGuid = _assigneeGuid
      )
    }

    /**
     * Writes the five keys in RESPONSE_NAMES order, nulls included.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanSummaryDto.Assignee) {
      writer.name("assigneeContactType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assigneeContactType)
      writer.name("assigneefullName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assigneefullName)
      writer.name("assigneePhone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assigneePhone)
      writer.name("assigneeEmail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assigneeEmail)
      writer.name("assigneeGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assigneeGuid)
    }
  }
}
