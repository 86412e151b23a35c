/*
 * A labeled text field: a LinearLayout that inflates an EditText and a label TextView, reads
 * optional XML attributes into properties and moves text between hint and label as focus changes.
 * The hint, text and label setters feed each other: a non-blank hint clears the label, and
 * non-blank text with a blank label copies the hint into the label. applyFocusState relies on that
 * to lift the hint into the label while focused and put it back on blur.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import android.view.View.OnFocusChangeListener
import app.ui.util.hideKeyboard
import app.ui.util.showKeyboard
import resources.Fonts
import resources.Ids
import resources.Layouts
import resources.Styleables

class SNUIInput : LinearLayout {

    private val snuiInputEditText: EditText
    private val snuiInputLabel: TextView

    /**
     * With only secondary constructors, this block runs before the constructor body, so both views
     * exist when attributes are applied.
     */
    init {
        inflate(context, Layouts.input, this)
        this.snuiInputEditText = findViewById(Ids.inputEditText)!!
        this.snuiInputLabel = findViewById(Ids.inputLabel)!!
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                    attrs,
                    Styleables.snuiInput,
                    0,
                    0)

            // Order matters: hint first clears the label, then text may copy the hint into it, and
            // a label attribute overrides both. Example: hint "Name", text "Ann" and no label give
            // label "Name", shown as "NAME".
            typedArray.getString(Styleables.snuiInputHint)?.let { hint = it }
            typedArray.getString(Styleables.snuiInputText)?.let { text = it }
            typedArray.getString(Styleables.snuiInputLabel)?.let { label = it }
            // A missing attribute returns the -1 default, which is filtered out so the property
            // keeps its initializer.
            typedArray.getResourceId(Styleables.snuiInputTypeface, -1).takeIf { it != -1 }
                    ?.let { typeface = it }
            typedArray.getDimension(Styleables.snuiInputTextSize, -1F).takeIf { it != -1F }
                    ?.let { textSize = it }

            inputType = typedArray.getInteger(Styleables.snuiInputInputType, InputType.TYPE_CLASS_TEXT)

            // Runs after inputType is read, so editable=false puts TYPE_NULL on the EditText while
            // the inputType property keeps the XML value for a later setEditable(true).
            setEditable(typedArray.getBoolean(Styleables.snuiInputEditable, true))
            typedArray.recycle()
        }

        snuiInputEditText.setTextIsSelectable(true)
        snuiInputEditText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> applyFocusState(hasFocus) }
    }

    var textWatcher: TextWatcher? = null
        set(value) {
            field = value
            // Adds each non-null watcher that is assigned; earlier watchers stay attached.
            value?.let { this.snuiInputEditText.addTextChangedListener(it) }
        }

    /**
     * Reads back from the EditText, so the value includes what the user typed; the backing field
     * is only written.
     */
    var text: String = ""
        get() = snuiInputEditText.text.toString()
        set(value) {
            field = value
            snuiInputEditText.setText(value)
            if (label.isBlank() && value.isBlank().not()) label = hint
        }

    var hint: String = ""
        set(value) {
            field = value
            snuiInputEditText.hint = value
            if (value.isBlank().not()) label = ""
        }

    var label: String = ""
        set(value) {
            field = value
            // Only the displayed text is uppercased; the property keeps the original case.
            snuiInputLabel.text = value.uppercase()
        }

    // Setter forms of label and text, for callers that set them by call
    @JvmName("assignLabel")
    fun setLabel(value: String) { label = value }

    @JvmName("assignText")
    fun setText(value: String) { text = value }

    @JvmName("assignHint")
    fun setHint(value: String) { hint = value }

    @JvmName("readText")
    fun getText(): String = text

    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            snuiInputEditText.inputType = value
        }

    var typeface: Int = Fonts.inputDefault
        set(value) {
            field = value
            snuiInputEditText.typeface = ResourcesCompat.getFont(context, value)
        }

    /**
     * Applied in pixels, matching getDimension above; the 16F initializer only sets the field and
     * reaches the EditText only when the setter runs.
     */
    var textSize: Float = 16F
        set(value) {
            field = value
            snuiInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    fun setEditable(value: Boolean) {
        snuiInputEditText.inputType = if (value) inputType else InputType.TYPE_NULL
    }

    // While focused the hint moves up into the label; on blur the label becomes the hint again.
    fun applyFocusState(hasFocus: Boolean) {
        if (hasFocus) {
            label = if (hint.isBlank().not()) hint else label
            hint = ""
            if (snuiInputEditText.inputType != InputType.TYPE_NULL) this.snuiInputEditText.showKeyboard()
        } else {
            snuiInputEditText.clearFocus()
            if (snuiInputEditText.inputType != InputType.TYPE_NULL) this.snuiInputEditText.hideKeyboard()
            // A non-blank label makes the hint setter clear the label, and the text reassignment
            // below copies the hint back into it. Example: hint "Email" on focus gives label
            // "Email" and an empty hint; on blur with "a@b" typed, hint becomes "Email", the label
            // is cleared and then refilled with "Email"; with nothing typed, the label stays empty
            // and the field shows the hint.
            hint = label
            if (snuiInputEditText.text.isBlank().not()) text = snuiInputEditText.text.toString()
            else snuiInputEditText.text.clear()
        }
    }
}
