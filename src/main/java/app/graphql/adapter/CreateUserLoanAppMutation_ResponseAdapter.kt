/*
 * Converts the loan-app creation mutation's response JSON to Kotlin objects and back over three
 * nested levels. Data holds create_user_loan_app, which holds an errors list and a user_loan_app
 * object, which holds guid and embedded_url. Child objects go through obj().nullable(), so they
 * are read inside their own braces and a JSON null skips them. Only the two user_loan_app strings
 * are required; everything above them may be null or absent.
 */
package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CreateUserLoanAppMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CreateUserLoanAppMutation_ResponseAdapter : Adapter<CreateUserLoanAppMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("create_user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserLoanAppMutation.Data {
    var _create_user_loan_app: CreateUserLoanAppMutation.Create_user_loan_app? = null

    // The loop runs until selectName returns -1 for no remaining listed key. A duplicate key
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _create_user_loan_app = Create_user_loan_app.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateUserLoanAppMutation.Data(
      create_user_loan_app = _create_user_loan_app
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserLoanAppMutation.Data) {
    writer.name("create_user_loan_app")
    Create_user_loan_app.obj().nullable().toJson(writer, customScalarAdapters, value.create_user_loan_app)
  }

  object Create_user_loan_app : Adapter<CreateUserLoanAppMutation.Create_user_loan_app> {
    /**
     * errors is index 0 and user_loan_app is index 1. Both the fromJson branches and the toJson
     * write order follow this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("errors", "user_loan_app")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserLoanAppMutation.Create_user_loan_app {
      // errors holds arbitrary JSON values. NullableAnyAdapter reads each entry as whatever it is,
      // such as a string, number, map, list or null, which is why the type is List<Any?> rather
      // than a list of strings.
      var _errors: List<Any?>? = null
      var _user_loan_app: CreateUserLoanAppMutation.User_loan_app? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _errors = NullableAnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _user_loan_app = User_loan_app.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // With neither key present, both fields are null.
      return CreateUserLoanAppMutation.Create_user_loan_app(
        errors = _errors,
        user_loan_app = _user_loan_app
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserLoanAppMutation.Create_user_loan_app) {
      writer.name("errors")
      NullableAnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
      writer.name("user_loan_app")
      User_loan_app.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
    }
  }

  object User_loan_app : Adapter<CreateUserLoanAppMutation.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "embedded_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserLoanAppMutation.User_loan_app {
      var _guid: String? = null
      var _embedded_url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _embedded_url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // guid and embedded_url are read with the non-null StringAdapter and forced with !!, so a
      // user_loan_app object missing either key throws NullPointerException.
      return CreateUserLoanAppMutation.User_loan_app(
        guid = _guid!!,
        embedded_url = _embedded_url!!
      )
    }

    /**
     * This writes both keys in list order; the caller has already opened the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserLoanAppMutation.User_loan_app) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("embedded_url")
      StringAdapter.toJson(writer, customScalarAdapters, value.embedded_url)
    }
  }
}
