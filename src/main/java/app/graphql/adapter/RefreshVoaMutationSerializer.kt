/*
 * Serializes the variables of RefreshVoaMutation, writing order_guid every time and then
 * selected_accounts only when it is present; serializeVariables is a plain alias of toJson.
 */
package app.graphql.adapter

import app.graphql.RefreshVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of RefreshVoaMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object RefreshVoaMutationSerializer : Adapter<RefreshVoaMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoaMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoaMutation) {
    // Written first and unconditionally because order_guid is a required String.
    writer.name("order_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.order_guid)
    if (value.selected_accounts is Optional.Present) {
      writer.name("selected_accounts")
      // The chain writes a nullable list of non-null strings: Optional.Present(null) emits
      // "selected_accounts": null, while Absent omits the key entirely, so the server receives the
      // two cases differently.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.selected_accounts)
    }
  }

  /**
   * Delegates with no extra steps, so both entry points produce identical output.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoaMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
