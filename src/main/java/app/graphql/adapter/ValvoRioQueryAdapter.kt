/*
 * Serializes the four optional string variables of ValvoRioQuery into the variables JSON object.
 * Each variable is guarded by its own Optional.Present check and written in a fixed order:
 * loanGuid, loanAppGuid, appUserGuid, folderGuid.
 */
package app.graphql.adapter

import app.graphql.ValvoRioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ValvoRioQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ValvoRioQueryAdapter : Adapter<ValvoRioQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValvoRioQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValvoRioQuery) {
    // Present(null) still passes this check and is written as an explicit null. For example,
    // loanGuid = Optional.Present(null) gives "loanGuid": null, while Optional.Absent writes no
    // loanGuid key at all.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      // present() unwraps Optional.Present and hands the inner nullable String to
      // NullableStringAdapter.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.folderGuid is Optional.Present) {
      writer.name("folderGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.folderGuid)
    }
  }
}
