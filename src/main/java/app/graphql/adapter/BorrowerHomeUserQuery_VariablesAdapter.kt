/*
 * Encodes userGuid, the only variable this adapter handles for BorrowerHomeUserQuery.
 */
package app.graphql.adapter

import app.graphql.BorrowerHomeUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of BorrowerHomeUserQuery. Absent optional variables are left out; the type is input only,
 * so reading one throws.
 */
object BorrowerHomeUserQuery_VariablesAdapter : Adapter<BorrowerHomeUserQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerHomeUserQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerHomeUserQuery) {
    // Absent omits the key, Present(null) writes "userGuid": null, and Present("u") writes
    // "userGuid":"u". The is check smart-casts the value to the Optional.Present type that
    // present() requires.
    if (value.userGuid is Optional.Present) {
      writer.name("userGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userGuid)
    }
  }
}
