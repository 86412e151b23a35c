/*
 * Flattens a quote into one list of header, rate and lock-summary rows for a RecyclerView. Every
 * state change (a new quote, expandAll, collapseAll or a header tap) rebuilds that list and
 * redraws it in full. Item count, view type and binding all read the same rows. Rate and
 * lock-summary taps leave through clickListener as a ClickEvent; header taps stay inside and only
 * toggle expansion.
 */
package com.ralmetia.pricing.controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.eligibility.Quote

/**
 * The products of a quote, each with its rate rows in the three columns the screen's pickers
 * chose. A product shows at most the quote's expand threshold of rows until expanded; tapping its
 * header expands or collapses it. With [showLockSummary] set, a last row opens the lock summary.
 */
class QuoteAdapter(
    private val inflater: LayoutInflater,
    private val clickListener: (ClickEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A tapped rate ([product] and [rate] are indices into the quote), or the lock summary row. */
    data class ClickEvent(val isLockSummary: Boolean, val product: Int = -1, val rate: Int = -1)

    private sealed class Row {
        data class Header(val product: Int) : Row()
        data class Rate(val product: Int, val rate: Int) : Row()
        object LockSummary : Row()
    }

    private var quote: Quote? = null
    private var showLockSummary = false
    /**
     * Indices of expanded products; setQuote keeps it to indices below the current quote's product
     * count.
     */
    private val expanded = mutableSetOf<Int>()
    private var rows: List<Row> = emptyList()

    fun setQuote(quote: Quote, showLockSummary: Boolean) {
        this.quote = quote
        this.showLockSummary = showLockSummary
        // Drops stale indices: expanded {0, 4} with a three-product quote becomes {0}.
        expanded.retainAll((0 until quote.getProductCount()).toSet())
        rebuild()
    }

    fun expandAll() {
        quote?.let { expanded.addAll(0 until it.getProductCount()) }
        rebuild()
    }

    fun collapseAll() {
        expanded.clear()
        rebuild()
    }

    private fun rebuild() {
        val q = quote
        rows = if (q == null) emptyList() else buildList {
            for (product in 0 until q.getProductCount()) {
                add(Row.Header(product))
                val count = q.getProduct(product).scenarioCount
                // A collapsed product shows up to the threshold but never fewer than one row: 7
                // rates with threshold 3 show 3, with threshold 0 show 1; once expanded it shows
                // all 7.
                val shown = if (product in expanded) count else minOf(count, q.expandThreshold.coerceAtLeast(1))
                for (rate in 0 until shown) add(Row.Rate(product, rate))
            }
            if (showLockSummary) add(Row.LockSummary)
        }
        // Rows may shift anywhere after a change, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Row.Header -> TYPE_HEADER
        is Row.Rate -> TYPE_RATE
        Row.LockSummary -> TYPE_LOCK_SUMMARY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            TYPE_HEADER -> R.layout.item_quote_product
            TYPE_RATE -> R.layout.item_quote_rate
            else -> R.layout.item_quote_lock_summary
        }
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val q = quote ?: return
        val view = holder.itemView
        when (val row = rows[position]) {
            is Row.Header -> {
                view.findViewById<TextView>(R.id.quote_product_label).text = q.getProduct(row.product).label
                view.setOnClickListener {
                    // remove returns false when the product was collapsed, so the tap adds it;
                    // otherwise the tap has just collapsed it.
                    if (!expanded.remove(row.product)) expanded.add(row.product)
                    rebuild()
                }
            }
            is Row.Rate -> {
                val scenario = q.getProduct(row.product).getScenario(row.rate)
                val columns = listOf(R.id.quote_rate_column_0, R.id.quote_rate_column_1, R.id.quote_rate_column_2)
                // Only as many columns as the quote has fields get text: with two fields the third
                // column is set to empty text.
                columns.forEachIndexed { column, id ->
                    view.findViewById<TextView>(id).text =
                        if (column < q.fields.size) scenario.formatField(q.getField(column)) else ""
                }
                view.setOnClickListener { clickListener(ClickEvent(false, row.product, row.rate)) }
            }
            Row.LockSummary -> view.setOnClickListener { clickListener(ClickEvent(true)) }
        }
    }

    /**
     * View type codes; they must stay distinct, since onCreateViewHolder picks a layout by them
     * and treats any unknown code as the lock summary.
     */
    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_RATE = 1
        const val TYPE_LOCK_SUMMARY = 2
    }
}
