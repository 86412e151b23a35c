/*
 * Binds one authentication form field per RecyclerView row, with a nested holder for each kind of
 * input: free text, an HTML block with a confirming checkbox, a spinner of options, and a radio
 * group. The private constructor means only these nested classes can extend FieldHolder. Every
 * bind receives the field, its current value and an op callback, and user changes are reported
 * through op as strings; the radio holder also calls op during bind for the option it preselects.
 * Because rows are recycled, binds replace or remove listeners, filters and child views left by an
 * earlier field.
 */
package app.auth

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import app.databinding.HtmlFieldBinding
import app.databinding.RadioFieldBinding
import app.databinding.SpinnerFieldBinding
import app.theme.R as ThemeR
import app.ui.util.resolveStringResourceFromView
import app.ui5.SpinnerAdapter
import com.google.android.material.textfield.TextInputLayout

abstract class FieldHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
  /**
   * Called on each row bind; only the text holder acts on isLastInput and shouldFocus.
   */
  abstract fun bind(
    field: AuthenticationField,
    value: String?,
    isLastInput: Boolean,
    shouldFocus: Boolean,
    op: (value: String) -> Unit,
  )

  class TextFieldHolder(
    private val mainView: TextInputLayout,
    private val onDone: () -> Unit,
  ) : FieldHolder(mainView) {
    // Kept between binds only so the next bind can detach the watchers this holder added;
    // phoneWatcher is reset to null whenever a non-phone field is bound.
    private var textWatcher: TextWatcher? = null
    private var phoneWatcher: PhoneNumberFormattingTextWatcher? = null

    private fun showError(error: String?) {
      mainView.error = resolveStringResourceFromView(error, mainView)
    }

    // Attached only to the last input; it ignores the action id and key event, calls onDone for
    // any editor action and returns true so the action counts as handled.
    private fun onEditorAction(
      view: TextView?,
      actionId: Int,
      keyEvent: KeyEvent?,
    ): Boolean {
      onDone()
      return true
    }

    // For any other field type this returns null, and bind then leaves the edit text's current
    // input type, which on a recycled row can be the previous field's.
    private fun inputType(item: AuthenticationField): Int? =
      when (item.type) {
        AuthenticationField.FieldType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AuthenticationField.FieldType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        AuthenticationField.FieldType.PHONE -> InputType.TYPE_CLASS_PHONE
        AuthenticationField.FieldType.INTEGER -> InputType.TYPE_CLASS_NUMBER
        AuthenticationField.FieldType.NAME ->
          InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        else -> null
      }

    override fun bind(
      field: AuthenticationField,
      value: String?,
      isLastInput: Boolean,
      shouldFocus: Boolean,
      op: (value: String) -> Unit,
    ) {
      mainView.hint = field.hint
      mainView.editText?.let { editText ->
        // Removes this holder's watchers from the previous bind, so a recycled view stops reporting
        // to that bind's op.
        textWatcher?.let { editText.removeTextChangedListener(it) }
        phoneWatcher?.let { editText.removeTextChangedListener(it) }
        // The value is set after the old watchers are removed and before the new one is added, so
        // filling the field here calls neither bind's op.
        editText.setText(value)
        if (shouldFocus) {
          mainView.requestFocus()
        }
        val type = inputType(field)
        if (type != null) {
          editText.inputType = type
        }
        // Phone input gets a 14 character limit and a formatting watcher; other types clear the
        // filters and drop the phone watcher reference, so a recycled phone row keeps neither.
        if (type == InputType.TYPE_CLASS_PHONE) {
          editText.filters = arrayOf(InputFilter.LengthFilter(14))
          phoneWatcher = PhoneNumberFormattingTextWatcher().also { editText.addTextChangedListener(it) }
        } else {
          editText.filters = arrayOf<InputFilter>()
          phoneWatcher = null
        }

        // Only the last input shows Done and calls onDone; other inputs show Next and lose any
        // Done listener from an earlier bind.
        if (isLastInput) {
          editText.imeOptions = EditorInfo.IME_ACTION_DONE
          editText.setOnEditorActionListener { view, actionId, keyEvent ->
            onEditorAction(view, actionId, keyEvent)
          }
        } else {
          editText.imeOptions = EditorInfo.IME_ACTION_NEXT
          editText.setOnEditorActionListener(null)
        }
        // A new watcher is built on each bind so it captures this bind's field and op; it is
        // stored so the next bind can remove it.
        val textWatcher =
          object : TextWatcher {
            override fun beforeTextChanged(
              charSequence: CharSequence?,
              start: Int,
              count: Int,
              after: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {}

            override fun onTextChanged(
              charSequence: CharSequence?,
              start: Int,
              before: Int,
              count: Int,
            ) {
              val text = charSequence?.toString() ?: ""
              // Text is trimmed before it is reported, so input made only of spaces arrives as an
              // empty string; a password is reported exactly as typed.
              op(if (field.type == AuthenticationField.FieldType.PASSWORD) text else text.trim())
            }
          }
        this.textWatcher = textWatcher
        editText.addTextChangedListener(textWatcher)
      }
      showError(field.error)
    }
  }

  class HtmlFieldHolder(private val mainView: View) : FieldHolder(mainView) {
    /**
     * Assigned in bind and read by updateMessage and the checkbox handler, so neither may run
     * before bind.
     */
    private lateinit var binding: HtmlFieldBinding

    /**
     * Any non-blank error shows the fixed html_field_error string rather than the error text
     * itself; a null or blank error hides the message.
     */
    private fun updateMessage(error: String?) {
      if (error.isNullOrBlank()) {
        binding.htmlFieldMessage.isVisible = false
      } else {
        binding.htmlFieldMessage.text = mainView.context.getString(R.string.html_field_error)
        binding.htmlFieldMessage.isVisible = true
      }
    }

    /**
     * Recolors the checkbox hint on every change, then reports the checked state as the string
     * true or false.
     */
    private fun onHintCheckChanged(
      op: (value: String) -> Unit,
      compoundButton: CompoundButton,
      isChecked: Boolean,
    ) {
      binding.htmlFieldCheckbox.setHintTextColor(
        ContextCompat.getColor(mainView.context, ThemeR.color.checkbox_hint_text),
      )
      op(if (isChecked) "true" else "false")
    }

    override fun bind(
      field: AuthenticationField,
      value: String?,
      isLastInput: Boolean,
      shouldFocus: Boolean,
      op: (value: String) -> Unit,
    ) {
      binding = HtmlFieldBinding.bind(mainView)
      binding.htmlFieldCheckbox.hint = mainView.context.getString(R.string.html_field_checkbox_hint)
      // The listener is removed before unchecking, so resetting a recycled row sends no false to
      // the previous bind's op; the checkbox always starts unchecked, whatever value was passed.
      binding.htmlFieldCheckbox.setOnCheckedChangeListener(null)
      binding.htmlFieldCheckbox.isChecked = false
      binding.htmlFieldCheckbox.setOnCheckedChangeListener { compoundButton, isChecked ->
        onHintCheckChanged(op, compoundButton, isChecked)
      }
      // A new WebView is created on every bind from the application context, and the container is
      // emptied first so only this field's HTML is shown.
      val webView = WebView(mainView.context.applicationContext)
      webView.setBackgroundColor(ContextCompat.getColor(mainView.context, ThemeR.color.web_view_background))
      webView.loadData(field.text, "text/html", "UTF-8")
      webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
      webView.isFocusable = false
      binding.htmlContainer.removeAllViews()
      binding.htmlContainer.addView(webView)
      updateMessage(field.error)
    }
  }

  class SpinnerFieldHolder(private val mainView: View) : FieldHolder(mainView) {
    override fun bind(
      field: AuthenticationField,
      value: String?,
      isLastInput: Boolean,
      shouldFocus: Boolean,
      op: (value: String) -> Unit,
    ) {
      // With null options both lists are null, the adapter gets null names and no selection is
      // ever reported.
      val optionNames = field.options?.map { it.displayLabel }
      val optionValues = field.options?.map { it.displayValue }
      val context = mainView.context
      val myAdapter =
        SpinnerAdapter(
          context,
          optionNames,
          items = null,
          allowPlaceholder = field.required,
        )

      val binding = SpinnerFieldBinding.bind(mainView)

      binding.spinner.adapter = myAdapter

      // Preselects the position of value in optionValues, so value b in [a, b] gives 1; with no
      // options the index falls back to 0, and a value not in the list gives -1, so no selection
      // call is made.
      val spinnerItemIndex = optionValues?.indexOf(value) ?: 0
      if (spinnerItemIndex != -1) {
        binding.spinner.setSelection(spinnerItemIndex, false)
      }

      // The position indexes optionValues directly, so position n reports the nth option's
      // displayValue; setPlaceholderActive(true) runs on every selection and on nothing selected.
      binding.spinner.onItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
          override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
          ) {
            myAdapter.setPlaceholderActive(true)
            if (optionValues.isNullOrEmpty().not()) {
              op(optionValues!![position])
            }
          }

          override fun onNothingSelected(parent: AdapterView<*>?) {
            myAdapter.setPlaceholderActive(true)
          }
        }
      // Loads the HTML as HtmlFieldHolder does, but builds this WebView from the view's context;
      // emptying the container keeps recycling from stacking web views.
      val webView = WebView(context)
      webView.setBackgroundColor(ContextCompat.getColor(mainView.context, ThemeR.color.web_view_background))
      webView.loadData(field.text, "text/html", "UTF-8")
      webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
      webView.isFocusable = false
      binding.htmlContainer.removeAllViews()
      binding.htmlContainer.addView(webView)
    }
  }

  class RadioFieldHolder(private val mainView: View, private val inf: LayoutInflater) :
    FieldHolder(mainView) {
    /**
     * Assigned in bind and read by updateMessage, so that method must not run before bind.
     */
    private lateinit var binding: RadioFieldBinding

    /**
     * Unlike HtmlFieldHolder, this resolves and shows the error text itself.
     */
    private fun updateMessage(error: String?) {
      if (error.isNullOrBlank()) {
        binding.radioFieldMessage.isVisible = false
      } else {
        binding.radioFieldMessage.text = resolveStringResourceFromView(error, mainView)
        binding.radioFieldMessage.isVisible = true
      }
    }

    private fun onOptionClicked(op: (value: String) -> Unit, value: String, view: View) {
      op(value)
    }

    override fun bind(
      field: AuthenticationField,
      value: String?,
      isLastInput: Boolean,
      shouldFocus: Boolean,
      op: (value: String) -> Unit,
    ) {
      binding = RadioFieldBinding.bind(mainView)
      binding.radioGroup.removeAllViews()
      // Buttons are rebuilt from the options after the group is cleared, with ids equal to their
      // index; null options leave the group empty.
      field.options?.forEachIndexed { index, authenticationFieldOption ->
        val text = authenticationFieldOption.label
        val optionValue = authenticationFieldOption.value
        val radioButton =
          inf.inflate(R.layout.radio_option, binding.radioGroup, false) as RadioButton
        radioButton.id = index
        radioButton.text = text

        // Select the option matching the current value, or the first one when no value is set
        val shouldSelect = optionValue == value || value == null && index == 0
        radioButton.isChecked = shouldSelect
        if (shouldSelect) {
          // The preselected value is reported at once, so with a null value op still receives the
          // first option's value during bind.
          op(optionValue)
        }
        // Each click reports that option's value, including a click on the already checked button.
        radioButton.setOnClickListener { view -> onOptionClicked(op, optionValue, view) }
        binding.radioGroup.addView(radioButton)
      }
      updateMessage(field.error)
    }
  }
}
