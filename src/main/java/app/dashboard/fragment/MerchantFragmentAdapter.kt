/*
 * Converts one merchant JSON object into a MerchantFragment and back. fromJson collects nine keys
 * into nullable locals in any order and stops when selectName returns something outside 0 to 8. It
 * then builds the data class with id and guid forced non-null. toJson writes the same nine keys in
 * list order. Neither method opens or closes the JSON object, so callers must already be inside
 * it.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the MerchantFragment fields of one object, id and guid required.
 * Properties are the camelCase of the response keys.
 */
object MerchantFragmentAdapter : Adapter<MerchantFragment> {
  /**
   * Each key's position is the number its when branch in fromJson matches, so the list and the
   * branches must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "createdAt", "nickname", "creditAllowed", "achAllowed", "splitAllowed", "isTest", "verificationLanguage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MerchantFragment {
    var _id: String? = null
    var _guid: String? = null
    var _createdAt: Date? = null
    var _nickname: String? = null
    var _creditAllowed: Boolean? = null
    var _achAllowed: Boolean? = null
    var _splitAllowed: Boolean? = null
    var _isTest: Boolean? = null
    var _verificationLanguage: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // createdAt is parsed by the Date adapter registered for
        // Iso8601DateTimeTypes.getDateTimeType(); nullable() returns null for a JSON null without
        // consulting it.
        2 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        3 -> _nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The four flags are kept as read, null included. The default of false lives only in
        // MerchantFragment's call-form accessors, so toJson writes back null rather than false for
        // a flag that was absent.
        4 -> _creditAllowed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _achAllowed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _splitAllowed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> _isTest = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> _verificationLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id and guid must both have arrived: a missing one leaves its local null and !! throws
    // NullPointerException, while every other field may stay null.
    return MerchantFragment(
      id = _id!!,
      guid = _guid!!,
      createdAt = _createdAt,
      nickname = _nickname,
      creditAllowed = _creditAllowed,
      achAllowed = _achAllowed,
      splitAllowed = _splitAllowed,
      isTest = _isTest,
      verificationLanguage = _verificationLanguage
    )
  }

  /**
   * Emits all nine pairs, null values included, with the same adapters as fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MerchantFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("nickname")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
    writer.name("creditAllowed")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.creditAllowed)
    writer.name("achAllowed")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.achAllowed)
    writer.name("splitAllowed")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.splitAllowed)
    writer.name("isTest")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTest)
    writer.name("verificationLanguage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.verificationLanguage)
  }
}
