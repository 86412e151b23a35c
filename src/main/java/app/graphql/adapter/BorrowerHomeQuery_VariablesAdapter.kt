/*
 * Encodes loanGuid, loanAppGuid and userGuid in that fixed order, deciding each one separately.
 */
package app.graphql.adapter

import app.graphql.BorrowerHomeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of BorrowerHomeQuery. Absent optional variables are left out; the type is input only,
 * so reading one throws.
 */
object BorrowerHomeQuery_VariablesAdapter : Adapter<BorrowerHomeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerHomeQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerHomeQuery) {
    // Optional.Present(null) still writes the key with JSON null, and only Optional.Absent omits
    // it. The is check smart-casts the value to the Optional.Present type that present() takes.
    // Example: with only userGuid set to Present("u"), the output is {"userGuid":"u"}.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.userGuid is Optional.Present) {
      writer.name("userGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userGuid)
    }
  }
}
