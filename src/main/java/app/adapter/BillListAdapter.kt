/*
 * Builds the rows of a list widget from credit reports, with an optional footer row holding a
 * button at the end. setItems replaces the data and asks the list to redraw. getCount adds one
 * slot when showFooter is true. getItemViewType and getViewTypeCount split positions into report
 * rows (type 0) and the footer (type 1), so a recycled view is only handed back for the same kind
 * of row. getView picks createView or createFooterView by that type, and a footer tap reaches the
 * callback given to setOnFooterClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.credit.CreditReport
import app.databinding.BillItemBinding
import app.databinding.ObLoanAdapter
import app.databinding.ScoreRowBinding
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.ui.util.DateParser
import app.ui.util.StringUtils

class BillListAdapter(
    private val inflater: LayoutInflater,
    private val showFooter :Boolean,
) : BaseAdapter() {
    /**
     * Holds the reports for positions 0 until items.size; any position at or past that is the
     * footer.
     */
    private var items : List<CreditReport> = emptyList()
    private var onFooterClick: (() -> Unit)? = null
    fun setOnFooterClick(listener : (() -> Unit)?){
        onFooterClick = listener
    }
    fun setItems(list : List<CreditReport>?){
        // A null list is treated as empty, so the count becomes 0, or 1 when the footer is shown.
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * Returns null for the footer position. For example, with 3 items and a footer the count is 4,
     * and getItem(3) is null.
     */
    override fun getItem(position: Int): CreditReport?{
        return  if(position < items.size){
            items[position]
        }else{
            null
        }
    }
    private fun createFooterView(convertView: View?, parent: ViewGroup) : View {
        //convert view is a prev view
        var view = convertView
        if(view == null){
            //inflate view
            view = inflater.inflate(LayoutRes.p0,parent,false)
        }
        val binding = ObLoanAdapter.bind(view!!)
        // The click target is bound on every call. onFooterClicked reads onFooterClick when the
        // tap happens, so a listener set later still takes effect.
        binding.footerButton.setOnClickListener(::onFooterClicked)
        return view
    }
    private fun onFooterClicked(view: View){
        // Does nothing when no listener has been set.
        onFooterClick?.invoke()
    }
    private  fun createView(position: Int, convertView: View?, parent: ViewGroup): View{
        var view = convertView
        if(view == null){
            view = inflater.inflate(LayoutRes.o0,parent,false)
        }
        val binding = BillItemBinding.bind(view)
        // getView only routes type-0 positions here, so position is always below items.size.
        val item = items.get(position)
        binding.dateText.text = DateParser.format(item.orderDate)
        val coborrower = item.owner?.loanCoBorrower?.fullName
        // A null or blank name hides the label with GONE, which also frees its space, instead of
        // showing empty text.
        if (coborrower != null && coborrower.isNotBlank()) {
            binding.coBorrowerName.text = coborrower
            binding.coBorrowerName.visibility = View.VISIBLE
        } else {
            binding.coBorrowerName.visibility = View.GONE
        }

        val borrower = item.owner?.loanBorrower?.fullName
        if (borrower != null && borrower.isNotBlank()) {
            binding.borrowerName.text = borrower
            binding.borrowerName.visibility = View.VISIBLE
        } else {
            binding.borrowerName.visibility = View.GONE
        }
      // A recycled convertView still holds the score rows of the item it last showed, so both
      // lists are emptied before new rows are added.
      binding.borrowerScoreList.removeAllViewsInLayout()
        binding.coBorrowerScoreList.removeAllViewsInLayout()
        // A report that can't be viewed shows its own message when StringUtils.isMeaningful
        // accepts it, and a fixed string otherwise; all score sections are hidden.
        if(!item.viewableReport){
            if(StringUtils.isMeaningful(item.message)){
                binding.statusText.text = item.message
            }else{
                binding.statusText.setText(ResourceIds.po)
            }
            binding.scoreSection.visibility = View.GONE
            binding.borrowerScoreList.visibility = View.GONE
            binding.coBorrowerScoreList.visibility = View.GONE
        }else{
            binding.statusText.setText(ResourceIds.oo)
            binding.scoreSection.visibility = View.VISIBLE
            // Each score adds one inflated row showing the score and its source; an empty list
            // hides its container.
            if(item.borrowerScores.isEmpty()){
                binding.borrowerScoreList.visibility = View.GONE
            }else{
                binding.borrowerScoreList.visibility = View.VISIBLE
                for(score in item.borrowerScores){
                    val row = inflater.inflate(
                        LayoutRes.s0,
                        null
                    )
                    val rowBinding = ScoreRowBinding.bind(row)
                    rowBinding.scoreText.text = score.score
                    rowBinding.sourceText.text = score.source.toString()
                    binding.borrowerScoreList.addView(row)
                }
            }
            if(item.coborrowerScores.isEmpty()){
                binding.coBorrowerScoreList.visibility = View.GONE
            }else{
                binding.coBorrowerScoreList.visibility = View.VISIBLE
                for(score in item.coborrowerScores){
                    val row = inflater.inflate(
                        LayoutRes.s0,
                        null
                    )
                    val rowBinding = ScoreRowBinding.bind(row)
                    rowBinding.scoreText.text = score.score
                    rowBinding.sourceText.text = score.source.toString()
                    binding.coBorrowerScoreList.addView(row)
                }
            }
        }
        return view
    }

    /**
     * With 3 items, positions 0 to 2 return 0 and position 3 (the footer) returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position< items.size){
            0
        }else{
            1
        }
    }

    override fun getViewTypeCount(): Int = 2

    /**
     * The footer adds one slot only when showFooter is true.
     */
    override fun getCount(): Int = items.size + (if(showFooter)  1 else 0)

    /**
     * Ids are just positions and shift when the list changes, which fits hasStableIds returning
     * false.
     */
    override fun getItemId(position: Int): Long  = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when(getItemViewType(position)){
           1 -> createFooterView(convertView,parent)
            else -> {
                createView(position,convertView,parent)
            }
        }
    }

    override fun hasStableIds(): Boolean = false

    companion object
}
