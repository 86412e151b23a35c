/*
 * Converts AccountsUpdateRequest's response and variables to and from JSON. Data reads the
 * voa_attach_accounts key and hands its object to Result, which reads the nullable success flag.
 * Variables writes the order guid and the list of account ids.
 */
package app.graphql.adapter

import app.graphql.AccountsUpdateRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The response adapters and the variables adapter of AccountsUpdateRequest.
 */
object AccountsUpdateRequestAdapters {
  object Data : Adapter<AccountsUpdateRequest.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("voa_attach_accounts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountsUpdateRequest.Data {
      var _result: AccountsUpdateRequest.Voa_attach_accounts? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here gives a null result; any other value is read as an object by Result.
          0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If voa_attach_accounts is absent, Data still builds with a null value, so callers must
      // handle null.
      return AccountsUpdateRequest.Data(voa_attach_accounts = _result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountsUpdateRequest.Data) {
      writer.name("voa_attach_accounts")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.voa_attach_accounts)
    }
  }

  object Result : Adapter<AccountsUpdateRequest.Voa_attach_accounts> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountsUpdateRequest.Voa_attach_accounts {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter keeps a JSON null as null, so "no answer" stays distinct from
          // false.
          0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AccountsUpdateRequest.Voa_attach_accounts(success = _success)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountsUpdateRequest.Voa_attach_accounts) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  /** Writes the variables; the operation is input only here, so reading one throws. */
  object Variables : Adapter<AccountsUpdateRequest> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountsUpdateRequest {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountsUpdateRequest) {
    // Each key must equal a variable name declared in the operation's document, since the server
    // binds variables by name.
    writer.name("order_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.order_guid)
    writer.name("account_ids")
    // StringAdapter.list() writes the ids as a JSON array of strings in list order. An empty list
    // writes [] rather than omitting the key.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.account_ids)
    }
  }
}
