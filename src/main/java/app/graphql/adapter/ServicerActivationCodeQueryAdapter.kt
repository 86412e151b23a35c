/*
 * Writes the one optional variable of the activation-code query and refuses to read, since
 * variables only go out. With NullableStringAdapter.present(), a Present(null) writes an explicit
 * JSON null under uniqueKey, while Absent writes nothing.
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ServicerActivationCodeQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ServicerActivationCodeQueryAdapter : Adapter<ServicerActivationCodeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCodeQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * When uniqueKey is Absent, this writes no field, so the enclosing variables object stays empty.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCodeQuery) {
    if (value.uniqueKey is Optional.Present) {
      writer.name("uniqueKey")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.uniqueKey)
    }
  }
}
