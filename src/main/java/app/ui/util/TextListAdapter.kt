package app.ui.util

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.attrs2.Colors
import app.attrs2.Fonts

/**
 * This adapter is a simple list where you specify a list of pairs where the first item of the pair is the value
 * and the second item is the title. You also specify the callback lambda function in the constructor to
 * run when a user clicks on each item.
 */
class TextListAdapter(
        private val context: Context,
        private val list: List<Pair<Any?, String>>,
        private val callback: (clicked: Any?) -> Unit) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Control this value to change the text size of each item
     */
    private val TEXT_SIZE: Float = 16f

    /**
     * Padding is applied to each item in this list view.
     */
    private val VERTICAL_PADDING = 16f.dpToRoundedPx(context.resources)

    /**
     * Padding is applied to each item in this list view.
     */
    private val HORIZONTAL_PADDING = 32f.dpToRoundedPx(context.resources)

    /**
     * Change the font family here.
     */
    private val FONT_RES_ID = Fonts.listItemFont

    /**
     * Change the text color of each item here.
     */
    private val TEXT_COLOR_RES_ID = Colors.listItemText

    /**
     * Set to true if you want the text items to have a ripple background applied.
     */
    private val USE_RIPPLE_BACKGROUND = true

    /**
     * A bare TextView is built in code rather than inflated, so onBindViewHolder can cast itemView
     * back to TextView. Every row shares one view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(TextView(context).apply {
        // The params are set by hand because nothing attaches the view to the parent here.
        // MATCH_PARENT makes the whole row width clickable.
        layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        )

        // Apply padding
        setPadding(
                HORIZONTAL_PADDING,
                VERTICAL_PADDING,
                HORIZONTAL_PADDING,
                VERTICAL_PADDING
        )

        // Apply text appearance
        textSize = TEXT_SIZE
        // ResourcesCompat is given a null theme, so theme attributes inside a color state list are
        // not resolved.
        setTextColor(ResourcesCompat.getColor(resources, TEXT_COLOR_RES_ID, null))
        typeface = ResourcesCompat.getFont(context, FONT_RES_ID)

        // selectableItemBackground is resolved from the context's current theme, so the ripple
        // matches whatever theme that context carries.
        if (USE_RIPPLE_BACKGROUND) {
            TypedValue().apply {
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
            }.also {
                setBackgroundResource(it.resourceId)
            }
        }
    })

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // item.first goes to the callback untouched, and item.second is the displayed text.
        list[position].also { item ->
            (holder.itemView as? TextView)?.apply {
                text = item.second

                // The listener is replaced on every bind, so a recycled row always reports the
                // item it currently shows.
                setOnClickListener {
                    callback(item.first)
                }
            }
        }
    }
}
