/*
 * Maps the JSON of a GetVOIELoanDetailsQuery response, a loan with borrower and co_borrower, to
 * and from Kotlin objects. LoanDetailsData reads loan, and Loan reads the two people through
 * Borrower and CoBorrower, which do the same work for different Kotlin types. Each of those reads
 * __typename first, then rewinds and hands the whole object to VOIELoanBorrowerFragmentAdapter, so
 * both people share one fragment shape. Every level is nullable, and a person with no __typename
 * fails the read.
 */
package app.graphql.adapter

import app.dashboard.fragment.VOIELoanBorrowerFragment
import app.dashboard.fragment.VOIELoanBorrowerFragmentAdapter
import app.graphql.GetVOIELoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetVOIELoanDetailsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetVOIELoanDetailsDataAdapter : Adapter<GetVOIELoanDetailsQuery.LoanDetailsData> {
  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanDetailsQuery.LoanDetailsData {
    var _loan: GetVOIELoanDetailsQuery.Loan? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // loan uses plain obj(), since only the borrower objects below are read twice.
        0 -> _loan = Loan.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetVOIELoanDetailsQuery.LoanDetailsData(
      loan = _loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanDetailsQuery.LoanDetailsData) {
    writer.name("loan")
    Loan.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  object Loan : Adapter<GetVOIELoanDetailsQuery.Loan> {
    /**
     * These are JSON keys, so index 1 is co_borrower even though the Kotlin property is
     * coBorrower; toJson writes the same snake_case key.
     */
    private val RESPONSE_NAMES: List<String> = listOf("borrower", "co_borrower")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanDetailsQuery.Loan {
      var _borrower: GetVOIELoanDetailsQuery.Borrower? = null
      var _coBorrower: GetVOIELoanDetailsQuery.CoBorrower? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both people are buffered with obj(true) so their own fromJson can rewind. A missing
          // key or JSON null leaves the property null; for example, a loan with no co_borrower
          // yields coBorrower = null.
          0 -> _borrower = Borrower.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _coBorrower = CoBorrower.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetVOIELoanDetailsQuery.Loan(
        borrower = _borrower,
        coBorrower = _coBorrower
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanDetailsQuery.Loan) {
      writer.name("borrower")
      Borrower.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
      writer.name("co_borrower")
      CoBorrower.obj(true).nullable().toJson(writer, customScalarAdapters, value.coBorrower)
    }
  }

  object Borrower : Adapter<GetVOIELoanDetailsQuery.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanDetailsQuery.Borrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when the borrower object lacks __typename, before the
      // fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind goes back to the start of the buffered borrower object so
      // VOIELoanBorrowerFragmentAdapter reads it from the top.
      reader.rewind()
      val _vOIELoanBorrowerFragment = VOIELoanBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetVOIELoanDetailsQuery.Borrower(
        __typename = ___typename!!,
        vOIELoanBorrowerFragment = _vOIELoanBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanDetailsQuery.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, with no key
      // of their own.
      VOIELoanBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.vOIELoanBorrowerFragment)
    }
  }

  object CoBorrower : Adapter<GetVOIELoanDetailsQuery.CoBorrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanDetailsQuery.CoBorrower {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same check as in Borrower, applied to the co_borrower object.
      check(___typename != null) {
        "__typename was not found"
      }

      // Co-borrower data is parsed by the same fragment adapter as the borrower, so both share one
      // set of fields.
      reader.rewind()
      val _vOIELoanBorrowerFragment = VOIELoanBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetVOIELoanDetailsQuery.CoBorrower(
        __typename = ___typename!!,
        vOIELoanBorrowerFragment = _vOIELoanBorrowerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanDetailsQuery.CoBorrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the co-borrower the same way as Borrower.toJson, merging the fragment's fields into
      // the object after __typename.
      VOIELoanBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.vOIELoanBorrowerFragment)
    }
  }
}
