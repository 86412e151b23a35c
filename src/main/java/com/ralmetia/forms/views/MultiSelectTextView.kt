/*
 * A text view for a multi-select field that shows the chosen values joined by ", " or, when that
 * text is blank, a none-selected string in italics. Every constructor calls applyStyle to set
 * size, padding, background and colours.
 */
package com.ralmetia.forms.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.attrs2.ResourceIdsA
import app.graphql.DrawableResources
import app.graphql.ResourceIds
import res.StyleResources
import app.loans.DrawableUtils
import app.ui.util.dpToRoundedPx

/**
 * TextView showing the selected values of a multi-select field as a comma-separated list
 */
class MultiSelectTextView : AppCompatTextView {

    /**
     * Assigning replaces the shown text, e.g. [a, b] shows "a, b", while an empty array or [""]
     * gives blank text and the placeholder; the error is cleared only when there is real text.
     */
    var selected: Array<String> = emptyArray()
        set(value) {
            field = value
            val selectedText = value.joinToString(", ")
            if (selectedText.isBlank()) {
                super.setText(context.getString(ResourceIds.none_selected))
                // Italics set the placeholder apart from real values.
                setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
            } else {
                super.setText(selectedText)
                setTypeface(Typeface.SANS_SERIF)
                error = null
            }
        }

    constructor(context: Context) : super(context) { applyStyle() }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) { applyStyle() }
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) { applyStyle() }

    /**
     * Right padding (40 dp) is twice the left; setTextAppearance runs last, so any size or colour
     * its style defines replaces the values set above.
     */
    fun applyStyle() {
        textSize = 18f
        val left = dpToRoundedPx(20f, resources)
        val top = dpToRoundedPx(10f, resources)
        val right = dpToRoundedPx(40f, resources)
        setPadding(left, top, right, dpToRoundedPx(10f, resources))
        setBackground(DrawableUtils.getDrawable(context, DrawableResources.field_background))
        val color = DrawableUtils.getColor(context, ResourceIdsA.textColor)
        setTextColor(color)
        setTextAppearance(StyleResources.field_text)
    }

    companion object
}
