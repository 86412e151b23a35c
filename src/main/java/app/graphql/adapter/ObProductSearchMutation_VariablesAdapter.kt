/*
 * Writes the product search variables: loanGuid always, then pullLoan, updateValues and
 * businessChannel only when each is Optional.Present.
 */
package app.graphql.adapter

import app.graphql.ObProductSearchMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ObProductSearchMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ObProductSearchMutation_VariablesAdapter : Adapter<ObProductSearchMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObProductSearchMutation {
    // Reading variables is not supported and always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObProductSearchMutation) {
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    // Absent leaves a key out, while Present(null) writes it as JSON null, so each of the three
    // optional variables can be missing, null or a value.
    if (value.pullLoan is Optional.Present) {
      writer.name("pullLoan")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.pullLoan)
    }
    if (value.updateValues is Optional.Present) {
      writer.name("updateValues")
      // updateValues is written as a single string value, and this adapter does not inspect its
      // contents.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.updateValues)
    }
    if (value.businessChannel is Optional.Present) {
      writer.name("businessChannel")
      // present() unwraps the Optional and passes the inner Int, or null, to NullableIntAdapter.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.businessChannel)
    }
  }
}
