package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.eligibility.Quote

/**
 * The choices of one column picker on the quote screen: every field the quote offers, by label.
 * [index] is the column the picker fills; the picked position is handed to the quote by the screen.
 */
class FieldAdapter(context: Context, val index: Int) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    private var quote: Quote? = null

    /** Shows [quote]'s fields; before the first quote the picker is empty. */
    fun setQuote(quote: Quote) {
        this.quote = quote
        notifyDataSetChanged()
    }

    override fun getCount(): Int = quote?.fields?.size ?: 0

    override fun getItem(position: Int): Any? = quote?.fields?.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        bind(convertView ?: inflater.inflate(android.R.layout.simple_spinner_item, parent, false), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View =
        bind(convertView ?: inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false), position)

    private fun bind(view: View, position: Int): View {
        (view as? TextView)?.text = quote?.fields?.getOrNull(position)?.label ?: ""
        return view
    }
}
