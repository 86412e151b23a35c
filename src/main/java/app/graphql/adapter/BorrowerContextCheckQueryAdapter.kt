/*
 * Turns the three optional id variables of BorrowerContextCheckQuery into JSON fields, one key per
 * variable whose Optional is Present. No beginObject or endObject is called here, so the caller
 * must already have opened the variables object.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextCheckQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of BorrowerContextCheckQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object BorrowerContextCheckQueryAdapter : Adapter<BorrowerContextCheckQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerContextCheckQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerContextCheckQuery) {
    // StringAdapter.present() unwraps the Present value and writes it as a JSON string. An Absent
    // appUserGuid skips both the key and the value, so the request carries no appUserGuid at all
    // rather than a null; loanGuid and loanAppGuid below follow the same rule.
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
