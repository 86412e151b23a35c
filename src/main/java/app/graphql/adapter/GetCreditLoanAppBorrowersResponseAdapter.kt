/*
 * Converts the loan application borrowers response between JSON and GetCreditLoanAppBorrowersData,
 * going from user_loan_app down to borrower and co_borrower. Both borrower adapters read their
 * object twice: once for __typename, then, after rewinding, in full through
 * CreditLoanAppBorrowerFragmentAdapter. That rewind depends on the object being buffered by
 * obj(true). The JSON keys user_loan_app and co_borrower map to the Kotlin properties userLoanApp
 * and coBorrower, so a key string and its property name differ. toJson writes the same keys back,
 * with the fragment's fields inline after __typename.
 */
package app.graphql.adapter

import app.dashboard.fragment.CreditLoanAppBorrowerFragment
import app.dashboard.fragment.CreditLoanAppBorrowerFragmentAdapter
import app.graphql.GetCreditLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetCreditLoanAppBorrowersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetCreditLoanAppBorrowersResponseAdapter : Adapter<GetCreditLoanAppBorrowersQuery.GetCreditLoanAppBorrowersData> {
  /**
   * The JSON key is user_loan_app, and fromJson stores it in the userLoanApp property.
   */
  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanAppBorrowersQuery.GetCreditLoanAppBorrowersData {
    var _userLoanApp: GetCreditLoanAppBorrowersQuery.UserLoanApp? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or an absent user_loan_app key leaves userLoanApp null.
        0 -> _userLoanApp = UserLoanApp.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetCreditLoanAppBorrowersQuery.GetCreditLoanAppBorrowersData(
      userLoanApp = _userLoanApp
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanAppBorrowersQuery.GetCreditLoanAppBorrowersData) {
    writer.name("user_loan_app")
    UserLoanApp.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
  }

  object UserLoanApp : Adapter<GetCreditLoanAppBorrowersQuery.UserLoanApp> {
    /**
     * borrower is index 0 and co_borrower is index 1 in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("borrower", "co_borrower")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanAppBorrowersQuery.UserLoanApp {
      var _borrower: GetCreditLoanAppBorrowersQuery.Borrower? = null
      var _coBorrower: GetCreditLoanAppBorrowersQuery.CoBorrower? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // borrower has no nullable() wrapper, so it must be an object; obj(true) buffers it for
          // Borrower's rewind.
          0 -> _borrower = Borrower.obj(true).fromJson(reader, customScalarAdapters)
          // co_borrower may be JSON null and is buffered the same way when it is present.
          1 -> _coBorrower = CoBorrower.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // borrower is required: a missing key makes !! throw NullPointerException, while coBorrower
      // stays null.
      return GetCreditLoanAppBorrowersQuery.UserLoanApp(
        borrower = _borrower!!,
        coBorrower = _coBorrower
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanAppBorrowersQuery.UserLoanApp) {
      writer.name("borrower")
      Borrower.obj(true).toJson(writer, customScalarAdapters, value.borrower)
      writer.name("co_borrower")
      // A null coBorrower is written as an explicit "co_borrower": null.
      CoBorrower.obj(true).nullable().toJson(writer, customScalarAdapters, value.coBorrower)
    }
  }

  object Borrower : Adapter<GetCreditLoanAppBorrowersQuery.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanAppBorrowersQuery.Borrower {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A borrower without __typename fails with IllegalStateException before the fragment is
      // read.
      check(_typename != null) {
        "__typename was not found"
      }

      // This returns to the start of the buffered borrower object so the fragment adapter reads it
      // from the beginning.
      reader.rewind()
      val _creditLoanAppBorrowerFragment = CreditLoanAppBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetCreditLoanAppBorrowersQuery.Borrower(
        typename = _typename!!,
        creditLoanAppBorrowerFragment = _creditLoanAppBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanAppBorrowersQuery.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment's fields follow __typename inside the same object, with no nested key.
      CreditLoanAppBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.creditLoanAppBorrowerFragment)
    }
  }

  /**
   * Uses the same two-pass read as Borrower, through the same fragment adapter, so both hold the
   * same fragment fields.
   */
  object CoBorrower : Adapter<GetCreditLoanAppBorrowersQuery.CoBorrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanAppBorrowersQuery.CoBorrower {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A co-borrower without __typename fails here with IllegalStateException.
      check(_typename != null) {
        "__typename was not found"
      }

      // The rewind relies on the co_borrower object being buffered by obj(true) in UserLoanApp.
      reader.rewind()
      val _creditLoanAppBorrowerFragment = CreditLoanAppBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetCreditLoanAppBorrowersQuery.CoBorrower(
        typename = _typename!!,
        creditLoanAppBorrowerFragment = _creditLoanAppBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanAppBorrowersQuery.CoBorrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      CreditLoanAppBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.creditLoanAppBorrowerFragment)
    }
  }
}
