/*
 * Appends the separator when the text length equals one of the indices, then moves the cursor to
 * the end. Two flags stop its own setText, and any edit made right after a separator, from being
 * reformatted.
 */
package app.bridge

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Appends the separator once the text length reaches one of the given indices.
class SeparatorTextWatcher(
    private val editText: EditText,
    private val separator: Char,
    private val indices: List<Int>
) : TextWatcher {
    private var isFormatting: Boolean = false
    private var skipNextChange: Boolean = false

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        // With indices [3] and '-', backspacing over "123-" sees old text ending in '-', so the
        // resulting "123" does not get its separator back.
        if (charSequence.isNotEmpty() && charSequence[charSequence.length - 1] == separator) {
            skipNextChange = true
        }
    }

    override fun afterTextChanged(editable: Editable) {
        if (isFormatting || skipNextChange) {
            skipNextChange = false
            return
        }

        isFormatting = true
        if (this.indices.contains(editable.toString().length)) {
            editText.setText("${editText.text}$separator")
            editText.setSelection(editText.text?.length ?: 0)
        }

        isFormatting = false
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
}
