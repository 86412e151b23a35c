/*
 * Shows a list of Assignment objects as rows bound by LoanDetailViewHolder. The showCheckbox flag
 * is passed unchanged to every holder it creates.
 */
package app.loans3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutRes
import app.loan.Assignment

class ItemAdapter(private val context: Context, private val showCheckbox: Boolean): RecyclerView.Adapter<LoanDetailViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Starts empty, so getItemCount returns 0 until setItems supplies a list.
     */
    private var items: List<Assignment> = ArrayList<Assignment>()

    fun getItems() = items

    fun setItems(items: List<Assignment>) {
        this.items = items
    }

    fun bindItem(holder: LoanDetailViewHolder, i: Int) {
        // Direct indexing relies on the position being below getItemCount, which returns
        // items.size.
        val item = items[i]
        holder.bindAssignment(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanDetailViewHolder {
        return LoanDetailViewHolder(context, inflater.inflate(LayoutRes.assignmentItem, parent, false), showCheckbox)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LoanDetailViewHolder, position: Int) {
        bindItem(holder, position)
    }

}
