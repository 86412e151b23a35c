/*
 * Maps FullLoanQuery's data object to FullLoanQuery.Data and back. The top-level adapter handles
 * the single loan key, which may be missing or null. The nested Loan adapter receives the loan
 * object buffered by obj(true), checks it for __typename, rewinds and passes the same object to
 * FullLoanFragmentAdapter, keeping the fragment beside the type name.
 */
package app.graphql.adapter

import app.dashboard.fragment.FullLoanFragmentAdapter
import app.graphql.FullLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of FullLoanQuery: the loan, read through FullLoanFragment.
 */
object FullLoanSelections : Adapter<FullLoanQuery.Data> {
  /**
   * Index 0 in this list is the 0 branch in fromJson; a second key would need its own branch
   * number.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanQuery.Data {
    var _loan: FullLoanQuery.Loan? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the loan object so Loan.fromJson can read it twice; a missing key or
        // JSON null leaves loan null.
        0 -> _loan = Loan.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FullLoanQuery.Data(
      loan = _loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanQuery.Data) {
    writer.name("loan")
    Loan.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  object Loan : Adapter<FullLoanQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanQuery.Loan {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A loan object lacking __typename throws IllegalStateException here instead of being read
      // through the fragment.
      check(___typename != null) {
        "__typename was not found"
      }

      // Works only because Loan is wrapped with obj(true) in the parent adapter; the buffered copy
      // is what the reader returns to.
      reader.rewind()
      val _fullLoanFragment = FullLoanFragmentAdapter.fromJson(reader, customScalarAdapters)

      return FullLoanQuery.Loan(__typename = ___typename, fullLoanFragment = _fullLoanFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanQuery.Loan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields land flat in the loan object right after __typename, with no nested
      // key.
      FullLoanFragmentAdapter.toJson(writer, customScalarAdapters, value.fullLoanFragment)
    }
  }
}
