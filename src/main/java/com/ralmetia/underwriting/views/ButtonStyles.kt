package com.ralmetia.underwriting.views

import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
import app.R
import app.format.ToggleMode

/**
 * Styles an action button in the app's colours: ENABLED is filled with the brand colour, INVERTED
 * is white with brand-coloured text, DISABLED is greyed out and cannot be tapped.
 */
fun Button.setSnuiButtonStyle(mode: ToggleMode) {
    val brand = ContextCompat.getColor(context, R.color.brand_primary)
    val surface = ContextCompat.getColor(context, R.color.snui_surface)
    isEnabled = mode != ToggleMode.DISABLED
    when (mode) {
        ToggleMode.ENABLED -> {
            backgroundTintList = ColorStateList.valueOf(brand)
            setTextColor(surface)
        }
        ToggleMode.INVERTED -> {
            backgroundTintList = ColorStateList.valueOf(surface)
            setTextColor(brand)
        }
        ToggleMode.DISABLED -> {
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_text))
            setTextColor(ContextCompat.getColor(context, R.color.disabled))
        }
    }
}
