/*
 * Serializes the GetVOIEOrdersQuery variables into the JSON object sent with the request. loanGuid
 * and loanAppGuid are written only when wrapped in Optional.Present. borrowerType is always
 * written, as its raw string, through the nested enum adapter.
 */
package app.graphql.adapter

import app.graphql.GetVOIEOrdersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import lending.BorrowerTypeEnum

/**
 * Writes the variables of GetVOIEOrdersQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetVOIEOrdersQuerySerializer : Adapter<GetVOIEOrdersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIEOrdersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIEOrdersQuery) {
    // Optional.Present holding null still writes loanGuid, as JSON null; only Optional.Absent
    // leaves the key out.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    writer.name("borrowerType")
    BorrowerTypeEnumAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
  }

  /**
   * Maps BorrowerTypeEnum to and from its rawValue string.
   */
  object BorrowerTypeEnumAdapter : Adapter<BorrowerTypeEnum> {
    /**
     * The !! requires a string token to be read; turning that text into an enum value is left to
     * fromRawValue.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerTypeEnum =
      BorrowerTypeEnum.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerTypeEnum) {
      writer.value(value.rawValue)
    }
  }
}
