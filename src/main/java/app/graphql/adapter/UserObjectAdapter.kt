/*
 * Reads and writes the User of LoanAppButtonQuery as a chain of three objects. User holds an
 * optional app_user, which holds an optional borrower_action_button, which carries the button's
 * title, message, start-new-application flag and optional loanAppGuid. Each level passes the next
 * key to the next adapter through obj().nullable(), so a null at any level stops the descent and
 * leaves everything below it null. Writing mirrors reading and always emits every key, with
 * explicit nulls where a child is missing.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one User object of LoanAppButtonQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UserObjectAdapter : Adapter<LoanAppButtonQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf("app_user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppButtonQuery.User {
    var _app_user: LoanAppButtonQuery.App_user? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null app_user yields a User whose app_user is null, and no deeper adapter runs.
        0 -> _app_user = App_user.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanAppButtonQuery.User(
      app_user = _app_user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery.User) {
    writer.name("app_user")
    App_user.obj().nullable().toJson(writer, customScalarAdapters, value.app_user)
  }

  object App_user : Adapter<LoanAppButtonQuery.App_user> {
    private val RESPONSE_NAMES: List<String> = listOf("borrower_action_button")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppButtonQuery.App_user {
      var _borrower_action_button: LoanAppButtonQuery.Borrower_action_button? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _borrower_action_button = Borrower_action_button.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppButtonQuery.App_user(
        borrower_action_button = _borrower_action_button
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery.App_user) {
      writer.name("borrower_action_button")
      Borrower_action_button.obj().nullable().toJson(writer, customScalarAdapters, value.borrower_action_button)
    }
  }

  object Borrower_action_button : Adapter<LoanAppButtonQuery.Borrower_action_button> {
    /**
     * The indices are 0 title, 1 buttonMessage, 2 startNewLoanApp and 3 loanAppGuid, and the when
     * branches depend on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("title", "buttonMessage", "startNewLoanApp", "loanAppGuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppButtonQuery.Borrower_action_button {
      var _title: String? = null
      var _buttonMessage: String? = null
      var _startNewLoanApp: Boolean? = null
      var _loanAppGuid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _buttonMessage = StringAdapter.fromJson(reader, customScalarAdapters)
          // startNewLoanApp is read as a non-null Boolean, and the !! below also rejects a missing
          // key.
          2 -> _startNewLoanApp = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // loanAppGuid is the only optional field here; a null value and an absent key both end
          // up as null.
          3 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"title":"T","buttonMessage":"M","startNewLoanApp":true} builds a button
      // whose loanAppGuid is null. Dropping title instead makes _title!! throw
      // NullPointerException.
      return LoanAppButtonQuery.Borrower_action_button(
        title = _title!!,
        buttonMessage = _buttonMessage!!,
        startNewLoanApp = _startNewLoanApp!!,
        loanAppGuid = _loanAppGuid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery.Borrower_action_button) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("buttonMessage")
      StringAdapter.toJson(writer, customScalarAdapters, value.buttonMessage)
      writer.name("startNewLoanApp")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.startNewLoanApp)
      // loanAppGuid is written even when it is null, so the output always has all four keys.
      writer.name("loanAppGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
