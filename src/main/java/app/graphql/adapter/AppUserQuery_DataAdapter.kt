/*
 * Reads and writes the response data of AppUserQuery, where app_user is an optional object whose
 * whole content goes to LoanAppUserFragmentAdapter. The inner adapter reads __typename first, then
 * rewinds the buffered app_user object so the fragment adapter parses it from its first key.
 * Writing puts __typename and the fragment's fields into one flat object.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanAppUserFragment
import app.dashboard.fragment.LoanAppUserFragmentAdapter
import app.graphql.AppUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AppUserQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AppUserQuery_DataAdapter : Adapter<AppUserQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("app_user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserQuery.Data {
    var _app_user: AppUserQuery.App_user? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) keeps the app_user object buffered so that App_user.fromJson can rewind. A
        // JSON null gives app_user = null without calling App_user.
        0 -> _app_user = App_user.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AppUserQuery.Data(
      app_user = _app_user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserQuery.Data) {
    writer.name("app_user")
    App_user.obj(true).nullable().toJson(writer, customScalarAdapters, value.app_user)
  }

  object App_user : Adapter<AppUserQuery.App_user> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserQuery.App_user {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If __typename is missing, parsing stops with IllegalStateException carrying the message
      // below.
      check(___typename != null) {
        "__typename was not found"
      }

      // Without the rewind, the fragment adapter would start after the keys the loop above has
      // already consumed.
      reader.rewind()
      val _loanAppUserFragment = LoanAppUserFragmentAdapter.fromJson(reader, customScalarAdapters)

      return AppUserQuery.App_user(
        __typename = ___typename!!,
        loanAppUserFragment = _loanAppUserFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserQuery.App_user) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys are written into the same open object, after __typename.
      LoanAppUserFragmentAdapter.toJson(writer, customScalarAdapters, value.loanAppUserFragment)
    }
  }
}
