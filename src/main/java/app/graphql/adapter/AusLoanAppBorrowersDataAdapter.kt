/*
 * Parses and rebuilds the data of GetAUSLoanAppBorrowersQuery: an optional user_loan_app object
 * that holds a required borrower and an optional co_borrower. The root adapter hands user_loan_app
 * to User_loan_app, which hands each person to Borrower or Co_borrower through buffered object
 * adapters. Those two read __typename, rewind, and pass the same object to
 * AusLoanAppBorrowerFragmentAdapter, so each person ends up as __typename plus the fragment
 * fields. Writing follows the same path and writes every key, nulls included.
 */
package app.graphql.adapter

import app.dashboard.fragment.AusLoanAppBorrowerFragment
import app.dashboard.fragment.AusLoanAppBorrowerFragmentAdapter
import app.graphql.GetAUSLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetAUSLoanAppBorrowersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AusLoanAppBorrowersDataAdapter : Adapter<GetAUSLoanAppBorrowersQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanAppBorrowersQuery.Data {
    var _user_loan_app: GetAUSLoanAppBorrowersQuery.User_loan_app? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null and a missing key both leave user_loan_app null, so Data is built without
        // error in either case.
        0 -> _user_loan_app = User_loan_app.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetAUSLoanAppBorrowersQuery.Data(
      user_loan_app = _user_loan_app
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanAppBorrowersQuery.Data) {
    writer.name("user_loan_app")
    // Writes the key even when the value is null, as JSON null, so a response read without the key
    // comes back with an explicit null.
    User_loan_app.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
  }

  object User_loan_app : Adapter<GetAUSLoanAppBorrowersQuery.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("borrower", "co_borrower")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanAppBorrowersQuery.User_loan_app {
      var _borrower: GetAUSLoanAppBorrowersQuery.Borrower? = null
      var _co_borrower: GetAUSLoanAppBorrowersQuery.Co_borrower? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) because Borrower.fromJson rewinds the object after reading
          // __typename.
          0 -> _borrower = Borrower.obj(true).fromJson(reader, customScalarAdapters)
          // co_borrower may be JSON null; in that case nullable() returns null and Co_borrower is
          // not called.
          1 -> _co_borrower = Co_borrower.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only borrower is enforced, so a response that has co_borrower but no borrower fails here
      // with a NullPointerException.
      return GetAUSLoanAppBorrowersQuery.User_loan_app(
        borrower = _borrower!!,
        co_borrower = _co_borrower
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanAppBorrowersQuery.User_loan_app) {
      writer.name("borrower")
      Borrower.obj(true).toJson(writer, customScalarAdapters, value.borrower)
      writer.name("co_borrower")
      // co_borrower is written on every call, as null when absent.
      Co_borrower.obj(true).nullable().toJson(writer, customScalarAdapters, value.co_borrower)
    }
  }

  /**
   * Borrower and Co_borrower have the same body and differ only in the type they build.
   */
  object Borrower : Adapter<GetAUSLoanAppBorrowersQuery.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanAppBorrowersQuery.Borrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when the object had no __typename key.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind relies on the buffered reader that obj(true) in User_loan_app sets up; the fragment
      // adapter then reads the object from its first key.
      reader.rewind()
      val _aUSLoanAppBorrowerFragment = AusLoanAppBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetAUSLoanAppBorrowersQuery.Borrower(
        __typename = ___typename!!,
        aUSLoanAppBorrowerFragment = _aUSLoanAppBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanAppBorrowersQuery.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same object right after __typename, so the written object is
      // flat.
      AusLoanAppBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.aUSLoanAppBorrowerFragment)
    }
  }

  /**
   * Mirrors Borrower for the optional second person; the rewind below depends on the obj(true)
   * used for co_borrower in User_loan_app.
   */
  object Co_borrower : Adapter<GetAUSLoanAppBorrowersQuery.Co_borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanAppBorrowersQuery.Co_borrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      val _aUSLoanAppBorrowerFragment = AusLoanAppBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetAUSLoanAppBorrowersQuery.Co_borrower(
        __typename = ___typename!!,
        aUSLoanAppBorrowerFragment = _aUSLoanAppBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanAppBorrowersQuery.Co_borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AusLoanAppBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.aUSLoanAppBorrowerFragment)
    }
  }
}
