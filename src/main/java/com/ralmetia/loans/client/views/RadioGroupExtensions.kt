package com.ralmetia.loans.client.views

import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * Buttons added in code show their selector in its resting state until redrawn; this brings
 * every button's drawable up to its checked state at once.
 */
fun RadioGroup.refreshButtons() {
    for (i in 0 until childCount) {
        (getChildAt(i) as? RadioButton)?.apply {
            refreshDrawableState()
            jumpDrawablesToCurrentState()
        }
    }
}
