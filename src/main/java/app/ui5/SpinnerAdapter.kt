/*
 * Adapts a list of spinner entries to Android views. Labels come from the SpinnerItem list when it
 * has entries, and from the fallback strings otherwise. The closed spinner shows a blank label as
 * a dimmed "None selected" placeholder, whose style setPlaceholderActive switches. Dropdown rows
 * show the raw labels plus an indicator sized from widthFactors by position. indexOfLabel maps a
 * stored value back to a position.
 */
package app.ui5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.attrs2.ResourceIdsA
import app.graphql.DrawableResources
import app.graphql.LayoutRes
import app.graphql.ResourceIds3
import app.model.SpinnerItem
import app.ui.util.dpToRoundedPx
import app.ui.util.lazyContextColor
import app.ui.util.lazyDrawable
import databinding.SpinnerDropdownItemBinding

class SpinnerAdapter(
    private val context: Context,
    fallbackLabels: List<String>?,
    private val items: List<SpinnerItem>?,
    private val allowPlaceholder: Boolean,
    private val widthFactors: List<Number>? = null
) : BaseAdapter() {
    private val inflater: LayoutInflater =
        LayoutInflater.from(context)
    private var placeholderActive = false

    /**
     * Built once at construction; a null item label becomes an empty string, which getView then
     * shows as the placeholder.
     */
    private val labels: List<String> =
        if (items.isNullOrEmpty()) {
            fallbackLabels?.toList() ?: emptyList()
        } else {
            items.map {
                it.label ?: ""
            }
        }

    private val selectedTextColor by lazyContextColor(
        context,
        ResourceIdsA.selected_text_color
    )

    private val unselectedTextColor by lazyContextColor(
        context,
        ResourceIdsA.unselected_text_color
    )

    private val selectedBackground by lazyDrawable(
        context,
        DrawableResources.spinner_background_selected
    )

    private val unselectedBackground by lazyDrawable(
        context,
        DrawableResources.spinner_background
    )

    /**
     * Matches s against each item's value when items exist, and against the labels only otherwise;
     * returns -1 when nothing matches, and the first position when values repeat.
     */
    fun indexOfLabel(
        s: String
    ) : Int {
        val values = if (items.isNullOrEmpty()) {
            labels
        } else {
            items.map {
                it.value
            }
        }

        return values.indexOf(s)
    }

    /**
     * Only records the flag; rows already drawn keep their style until getView runs for them
     * again.
     */
    fun setPlaceholderActive(value: Boolean) {
        placeholderActive = value
    }

    override fun getCount() = labels.size

    override fun getItem(
        position: Int
    ): Any? {
        // Returns a String when only fallback labels are in use, and the SpinnerItem at that
        // position otherwise.
        return if (items.isNullOrEmpty()) {
            labels[position]
        } else {
            items[position]
        }
    }

    override fun getItemId(
        position: Int
    ): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView ?: inflater.inflate(
            LayoutRes.spinner_item,
            parent,
            false
        )

        val tv = view.findViewById<View>(
            ResourceIds3.spinner_text
        ) as TextView

        val label = labels[position]
        // Both branches set alpha and style because convertView may be a recycled view still
        // carrying another row's look.
        if (label.isNullOrBlank()) {
            tv.alpha = 0.5f
            // The selected style applies only when both flags are true; for example,
            // allowPlaceholder true with the placeholder inactive still draws the unselected
            // style.
            applyStyle(tv, allowPlaceholder && placeholderActive)
            tv.text = "None selected"
        } else {
            tv.alpha = 1f
            applyStyle(tv, false)
            tv.text = label
        }

        return view
    }


    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView ?: inflater.inflate(
            LayoutRes.spinner_dropdown_item,
            parent,
            false
        )

        val b = SpinnerDropdownItemBinding.bind(view)

        b.label.text = labels[position]

        // The indicator is 20 units wide per width factor, hidden when there is none.
        val lp = b.indicator.layoutParams
        val factors = widthFactors
        // Only the integer part is tested, so a factor of 0.5 hides the indicator while 1.5 gives
        // 1.5 × 20 = 30 dp, converted by dpToRoundedPx; positions beyond widthFactors get width 0.
        lp.width =
            if (factors != null && position < factors.size &&
                factors[position].toInt() > 0
            ) {
                dpToRoundedPx(
                    factors[position].toFloat() * 20, context.resources
                )
            } else 0
        // Assigning layoutParams back makes the view lay out again with the new width.
        b.indicator.layoutParams = lp

        return view
    }

    /**
     * Switches the text color and the background together, between the selected pair and the
     * unselected pair.
     */
    private fun applyStyle(
        tv: TextView,
        selected: Boolean
    ) {
        if (selected) {
            tv.setTextColor(selectedTextColor)
            tv.background = selectedBackground
        } else {
            tv.setTextColor(unselectedTextColor)
            tv.background = unselectedBackground
        }
    }
}
