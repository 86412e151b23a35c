/*
 * Maps the public object of ServicerActivationCodeQuery, which holds an optional
 * servicer_activation_code whose only field is an optional code. The outer adapter reaches the
 * nested one through obj() and nullable(), so both levels allow null. A JSON null object and a
 * JSON null code both end up as null in Kotlin.
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one Public object of ServicerActivationCodeQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PublicObjectAdapter : Adapter<ServicerActivationCodeQuery.Public> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_activation_code")

  /**
   * Nothing in this object is required. If servicer_activation_code is absent or null, the result
   * still builds with that field null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCodeQuery.Public {
    var _servicer_activation_code: ServicerActivationCodeQuery.Servicer_activation_code? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _servicer_activation_code = Servicer_activation_code.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ServicerActivationCodeQuery.Public(
      servicer_activation_code = _servicer_activation_code
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCodeQuery.Public) {
    writer.name("servicer_activation_code")
    Servicer_activation_code.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_activation_code)
  }

  object Servicer_activation_code : Adapter<ServicerActivationCodeQuery.Servicer_activation_code> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    /**
     * code is read with NullableStringAdapter. An object holding code: null therefore gives a
     * Servicer_activation_code whose code is null, which differs from the outer field being null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCodeQuery.Servicer_activation_code {
      var _code: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ServicerActivationCodeQuery.Servicer_activation_code(
        code = _code
      )
    }

    /**
     * Writes the code key even when the value is null, so the output always contains it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCodeQuery.Servicer_activation_code) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
