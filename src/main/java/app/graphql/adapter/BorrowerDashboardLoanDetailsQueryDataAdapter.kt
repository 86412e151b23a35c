/*
 * Decodes dashboardLoanDetails of BorrowerDashboardLoanDetailsQuery into a non-null list whose
 * items may be null. Each non-null item holds __typename and a BorrowerDashboardItemsFragment.
 * DashboardLoanDetail.fromJson reads an item twice: once for __typename, then, after a rewind,
 * through the fragment adapter. obj(true) buffers the item so that rewind is possible.
 */
package app.graphql.adapter

import app.dashboard.fragment.BorrowerDashboardItemsFragment
import app.dashboard.fragment.BorrowerDashboardItemsFragmentAdapter
import app.graphql.BorrowerDashboardLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerDashboardLoanDetailsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object BorrowerDashboardLoanDetailsQueryDataAdapter : Adapter<BorrowerDashboardLoanDetailsQuery.LoanDetailsData> {
  private val RESPONSE_NAMES: List<String> = listOf("dashboardLoanDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardLoanDetailsQuery.LoanDetailsData {
    var _dashboardLoanDetails: List<BorrowerDashboardLoanDetailsQuery.DashboardLoanDetail?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() sits inside list(), so [null, {...}] yields a two-element list whose first
        // entry is null. A missing key leaves the variable null, and the !! below throws.
        0 -> _dashboardLoanDetails = DashboardLoanDetail.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BorrowerDashboardLoanDetailsQuery.LoanDetailsData(
      dashboardLoanDetails = _dashboardLoanDetails!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanDetailsQuery.LoanDetailsData) {
    writer.name("dashboardLoanDetails")
    DashboardLoanDetail.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.dashboardLoanDetails)
  }

  object DashboardLoanDetail : Adapter<BorrowerDashboardLoanDetailsQuery.DashboardLoanDetail> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardLoanDetailsQuery.DashboardLoanDetail {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A non-null item without __typename throws IllegalStateException. A JSON null item never
      // reaches this adapter, because the nullable wrapper returns null for it.
      check(___typename != null) {
        "__typename was not found"
      }

      // Every item is read by the fragment adapter regardless of its __typename. The rewind
      // returns to the object start, so no key is lost to the first pass.
      reader.rewind()
      val _borrowerDashboardItemsFragment = BorrowerDashboardItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BorrowerDashboardLoanDetailsQuery.DashboardLoanDetail(
        __typename = ___typename!!,
        borrowerDashboardItemsFragment = _borrowerDashboardItemsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanDetailsQuery.DashboardLoanDetail) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment is written without a null check, merging its fields into the object after
      // __typename.
      BorrowerDashboardItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)
    }
  }
}
