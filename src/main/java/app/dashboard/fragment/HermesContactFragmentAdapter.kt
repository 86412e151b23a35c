/*
 * Converts a contact and its nested CRM connection between JSON and HermesContactFragment.
 * fromJson walks the keys of one object, decoding strings with the string adapters and the two
 * timestamps with the Date adapter registered in customScalarAdapters for the date-time type. It
 * hands the connection key to ConnectionAdapter, which repeats the same loop for the nested
 * object. toJson writes every field back under its response key, in the order of RESPONSE_NAMES.
 * Only guid is required; every other field may be missing or null.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the HermesContactFragment fields of one object, guid required.
 * Properties are the response keys.
 */
object HermesContactFragmentAdapter : Adapter<HermesContactFragment> {
  /**
   * The position of each name is the index fromJson switches on, so this list and the when
   * branches must stay in the same order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "cellPhone", "createdAt", "updatedAt", "lastName", "homePhone", "workPhone", "email", "firstName", "connection")

  /**
   * Locals start null and are filled as matching keys arrive, so key order in the response does
   * not matter and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesContactFragment {
    var _guid: String? = null
    var _cellPhone: String? = null
    var _createdAt: Date? = null
    var _updatedAt: Date? = null
    var _lastName: String? = null
    var _homePhone: String? = null
    var _workPhone: String? = null
    var _email: String? = null
    var _firstName: String? = null
    var _connection: HermesContactFragment.Connection? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up by its custom scalar type on each read; nullable() passes
        // a JSON null through as a null Date instead of handing it to the scalar adapter.
        2 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        3 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        4 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads the nested object between its braces with ConnectionAdapter, unbuffered,
        // since ConnectionAdapter reads straight through without rewinding.
        9 -> _connection = ConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing guid makes !! throw a NullPointerException, so a contact without a guid fails the
    // whole parse.
    return HermesContactFragment(
      guid = _guid!!,
      cellPhone = _cellPhone,
      createdAt = _createdAt,
      updatedAt = _updatedAt,
      lastName = _lastName,
      homePhone = _homePhone,
      workPhone = _workPhone,
      email = _email,
      firstName = _firstName,
      connection = _connection
    )
  }

  /**
   * Writes names and values into an object the caller has opened; null fields are written as JSON
   * null rather than skipped, so the output always carries all ten keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesContactFragment) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("cellPhone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
    writer.name("createdAt")
    // Uses the same registered Date adapter as fromJson, so a date that is read and written back
    // keeps the format that adapter produces.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("homePhone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
    writer.name("workPhone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("connection")
    ConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.connection)
  }

  /**
   * Adapter for the nested object under the contact's connection key, used only by the adapter
   * above.
   */
  object ConnectionAdapter : Adapter<HermesContactFragment.Connection> {
    private val RESPONSE_NAMES: List<String> = listOf("createdAt", "crmContactId", "snContactGuid", "crmContactVendor", "guid", "snContactType", "snOwnerGuid", "snOwnerType", "updatedAt")

    /**
     * Every field here is nullable, so even an empty object {} yields a Connection with all nine
     * fields null; only a JSON null for connection gives a null Connection, through nullable() in
     * the caller.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesContactFragment.Connection {
      var _createdAt: Date? = null
      var _crmContactId: String? = null
      var _snContactGuid: String? = null
      var _crmContactVendor: String? = null
      var _guid: String? = null
      var _snContactType: String? = null
      var _snOwnerGuid: String? = null
      var _snOwnerType: String? = null
      var _updatedAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          1 -> _crmContactId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _snContactGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _crmContactVendor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _snContactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _snOwnerGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _snOwnerType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return HermesContactFragment.Connection(
        createdAt = _createdAt,
        crmContactId = _crmContactId,
        snContactGuid = _snContactGuid,
        crmContactVendor = _crmContactVendor,
        guid = _guid,
        snContactType = _snContactType,
        snOwnerGuid = _snOwnerGuid,
        snOwnerType = _snOwnerType,
        updatedAt = _updatedAt
      )
    }

    /**
     * Mirrors fromJson key for key: createdAt and updatedAt go through the Date adapter, and the
     * other seven fields are written as nullable strings.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesContactFragment.Connection) {
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("crmContactId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.crmContactId)
      writer.name("snContactGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.snContactGuid)
      writer.name("crmContactVendor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.crmContactVendor)
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("snContactType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.snContactType)
      writer.name("snOwnerGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.snOwnerGuid)
      writer.name("snOwnerType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.snOwnerType)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}
