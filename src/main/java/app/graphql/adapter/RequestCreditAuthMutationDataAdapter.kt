/*
 * Decodes the requestCreditAuthorization mutation result, a nullable object holding one required
 * success flag, and encodes it back in the same shape. The top-level adapter reads only its one
 * key and passes the value to the nested RequestCreditAuthorization adapter through
 * obj().nullable(). That wrapper deals with a JSON null and with entering and leaving the object.
 */
package app.graphql.adapter

import app.graphql.RequestCreditAuthMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of RequestCreditAuthMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object RequestCreditAuthMutationDataAdapter : Adapter<RequestCreditAuthMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("requestCreditAuthorization")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCreditAuthMutation.Data {
    var _requestCreditAuthorization: RequestCreditAuthMutation.RequestCreditAuthorization? = null

    // Reads until selectName yields no listed name. For an empty object the field stays null, and
    // Data gets a null requestCreditAuthorization.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _requestCreditAuthorization = RequestCreditAuthorization.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RequestCreditAuthMutation.Data(
      requestCreditAuthorization = _requestCreditAuthorization
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCreditAuthMutation.Data) {
    // Written even when the value is null, as a JSON null.
    writer.name("requestCreditAuthorization")
    RequestCreditAuthorization.obj().nullable().toJson(writer, customScalarAdapters, value.requestCreditAuthorization)
  }

  object RequestCreditAuthorization : Adapter<RequestCreditAuthMutation.RequestCreditAuthorization> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCreditAuthMutation.RequestCreditAuthorization {
      var _success: Boolean? = null

      // A repeated success key leaves the last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _success!! throws NullPointerException when no success key came: for example, {} fails,
      // while {"success": false} builds success = false.
      return RequestCreditAuthMutation.RequestCreditAuthorization(
        success = _success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCreditAuthMutation.RequestCreditAuthorization) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
