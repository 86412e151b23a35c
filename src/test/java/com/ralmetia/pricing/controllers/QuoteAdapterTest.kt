/*
 * Feeds QuoteAdapter a parsed pricing answer with two products and an expand_threshold of 2. Rows
 * are bound directly through onCreateViewHolder and onBindViewHolder against a plain FrameLayout
 * parent, with no RecyclerView. The tests cover row counts before and after header taps, the
 * formatted rate columns, click events from a rate row and from the lock summary row, and
 * filtering by product label.
 */
package com.ralmetia.pricing.controllers

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.eligibility.Quote
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The product and rate list of a pricing search, built from the search answer. */
@RunWith(RobolectricTestRunner::class)
class QuoteAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(context)
    private val clicks = mutableListOf<QuoteAdapter.ClickEvent>()
    /**
     * Each click the adapter reports is appended to clicks, in order, for the second test to
     * compare.
     */
    private val adapter = QuoteAdapter(LayoutInflater.from(context)) { clicks += it }

    /**
     * All scenarios share apr 6.30 and price -1,200, so only the rate tells them apart.
     */
    private fun scenario(product: String, rate: String) = """{"product_id":"$product","rate":"$rate","apr":"6.30","price":"-1,200"}"""

    /**
     * P1's label carries the entity &amp;, and each field's prefix and suffix are wrapped around
     * its value when shown.
     */
    private val answer = JSONObject("""{"identifiers":{"search_id":"S1"},"expand_threshold":2,
        "fields":[{"key":"rate","label":"Rate","prefix":"","suffix":"%"},{"key":"apr","label":"APR","prefix":"","suffix":"%"},
                  {"key":"price","label":"Price","prefix":"$","suffix":""}],
        "products":[
          {"product_id":"P1","product_label":"30 Yr Fixed &amp; Jumbo","scenarios":[${scenario("P1", "6.125")},${scenario("P1", "6.250")},${scenario("P1", "6.375")}]},
          {"product_id":"P2","product_label":"15 Yr Fixed","scenarios":[${scenario("P2", "5.500")}]}]}""")

    /**
     * Creates a holder for the row's view type and binds it at once, so each call returns a fresh
     * holder.
     */
    private fun bind(position: Int): RecyclerView.ViewHolder =
        adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }

    private fun RecyclerView.ViewHolder.text(id: Int) = itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun eachProductShowsUpToTheThresholdOfRatesAndATapOnItsHeaderExpandsIt() {
        adapter.setQuote(Quote.fromJson(answer), showLockSummary = true)

        // P1 header, 2 of its 3 rates, P2 header, its rate, lock summary
        assertEquals(6, adapter.itemCount)
        val header = bind(0)
        assertEquals("30 Yr Fixed & Jumbo", header.text(R.id.quote_product_label))
        // Row 2 is P1's second rate: rate 6.250 with suffix % gives "6.250%", and price -1,200
        // with prefix $ gives "$-1,200".
        val rate = bind(2)
        assertEquals(listOf("6.250%", "6.30%", "$-1,200"),
            listOf(R.id.quote_rate_column_0, R.id.quote_rate_column_1, R.id.quote_rate_column_2).map { rate.text(it) })

        // The first tap reveals P1's third rate (6 to 7 rows), and a second tap hides it again.
        header.itemView.performClick()
        assertEquals(7, adapter.itemCount)
        header.itemView.performClick()
        assertEquals(6, adapter.itemCount)
    }

    @Test
    fun aRateTapNamesItsProductAndRateAndTheLastRowOpensTheLockSummary() {
        adapter.setQuote(Quote.fromJson(answer), showLockSummary = true)

        // By the row order counted in the first test, row 4 is P2's only rate and row 5 is the
        // lock summary.
        bind(4).itemView.performClick()
        bind(5).itemView.performClick()

        assertEquals(listOf(QuoteAdapter.ClickEvent(false, 1, 0), QuoteAdapter.ClickEvent(true)), clicks)
    }

    @Test
    fun aFilteredQuoteListsOnlyTheMatchingProductsWithoutTheLockRow() {
        // "15 yr" differs in case from "15 Yr Fixed", so this match needs case-insensitive
        // filtering. With the summary off, P2's header and rate make 2 rows.
        adapter.setQuote(Quote.fromJson(answer).filter("15 yr"), showLockSummary = false)

        assertEquals(2, adapter.itemCount)
        assertEquals("15 Yr Fixed", bind(0).text(R.id.quote_product_label))
    }
}
