package app.graphql.adapter

import app.graphql.BorrowerContextPickerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of BorrowerContextPickerQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object BorrowerContextPickerQueryVariablesAdapter : Adapter<BorrowerContextPickerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerContextPickerQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerContextPickerQuery) {
    writer.name("appUserGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
  }
}
