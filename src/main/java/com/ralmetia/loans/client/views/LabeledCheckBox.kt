package com.ralmetia.loans.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A check box with its label beside it. A tap anywhere on the row goes to the click listener,
 * which decides whether [checked] changes.
 */
class LabeledCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val box = CheckBox(context).apply {
        isClickable = false
        isFocusable = false
    }
    private val labelView = TextView(context)

    var label: CharSequence?
        get() = labelView.text
        set(value) {
            labelView.text = value
        }

    var checked: Boolean
        get() = box.isChecked
        set(value) {
            box.isChecked = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(box)
        addView(labelView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setOnClick(listener: (View) -> Unit) {
        setOnClickListener { listener(it) }
    }
}
