/*
 * A LinearLayout that inflates an icon-and-label row, adds it as its only child and switches the
 * row among disabled, default, pressed and enabled looks. Each look method sets the container
 * background, label color, bold label, icon tint and container clickability, so the look called
 * last decides all five. Clicks are routed to the inner container rather than to this view.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import layout.binding.IconRowBinding
import android.view.View.OnClickListener
import app.ui.util.show
import resources.Colors
import resources.Drawables

class SNUIIconButton : LinearLayout {

    /**
     * Inflated without a parent and attached by addView in init, using the context the super
     * constructor has already set.
     */
    private val binding: IconRowBinding = IconRowBinding.inflate(LayoutInflater.from(context))

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle)

    init {
        addView(binding.root)
        // Gives the row the default look before any caller sets text or an icon.
        setDefault()
    }

    /**
     * The listener goes on the container, so setDisabled's isClickable = false stops touch clicks;
     * View.setOnClickListener marks a view clickable, so a listener set after setDisabled makes
     * the container clickable again.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.container.setOnClickListener(listener)
    }

    /**
     * The look methods tint only the drawable present when they run, so a drawable set here stays
     * untinted until one of them is called again.
     */
    fun setImageDrawable(drawable: Drawable?) {
        binding.icon.show()
        binding.icon.setImageDrawable(drawable)
    }

    var innerText: CharSequence? = binding.label.text
        set(value) {
            field = value
            binding.label.show()
            binding.label.text = value
        }

    /** Shows text as the button's label. */
    fun setLabel(text: CharSequence) {
        innerText = text
    }

    fun setDisabled() {
        val disabledFontColor = ResourcesCompat.getColor(resources, Colors.disabledText, null)

        binding.container.background = resources.getDrawable(Drawables.iconButtonDisabledBackground, null)
        binding.label.setTextColor(disabledFontColor)
        binding.label.setTypeface(binding.label.typeface, Typeface.BOLD)
        binding.icon.drawable?.setTint(disabledFontColor)
        binding.container.isClickable = false
    }

    fun setDefault() {
        binding.container.background = resources.getDrawable(Drawables.iconButtonBackground, null)
        binding.label.setTextColor(Color.BLACK)
        binding.label.setTypeface(binding.label.typeface, Typeface.BOLD)
        binding.icon.drawable?.setTint(Color.BLACK)
        binding.container.isClickable = true
    }

    fun setPressed() {
        binding.container.background = resources.getDrawable(Drawables.iconButtonPressedBackground, null)
        binding.label.setTextColor(Color.WHITE)
        binding.label.setTypeface(binding.label.typeface, Typeface.BOLD)
        binding.icon.drawable?.setTint(Color.WHITE)
        binding.container.isClickable = true
    }

    fun setAsEnabled() {
        val enabledFontColor = ResourcesCompat.getColor(resources, Colors.enabledText, null)
        binding.container.background = resources.getDrawable(Drawables.iconButtonBackground, null)
        binding.label.setTextColor(enabledFontColor)
        binding.label.setTypeface(binding.label.typeface, Typeface.BOLD)
        binding.icon.drawable?.setTint(enabledFontColor)
        binding.container.isClickable = true
    }
}
