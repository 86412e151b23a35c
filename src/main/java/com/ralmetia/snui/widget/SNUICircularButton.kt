/*
 * Builds a round button in a vertical layout: a circle frame holding an icon and centred inner
 * text, with a label under it. The init block, the depressed setter and setImageDrawable all call
 * applyState, which chooses the circle background and content colour from depressed. setDisabled
 * and setAsEnabled change clickability and opacity only, so a depressed button keeps its dark look
 * while greyed out.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R

/**
 * A round button with an icon or short text inside and a label under it. depressed shows it
 * pressed in (dark fill, light content) until it is set back.
 */
class SNUICircularButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private val circle = FrameLayout(context)
    private val icon = ImageView(context)
    private val innerText = TextView(context)
    private val label = TextView(context)

    /**
     * Assigning depressed redraws at once, so callers need no separate refresh.
     */
    var depressed: Boolean = false
        set(value) {
            field = value
            applyState()
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Converts a 56dp diameter to pixels. At density 2 this is 112px, and the icon gets half
        // of that, 56px square.
        val size = (56 * resources.displayMetrics.density).toInt()
        circle.addView(icon, FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER))
        innerText.gravity = Gravity.CENTER
        circle.addView(innerText, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        addView(circle, LayoutParams(size, size))
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        applyState()
    }

    /**
     * The listener goes on the circle rather than on this layout, so only taps on the circle reach
     * it and taps on the label do nothing.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        circle.setOnClickListener(listener)
    }

    fun setLabel(text: CharSequence) {
        label.text = text
    }

    fun setInnerText(text: CharSequence) {
        innerText.text = text
    }

    fun setImageDrawable(drawable: Drawable?) {
        // A newly set drawable carries no tint yet, so applyState runs again to colour it for the
        // current state.
        icon.setImageDrawable(drawable)
        applyState()
    }

    /** Greys the button out and stops it taking clicks. */
    fun setDisabled() {
        isEnabled = false
        circle.isEnabled = false
        circle.isClickable = false
        // Alpha is set on the whole layout, so the label fades along with the circle.
        alpha = 0.4F
    }

    /** Makes the button clickable again at full opacity. */
    fun setAsEnabled() {
        isEnabled = true
        circle.isEnabled = true
        circle.isClickable = true
        alpha = 1F
    }

    private fun applyState() {
        circle.background = ContextCompat.getDrawable(
            context,
            if (depressed) R.drawable.circular_button_depressed_background else R.drawable.circular_button_background
        )
        val content = if (depressed) Color.WHITE else ContextCompat.getColor(context, R.color.enabled_text)
        // When no drawable is set, only the inner text takes the content colour.
        icon.drawable?.setTint(content)
        innerText.setTextColor(content)
        // The label keeps enabled_text whether or not the button is depressed.
        label.setTextColor(ContextCompat.getColor(context, R.color.enabled_text))
    }
}
