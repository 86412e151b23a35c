package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView

/**
 * A pick-one field built from views the caller inflates: the header view shows the current pick,
 * a tap on it opens a popup list of the item views under it, and the caller's item click handlers
 * call [setSelection] and [dismiss]. [selected] holds the value given with the last selection.
 */
class SNUISpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /** The value of the current pick; "0" until one is made. */
    var selected: String = "0"
        private set

    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val popup = PopupWindow(
        ScrollView(context).apply { addView(list) },
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true,
    ).apply {
        setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
        elevation = 8f
    }

    init {
        isClickable = true
        setOnClickListener { show() }
    }

    /** Replaces the views listed in the popup. */
    fun setItems(items: List<View>) {
        list.removeAllViews()
        for (item in items) {
            (item.parent as? ViewGroup)?.removeView(item)
            list.addView(item)
        }
    }

    /** Shows [header] as the field and records [value] as the pick. */
    fun setSelection(header: View, value: String) {
        selected = value
        if (header.parent !== this) {
            (header.parent as? ViewGroup)?.removeView(header)
            removeAllViews()
            addView(header)
        }
        header.setOnClickListener { show() }
    }

    /** Opens the list under the field. */
    fun show() {
        if (!popup.isShowing && isAttachedToWindow) {
            popup.width = width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT
            popup.showAsDropDown(this)
        }
    }

    /** Closes the list. */
    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    // The same operations under the names the share screens use.
    fun setSpinnerItems(items: List<View>) = setItems(items)

    fun setSpinnerHeaderView(header: View, value: String) = setSelection(header, value)

    fun closeSpinner() = dismiss()
}
