package com.ralmetia.activityFeed.views

import activityfeed.model.ActivityFeedItem
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A feed card with a title, a time and a description. Until data arrives it is a skeleton: grey
 * placeholder lines that take no clicks. Tapping a card expands its description and shows its open
 * action, which opens what the card points at.
 */
open class BasicActivityCard(context: Context) : LinearLayout(context) {

    protected val titleView = TextView(context).apply {
        setTypeface(typeface, Typeface.BOLD)
        textSize = 16f
    }
    protected val timeView = TextView(context).apply { textSize = 12f }
    protected val descriptionView = TextView(context).apply {
        textSize = 14f
        maxLines = COLLAPSED_LINES
    }
    protected val openView = TextView(context).apply {
        setText(app.R.string.openButtonLabel)
        setTextColor(0xFF1F78C8.toInt())
        textSize = 14f
        minHeight = (48 * resources.displayMetrics.density).toInt()
        gravity = android.view.Gravity.CENTER_VERTICAL
        visibility = GONE
    }

    /** The item shown, or null while the card is a loading skeleton. */
    var data: ActivityFeedItem? = null
        private set

    /** Non-null while the card has no item to show. */
    val skeleton: View?
        get() = if (data == null || data?.isSkeleton == true) this else null

    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(titleView)
        addView(timeView)
        addView(descriptionView)
        addView(openView)
        showSkeleton()
    }

    private fun showSkeleton() {
        titleView.text = ""
        timeView.text = ""
        descriptionView.text = ""
        titleView.setBackgroundColor(SKELETON_COLOR)
        descriptionView.setBackgroundColor(SKELETON_COLOR)
        setExpanded(false)
    }

    open fun setData(item: ActivityFeedItem) {
        data = item
        if (item.isSkeleton) {
            showSkeleton()
            return
        }
        titleView.background = null
        descriptionView.background = null
        titleView.text = item.title
        timeView.text = item.timestamp.orEmpty()
        timeView.visibility = if (item.timestamp.isNullOrEmpty()) GONE else VISIBLE
        descriptionView.text = item.description
        setExpanded(false)
    }

    private fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        descriptionView.maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        openView.visibility = if (expanded) VISIBLE else GONE
    }

    /** [listener] runs when the expanded card's open action is tapped. */
    fun setOnOpenListener(listener: () -> Unit) {
        openView.setOnClickListener { listener() }
    }

    /**
     * Expands the card at [index], or collapses it when it is open already; [highlightedPosition]
     * is the card open before, which stays as it is when it is another card.
     */
    fun highlight(index: Int, highlightedPosition: Int = RecyclerView.NO_POSITION) {
        if (index == highlightedPosition && !isExpanded) {
            setExpanded(true)
        } else {
            setExpanded(!isExpanded)
        }
    }

    companion object {
        private const val COLLAPSED_LINES = 2
        private const val SKELETON_COLOR = 0xFFE4E7EB.toInt()
    }
}
