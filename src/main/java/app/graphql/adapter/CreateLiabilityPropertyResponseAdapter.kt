/*
 * Parses the createLiabilityProperty result, whose only selected field is a success flag, and
 * writes it back. The data root tolerates a null or missing payload, but once a payload object is
 * present, its success key must be there.
 */
package app.graphql.adapter

import app.graphql.CreateLiabilityPropertyMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CreateLiabilityPropertyMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CreateLiabilityPropertyResponseAdapter : Adapter<CreateLiabilityPropertyMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createLiabilityProperty")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLiabilityPropertyMutation.Data {
    var _createLiabilityProperty: CreateLiabilityPropertyMutation.CreateLiabilityProperty? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or a missing key both leave createLiabilityProperty null in the built Data.
        0 -> _createLiabilityProperty = CreateLiabilityProperty.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateLiabilityPropertyMutation.Data(
      createLiabilityProperty = _createLiabilityProperty
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLiabilityPropertyMutation.Data) {
    writer.name("createLiabilityProperty")
    // A null payload is written as JSON null under the same key.
    CreateLiabilityProperty.obj().nullable().toJson(writer, customScalarAdapters, value.createLiabilityProperty)
  }

  /**
   * Reads the payload object and requires its boolean success.
   */
  object CreateLiabilityProperty : Adapter<CreateLiabilityPropertyMutation.CreateLiabilityProperty> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLiabilityPropertyMutation.CreateLiabilityProperty {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is not nullable, so a success value of JSON null is not accepted.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty payload object leaves _success null, so !! throws NullPointerException and
      // parsing of the whole response stops.
      return CreateLiabilityPropertyMutation.CreateLiabilityProperty(
        success = _success!!
      )
    }

    /**
     * Writes success unconditionally as a JSON boolean.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLiabilityPropertyMutation.CreateLiabilityProperty) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
