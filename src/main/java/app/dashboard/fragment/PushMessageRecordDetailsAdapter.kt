/*
 * Converts a push message record between JSON and PushMessageRecordDetails, reading the keys into
 * locals in any order and building the object only when the keys run out. Most keys are
 * snake_case, but loanGuid, loanAppGuid and contextTitle are matched exactly as written.
 * created_at is a custom date-time scalar, turned into a Date by whatever adapter the caller
 * registered in customScalarAdapters. from_user is a nested object handled by FromUserAdapter.
 * toJson writes the same keys back without opening or closing the enclosing object.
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
 * Reads and writes the PushMessageRecordDetails fields of one object, id required.
 * Properties are the camelCase of the response keys.
 */
object PushMessageRecordDetailsAdapter : Adapter<PushMessageRecordDetails> {
  /**
   * Index order drives the when branches; created_at at 6 and from_user at 7 are the two entries
   * that need more than a string adapter.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "effective_title", "message", "action_type", "detail", "marked_as_read", "created_at", "from_user", "loanGuid", "loanAppGuid", "contextTitle")

  /**
   * Every field but id is optional, so an object holding only id yields a record whose other ten
   * properties are null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordDetails {
    var _id: String? = null
    var _effectiveTitle: String? = null
    var _message: String? = null
    var _actionType: String? = null
    var _detail: String? = null
    var _markedAsRead: String? = null
    var _createdAt: Date? = null
    var _fromUser: PushMessageRecordDetails.FromUser? = null
    var _loanGuid: String? = null
    var _loanAppGuid: String? = null
    var _contextTitle: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _effectiveTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _actionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _markedAsRead = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // responseAdapterFor looks up the adapter stored for the type that
        // Iso8601DateTimeTypes.getDateTimeType() returns. nullable() lets a JSON null through as a
        // null createdAt without calling that adapter.
        6 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        // from_user is wrapped by obj() so that FromUserAdapter reads inside the nested object,
        // and by nullable() so that a JSON null leaves _fromUser null.
        7 -> _fromUser = FromUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        8 -> _loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> _contextTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id is forced with !!, so a record without it throws a NullPointerException.
    return PushMessageRecordDetails(
      id = _id!!,
      effectiveTitle = _effectiveTitle,
      message = _message,
      actionType = _actionType,
      detail = _detail,
      markedAsRead = _markedAsRead,
      createdAt = _createdAt,
      fromUser = _fromUser,
      loanGuid = _loanGuid,
      loanAppGuid = _loanAppGuid,
      contextTitle = _contextTitle
    )
  }

  /**
   * Writes the eleven keys in RESPONSE_NAMES order, with null values written as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordDetails) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("effective_title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveTitle)
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("action_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionType)
    writer.name("detail")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
    writer.name("marked_as_read")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.markedAsRead)
    writer.name("created_at")
    // Uses the same registered Date adapter as fromJson, so a Date written here reads back through
    // the same conversion.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("from_user")
    FromUserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.fromUser)
    writer.name("loanGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("contextTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contextTitle)
  }

  /**
   * Reads and writes the sender object; neither of its keys is required.
   */
  object FromUserAdapter : Adapter<PushMessageRecordDetails.FromUser> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "email")

    /**
     * Runs inside the object opened by obj(). An empty object gives FromUser(name = null, email =
     * null) rather than failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordDetails.FromUser {
      var _name: String? = null
      var _email: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PushMessageRecordDetails.FromUser(
        name = _name,
        email = _email
      )
    }

    /**
     * Writes name, then email; the enclosing obj() adds the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordDetails.FromUser) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }
}
