/*
 * Provides a reusable text field with a label and an error indicator, inflated into itself.
 * showError and hideError toggle the icon and message visibility and swap the field's background
 * drawable. setDobFormatting and setSSNFormatting set up the field for dash-separated digit entry,
 * each adding a separator watcher, a digits-and-dash key listener and a length cap.
 */
package com.ralmetia.creditV2.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.CreditInputboxBinding
import app.bridge.SeparatorTextWatcher
import app.graphql.DrawableResources
import app.graphql.ResourceIds

class CreditInputbox(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {
    /**
     * attachToParent is true, so the inflated views become children of this ConstraintLayout.
     */
    private val binding = CreditInputboxBinding.inflate(LayoutInflater.from(context), this, true)

    fun hideError() {
        binding.errorIcon.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        binding.inputEdit.background =
            ContextCompat.getDrawable(context, DrawableResources.inputBackground)
    }

    /**
     * The message is set before the views are made visible, and the error background replaces the
     * normal one until hideError restores it.
     */
    fun showError(message: String) {
        binding.errorText.text = message
        binding.errorIcon.visibility = View.VISIBLE
        binding.errorText.visibility = View.VISIBLE
        binding.inputEdit.background =
            ContextCompat.getDrawable(context, DrawableResources.inputErrorBackground)
    }

    /** The entered text, as a property. */
    @get:JvmName("currentValue")
    val value: String get() = getValue()

    /**
     * The text is read fresh on each call; the value property delegates here, and its JVM getter
     * is renamed currentValue so that it does not clash with this method's signature.
     */
    fun getValue(): String {
        return binding.inputEdit.text.toString()
    }

    /**
     * Dashes after index 2 and 5 and a 10-character cap fit two digits, dash, two digits, dash,
     * four digits (2+1+2+1+4 = 10). Each call adds another watcher alongside earlier ones.
     */
    fun setDobFormatting() {
        binding.inputEdit.inputType = InputType.TYPE_DATETIME_VARIATION_DATE
        binding.inputEdit.addTextChangedListener(SeparatorTextWatcher(binding.inputEdit, '-', listOf(2, 5)))
        binding.inputEdit.hint = context.getString(ResourceIds.dobHint)
        binding.inputEdit.keyListener =  DigitsKeyListener.getInstance("0123456789-")
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(10))
    }

    fun setInputText(text: String) {
        binding.inputEdit.setText(text)
    }

    /**
     * This replaces only the input type, leaving any watcher, key listener and filters from the
     * formatting methods.
     */
    fun setInputType(type: Int) {
        binding.inputEdit.inputType = type
    }

    fun setLabelText(label: String) {
        binding.labelText.setText(label)
    }

    /**
     * Separator indices 3 and 6 with an 11-character cap fit three digits, dash, two, dash, four
     * (3+1+2+1+4 = 11).
     */
    fun setSSNFormatting() {
        binding.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputEdit.hint = context.getString(ResourceIds.ssnHint)
        binding.inputEdit.addTextChangedListener(SeparatorTextWatcher(binding.inputEdit, '-', listOf(3, 6)))
        binding.inputEdit.keyListener =  DigitsKeyListener.getInstance("0123456789-")
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(11))
    }
}
