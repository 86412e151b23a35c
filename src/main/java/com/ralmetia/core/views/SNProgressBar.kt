/*
 * Sets every spinner to indeterminate mode and tints it with progressBarColor as soon as it is
 * constructed, whichever of the three constructors creates it.
 */
package com.ralmetia.core.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import design.R

/**
 * An indeterminate spinner tinted with progressBarColor, the brand colour unless a subclass
 * overrides it.
 */
open class SNProgressBar : ProgressBar {
    constructor(context: Context) : super(context) {
        applyColor()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        applyColor()
    }

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(context, attributes, defStyle) {
        applyColor()
    }

    /**
     * Read from the base constructors, so an override runs before the subclass's own properties
     * are initialised and must not rely on them; the base value resolves brand_primary through the
     * view's context.
     */
    open val progressBarColor: Int
        get() = ContextCompat.getColor(context, R.color.brand_primary)

    private fun applyColor() {
        isIndeterminate = true
        // valueOf gives one colour for every state, so a pressed or disabled spinner keeps the
        // same tint.
        indeterminateTintList = ColorStateList.valueOf(progressBarColor)
    }
}
