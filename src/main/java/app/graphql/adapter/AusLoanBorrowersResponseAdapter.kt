/*
 * Parses and rebuilds the data of GetAUSLoanBorrowersQuery: an optional loan with loan_number,
 * loan_purpose and optional borrower and co_borrower objects. Every field on this path is
 * nullable, so Data and Loan are built without any !! and a missing key simply becomes null.
 * Borrower and Co_borrower are read through buffered adapters; each reads __typename, rewinds, and
 * lets AusLoanBorrowerFragmentAdapter read the same object. Writing walks the same tree and writes
 * all keys, nulls included.
 */
package app.graphql.adapter

import app.dashboard.fragment.AusLoanBorrowerFragment
import app.dashboard.fragment.AusLoanBorrowerFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import graphql.GetAUSLoanBorrowersQuery

/**
 * Reads and writes the response data of GetAUSLoanBorrowersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AusLoanBorrowersResponseAdapter : Adapter<GetAUSLoanBorrowersQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanBorrowersQuery.Data {
    var _loan: GetAUSLoanBorrowersQuery.Loan? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // loan is read unbuffered because Loan.fromJson never rewinds; buffering happens one level
        // down, for the two persons.
        0 -> _loan = Loan.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetAUSLoanBorrowersQuery.Data(
      loan = _loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanBorrowersQuery.Data) {
    writer.name("loan")
    Loan.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  /**
   * Reads the four keys in whatever order the response gives them; selectName returns the key's
   * index in RESPONSE_NAMES, and that index picks the branch below.
   */
  object Loan : Adapter<GetAUSLoanBorrowersQuery.Loan> {
    /**
     * The order of this list must match the when branches: index 0 is loan_number and index 3 is
     * co_borrower.
     */
    private val RESPONSE_NAMES: List<String> = listOf("loan_number", "loan_purpose", "borrower", "co_borrower")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanBorrowersQuery.Loan {
      var _loan_number: String? = null
      var _loan_purpose: String? = null
      var _borrower: GetAUSLoanBorrowersQuery.Borrower? = null
      var _co_borrower: GetAUSLoanBorrowersQuery.Co_borrower? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both strings accept JSON null. Example: {"loan_number":"123"} yields loan_number "123"
          // and null for the other three fields.
          0 -> _loan_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loan_purpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the person so that Borrower.fromJson can rewind; a JSON null returns
          // null without building a Borrower.
          2 -> _borrower = Borrower.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _co_borrower = Co_borrower.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is forced non-null, so even an empty loan object produces a Loan with four nulls.
      return GetAUSLoanBorrowersQuery.Loan(
        loan_number = _loan_number,
        loan_purpose = _loan_purpose,
        borrower = _borrower,
        co_borrower = _co_borrower
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanBorrowersQuery.Loan) {
      // Keys are written in RESPONSE_NAMES order, each one present even when its value is null.
      writer.name("loan_number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_number)
      writer.name("loan_purpose")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_purpose)
      writer.name("borrower")
      Borrower.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
      writer.name("co_borrower")
      Co_borrower.obj(true).nullable().toJson(writer, customScalarAdapters, value.co_borrower)
    }
  }

  /**
   * Borrower and Co_borrower share one body and build different types.
   */
  object Borrower : Adapter<GetAUSLoanBorrowersQuery.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanBorrowersQuery.Borrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when __typename never appeared in the object.
      check(___typename != null) {
        "__typename was not found"
      }

      // This works because Loan read this object through obj(true); the fragment adapter then
      // starts again from the first key.
      reader.rewind()
      val _aUSLoanBorrowerFragment = AusLoanBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetAUSLoanBorrowersQuery.Borrower(
        __typename = ___typename!!,
        aUSLoanBorrowerFragment = _aUSLoanBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanBorrowersQuery.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields continue in the same object after __typename, giving one flat object.
      AusLoanBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.aUSLoanBorrowerFragment)
    }
  }

  /**
   * Same steps as Borrower for the co-borrower; the rewind below likewise relies on the obj(true)
   * in Loan.
   */
  object Co_borrower : Adapter<GetAUSLoanBorrowersQuery.Co_borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanBorrowersQuery.Co_borrower {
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
      val _aUSLoanBorrowerFragment = AusLoanBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetAUSLoanBorrowersQuery.Co_borrower(
        __typename = ___typename!!,
        aUSLoanBorrowerFragment = _aUSLoanBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanBorrowersQuery.Co_borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AusLoanBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.aUSLoanBorrowerFragment)
    }
  }
}
