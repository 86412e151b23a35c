/*
 * Shows loan-related contacts in a RecyclerView and passes each row tap to the clicks subject, so
 * subscribers receive the tapped contact. Rows are drawn by ContactViewHolder.
 */
package app.loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutRes
import app.loan.LoanRelatedContact
import io.reactivex.subjects.PublishSubject

class ContactAdapter(context: Context) : RecyclerView.Adapter<ContactViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var items: List<LoanRelatedContact> = emptyList()
    /**
     * The subject does not replay, so only subscribers attached before a tap receive that contact.
     */
    val clicks = PublishSubject.create<LoanRelatedContact>()

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = inflater.inflate(LayoutRes.H2, parent, false)
        return ContactViewHolder(view, clickHandler = {
            clicks.onNext(it)
        })
    }

    fun setItems(data: List<LoanRelatedContact>?) {
        // A null list clears all rows, and notifyDataSetChanged redraws every row.
        items = data ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
