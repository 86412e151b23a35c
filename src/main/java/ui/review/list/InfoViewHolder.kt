package ui.review.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemInfoBinding
import java.util.Locale

/**
 * Holds a view for use in an [InfoAdapter]
 */
class InfoViewHolder(mainView: View) : RecyclerView.ViewHolder(mainView) {

    /**
     * Binds to the view already inflated by the adapter rather than inflating a new one.
     */
    private val binding = ItemInfoBinding.bind(mainView)

    private val labelView = binding.label
    private val valueView = binding.value


    /**
     * Sets the value in this view and hides the label view.
     * @param label One value of info to display in this row
     */
    fun showValueOnly(label: String) {
        valueView.text = label
        // showLabelAndValue makes the label visible again.
        labelView.visibility = View.GONE
    }


    /**
     * Sets the label in this view up as normal info
     * @param label label of the field
     * @param value field value
     */
    fun showLabelAndValue(label: String, value: String) {
        // Locale.ROOT keeps uppercasing the same on every device, so a Turkish locale can't change
        // how "i" is uppercased.
        labelView.text = label.uppercase(Locale.ROOT)
        labelView.visibility = View.VISIBLE
        valueView.text = value
    }
}
