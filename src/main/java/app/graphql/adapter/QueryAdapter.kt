/*
 * Serializes the variables of GetServicesScreenQuery into a JSON object the caller has already
 * opened, writing loanGuid only when it is present and loanAppGuid every time.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GetServicesScreenQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object QueryAdapter : Adapter<GetServicesScreenQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery) {
    // Optional.Absent skips both the name and the value, while Optional.Present(null) still writes
    // loanGuid with an explicit JSON null because NullableStringAdapter accepts null.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    // loanAppGuid is a required String, so it is written unconditionally after loanGuid.
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
