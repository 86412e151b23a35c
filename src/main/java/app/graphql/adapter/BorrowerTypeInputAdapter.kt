/*
 * Serializes the variables of GetVOIEOrderFormDataQuery as JSON name/value pairs and refuses to
 * parse them, since the type is only ever sent. loanGuid and loanAppGuid are Optional and are
 * written only when present, and borrowerType is always written last through BorrowerTypeAdapter.
 */
package app.graphql.adapter

import app.adapters.BorrowerTypeAdapter
import app.graphql.GetVOIEOrderFormDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object BorrowerTypeInputAdapter : Adapter<GetVOIEOrderFormDataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIEOrderFormDataQuery {
    // Reading this type from a response is a misuse, so the method fails at once instead of
    // building a partial object.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only fields and no braces, so the caller must open the enclosing JSON object before
   * this call and close it afterwards.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIEOrderFormDataQuery) {
    // Optional.Absent writes no key, while Optional.Present(null) writes an explicit null.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    // borrowerType is not Optional, so its key appears every time.
    writer.name("borrowerType")
    BorrowerTypeAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
  }
}
