/*
 * Converts the rate lock mutation result between JSON and typed objects: a required success flag,
 * an optional lock period, a status enum, an expiration date and an error. The error is read in
 * two passes by Error: first for __typename, then, after a rewind, by
 * ObActionableErrorFragmentAdapter over the same object. The status passes through
 * ObLockedStatusEnumAdapter, which turns the raw string into the enum and back.
 */
package app.graphql.adapter

import app.dashboard.fragment.ObActionableErrorFragment
import app.dashboard.fragment.ObActionableErrorFragmentAdapter
import app.graphql.ObLockRateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes
import lending.ObLockedStatusEnum

/**
 * Reads and writes one Ob_lock_rate object of ObLockRateMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ObLockRateDataAdapter : Adapter<ObLockRateMutation.Ob_lock_rate> {
  /**
   * The index of each name here is its branch number in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("success", "lock_period", "lock_status", "lock_expiration_date", "error")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLockRateMutation.Ob_lock_rate {
    var _success: Boolean? = null
    var _lock_period: Int? = null
    var _lock_status: ObLockedStatusEnum? = null
    var _lock_expiration_date: Date? = null
    var _error: ObLockRateMutation.Error? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _lock_period = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // nullable() handles a JSON null before ObLockedStatusEnumAdapter runs, so the !! in that
        // adapter only sees string values.
        2 -> _lock_status = ObLockedStatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        // The Date comes from the adapter registered in customScalarAdapters for the date-time
        // type, which is looked up on each call.
        3 -> _lock_expiration_date = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers the error object so that Error.fromJson can rewind it, and nullable()
        // lets a JSON null give error = null.
        4 -> _error = Error.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only success is forced: {"success":true} builds with the other four fields null, while {}
    // throws a NullPointerException on the !!.
    return ObLockRateMutation.Ob_lock_rate(
      success = _success!!,
      lock_period = _lock_period,
      lock_status = _lock_status,
      lock_expiration_date = _lock_expiration_date,
      error = _error
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLockRateMutation.Ob_lock_rate) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    writer.name("lock_period")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.lock_period)
    writer.name("lock_status")
    ObLockedStatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.lock_status)
    writer.name("lock_expiration_date")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.lock_expiration_date)
    writer.name("error")
    Error.obj(true).nullable().toJson(writer, customScalarAdapters, value.error)
  }

  object Error : Adapter<ObLockRateMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLockRateMutation.Error {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Checked before the rewind, so the fragment adapter only runs for an error that carries
      // __typename.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinding relies on the obj(true) buffering applied by the caller, and the fragment
      // adapter then reads the whole error object from its first key.
      reader.rewind()
      val _obError = ObActionableErrorFragmentAdapter.fromJson(reader, customScalarAdapters)

      return ObLockRateMutation.Error(
        __typename = ___typename!!,
        obError = _obError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLockRateMutation.Error) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same open object right after __typename.
      ObActionableErrorFragmentAdapter.toJson(writer, customScalarAdapters, value.obError)
    }
  }

  object ObLockedStatusEnumAdapter : Adapter<ObLockedStatusEnum> {
    /**
     * In this file it is only reached through nullable(), so the reader is on a string here;
     * matching that text to a constant is left to ObLockedStatusEnum.fromRawValue.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLockedStatusEnum =
      ObLockedStatusEnum.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLockedStatusEnum) {
      // Writes the constant's rawValue as a JSON string.
      writer.value(value.rawValue)
    }
  }
}
