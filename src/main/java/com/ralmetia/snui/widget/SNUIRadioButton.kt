/*
 * A CardView that inflates a radio card layout into itself and carries an optionKey string.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import layout.binding.RadioCardBinding

class SNUIRadioButton(context: Context) : CardView(context) {
    private val binding = RadioCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Must be assigned before it is first read.
     */
    lateinit var optionKey: String
}
