/*
 * Serializes the five optional variables of LoanActivityEntriesQuery (loanGuid, loanAppGuid,
 * after, pageSize, search) into the caller's open object. A key is emitted only for
 * Optional.Present values. A present null becomes an explicit JSON null, while an absent value
 * leaves the key out. Decoding throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.LoanActivityEntriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of LoanActivityEntriesQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object LoanActivityEntriesQueryResponseAdapter : Adapter<LoanActivityEntriesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanActivityEntriesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanActivityEntriesQuery) {
    // Example: loanGuid = Present("g1") with loanAppGuid Absent writes only "loanGuid": "g1"; with
    // every variable Absent the object gets no keys.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      // pageSize goes out as a JSON number through NullableIntAdapter, and Present(null) writes
      // null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
  }
}
