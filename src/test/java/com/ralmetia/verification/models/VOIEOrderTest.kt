/*
 * Parses a canned orders answer with the generated query's response adapter, converts each order
 * fragment to a VOIEOrder, then sends each order through a Parcel and expects an equal one back.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import app.graphql.GetVOIEOrdersQuery
import app.mapper2.DateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import lending.BorrowerTypeEnum
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * Income and employment verification orders: read from the orders answer, then handed between the VOIE screens
 * in a Parcel.
 */
@RunWith(RobolectricTestRunner::class)
class VOIEOrderTest {

    /**
     * Maps the ISO8601DateTime scalar to DateAdapter, which the parse needs to turn the timestamp
     * strings into Date fields.
     */
    private val dates = CustomScalarAdapters.Builder()
        .add(CustomScalarType("ISO8601DateTime", "java.util.Date"), DateAdapter())
        .build()

    /**
     * The query object is built only for its response adapter, and the orders keep the answer's
     * order.
     */
    private fun orders(json: String): List<VOIEOrder> =
        GetVOIEOrdersQuery(Optional.Present("L1"), Optional.Absent, BorrowerTypeEnum.BORROWER).adapter()
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), dates)
            .voieOrders.map { VOIEOrder.gqlConverter(it.vOIEOrderFragment) }

    private fun parcelled(order: VOIEOrder): VOIEOrder {
        val parcel = Parcel.obtain()
        try {
            order.writeToParcel(parcel, 0)
            // Writing leaves the position after the data, so without the rewind the creator would
            // start reading at the end.
            parcel.setDataPosition(0)
            return VOIEOrder.CREATOR.createFromParcel(parcel)
        } finally {
            // This is in finally so the parcel goes back even when the write or the creator
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun ordersWithAndWithoutAReportSurviveTheTripBetweenScreens() {
        // The first order has a report whose second employer has a null name and zero income, and
        // the second has a null report, so both shapes cross the Parcel.
        val (ready, pending) = orders("""{"voieOrders":[
            {"__typename":"VOIEOrderType","guid":"O1","loanDocGuid":"D1","isRefreshing":false,"orderType":"voie",
             "report":{"__typename":"VOIEReportType","reportId":"R1","employers":[
               {"__typename":"VOIEEmployerType","confidence":92,"employerName":"Acme Corp","grossMonthlyIncome":8125.5},
               {"__typename":"VOIEEmployerType","confidence":40,"employerName":null,"grossMonthlyIncome":0.0}]},
             "reportApproved":true,"reportReady":true,"reportReadyAt":"2024-03-01T15:00:00Z","reportRefreshedAt":null,
             "updatedAt":"2024-03-02T09:30:00Z"},
            {"__typename":"VOIEOrderType","guid":"O2","loanDocGuid":null,"isRefreshing":true,"orderType":"voe",
             "report":null,"reportApproved":false,"reportReady":false,"reportReadyAt":null,"reportRefreshedAt":null,
             "updatedAt":"2024-03-02T09:30:00Z"}]}""")

        assertEquals(listOf("Acme Corp", null), ready.report!!.employers.map { it.employerName })
        assertEquals(8125.5, ready.report!!.employers[0].grossMonthlyIncome, 0.0)
        // The expected milliseconds are reportReadyAt's instant with its Z offset, so the adapter
        // must read it as UTC.
        assertEquals(Date(1709305200000), ready.reportReadyAt)
        assertNull(pending.report)

        assertEquals(ready, parcelled(ready))
        assertEquals(pending, parcelled(pending))
    }
}
