/*
 * Decodes one Loan of GetCreditLoanBorrowersQuery, which holds two optional people, borrower and
 * co_borrower. Each person is an object that combines its __typename with a
 * CreditLoanBorrowerFragment. The Loan adapter buffers each person with obj(true). The person
 * adapter scans that buffer for __typename, rewinds it and lets CreditLoanBorrowerFragmentAdapter
 * read the same keys. Borrower and Co_borrower run the same steps with the same fragment adapter
 * and differ only in the type they build.
 */
package app.graphql.adapter

import app.dashboard.fragment.CreditLoanBorrowerFragment
import app.dashboard.fragment.CreditLoanBorrowerFragmentAdapter
import app.graphql.GetCreditLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one Loan object of GetCreditLoanBorrowersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanAdapter : Adapter<GetCreditLoanBorrowersQuery.Loan> {
  /**
   * Index 0 maps to borrower and index 1 to co_borrower in fromJson, so the order here must match
   * those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("borrower", "co_borrower")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanBorrowersQuery.Loan {
    var _borrower: GetCreditLoanBorrowersQuery.Borrower? = null
    var _co_borrower: GetCreditLoanBorrowersQuery.Co_borrower? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _borrower = Borrower.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Keys may arrive in any order, since each is routed by its index. A null or absent
        // co_borrower leaves that field null without affecting borrower.
        1 -> _co_borrower = Co_borrower.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetCreditLoanBorrowersQuery.Loan(
      borrower = _borrower,
      co_borrower = _co_borrower
    )
  }

  /**
   * Both keys are written on every call, so a null co_borrower appears as "co_borrower": null
   * rather than being left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanBorrowersQuery.Loan) {
    writer.name("borrower")
    Borrower.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    Co_borrower.obj(true).nullable().toJson(writer, customScalarAdapters, value.co_borrower)
  }

  object Borrower : Adapter<GetCreditLoanBorrowersQuery.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanBorrowersQuery.Borrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A person object without __typename makes check throw IllegalStateException, failing the
      // whole Loan decode.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinds the buffer that obj(true) created for this person to its start, so the fragment
      // adapter rereads the keys the loop skipped.
      reader.rewind()
      val _creditLoanBorrowerFragment = CreditLoanBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetCreditLoanBorrowersQuery.Borrower(
        __typename = ___typename!!,
        creditLoanBorrowerFragment = _creditLoanBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanBorrowersQuery.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys go into the same object as __typename, keeping the person flat.
      CreditLoanBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.creditLoanBorrowerFragment)
    }
  }

  object Co_borrower : Adapter<GetCreditLoanBorrowersQuery.Co_borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanBorrowersQuery.Co_borrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same requirement as in Borrower: the buffered co_borrower object must contain __typename.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinds the co_borrower's own buffer, because each person was buffered separately by its
      // own obj(true) call.
      reader.rewind()
      val _creditLoanBorrowerFragment = CreditLoanBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetCreditLoanBorrowersQuery.Co_borrower(
        __typename = ___typename!!,
        creditLoanBorrowerFragment = _creditLoanBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanBorrowersQuery.Co_borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CreditLoanBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.creditLoanBorrowerFragment)
    }
  }
}
