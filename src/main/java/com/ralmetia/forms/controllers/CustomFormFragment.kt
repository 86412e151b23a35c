/*
 * Builds one page of the form held by the view model the activity shares, and rebuilds the page's
 * views from scratch whenever the observed form changes. showPage draws each field in the first
 * shape that fits, in this order: a multi-choice dialog picker, an in-place radio group, a
 * dialog-backed single select, or a plain input. Every edit writes into the form and then goes
 * through changed, which tells the view model and refreshes the other inputs and the errors. The
 * page also registers a check with its parent form fragment's validation manager. FACTORY builds
 * pages with their number stored in arguments.
 */
package com.ralmetia.forms.controllers

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import app.R
import app.di.ComponentInjector
import app.model.LoanAppReviewViewModel
import app.model.LoanScenario
import app.ui.util.isTrue
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.forms.views.MultiSelectDialog
import com.ralmetia.forms.views.MultiSelectTextView
import com.ralmetia.forms.views.SingleSelectTextView

/**
 * One page of a custom form: a label and an input for each visible field of the page (a field with
 * choices is picked from them), written back into the shared form as the user types or picks.
 */
class CustomFormFragment : SNFragment() {

    /**
     * Scoped to the activity, so this page, the other pages and the activity share one form, phase
     * and error map.
     */
    private val formViewModel: LoanAppReviewViewModel by activityViewModels()

    /**
     * Read from arguments on each access; a fragment built without FACTORY has no arguments and
     * shows page 0.
     */
    private val pageNumber: Int
        get() = arguments?.getInt(ARG_PAGE) ?: 0

    private lateinit var fieldList: LinearLayout

    override fun injectDependencies(injector: ComponentInjector) {
        injector.injectCustomFormFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        fieldList = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 16dp converted to pixels; at density 2.0 this is 32 px on every side.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        // The ScrollView lets a page taller than the screen scroll.
        return ScrollView(context).apply { addView(fieldList) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each form delivered here rebuilds the whole page through showPage.
        formViewModel.observeForm(viewLifecycleOwner) { form -> showPage(form) }
    }

    private fun showPage(form: LoanScenario?) {
        // Views are cleared first so a rebuild never stacks a second copy of the fields; a null
        // form or an out-of-range page then leaves the page empty.
        fieldList.removeAllViews()
        if (form == null) return
        val phase = formViewModel.currentPhase()
        // Example: with 3 pages in the current phase, a pageNumber of 3 or more shows nothing.
        if (pageNumber >= form.getPageCount(phase)) return
        val page = form.getPageDef(phase, pageNumber)
        // Filled while the fields are built, then read by the validation check and by changed to
        // show errors and refresh values.
        val inputs = mutableMapOf<String, EditText>()
        val choices = mutableMapOf<String, View>()
        // The page may be left only while none of its fields has an error the screen found.
        (parentFragment as? AbstractCustomFormFragment)?.validationManager?.register(pageNumber) {
            showErrors(inputs, choices)
            // Hidden fields count here too, so an error on a field that is not drawn still keeps
            // the page from being left.
            page.fieldNames.none { formViewModel.validationErrors.containsKey(it) }
        }
        // A value now in the form is told to the screen; the amounts it worked out show in their own inputs.
        fun changed(key: String, value: String) {
            formViewModel.notifyFieldChanged(key, value)
            inputs.forEach { (other, input) ->
                val shown = form.values.optString(other, "")
                // An input that already shows its value is skipped, so setText does not rerun its
                // watcher without need.
                if (other != key && input.text.toString() != shown) input.setText(shown)
            }
            showErrors(inputs, choices)
        }
        for (key in page.fieldNames) {
            val def = form.findFieldDef(key)
            // A hidden field gets neither label nor input; a field with no definition falls
            // through to a plain text input.
            if (def?.isHidden == true) continue
            fieldList.addView(TextView(requireContext()).apply {
                // A blank or missing label falls back to the key: for key "income" with label " ",
                // the text shows "income".
                text = def?.label?.ifBlank { null } ?: key
            })
            // Checked before the options branches, so a multi_choice field gets the dialog picker
            // even when it has options.
            if (def != null && def.type == "multi_choice") {
                val picker = MultiSelectTextView(requireContext()).also { choices[key] = it }
                picker.selected = form.getArray(key)
                picker.setOnClickListener {
                    MultiSelectDialog.newInstance(def, picker.selected).apply {
                        setOnConfirmed { picked ->
                            picker.selected = picked
                            form.setValues(key, picked)
                            // The picks are joined for changed: ["a", "b"] becomes "a,b".
                            changed(key, picked.joinToString(","))
                        }
                    }.show(childFragmentManager, "multi_select")
                }
                fieldList.addView(picker)
                continue
            }
            // Taken only when useDialog is not true; a field with choices and useDialog true falls
            // to the SingleSelectTextView branch below.
            if (def != null && (def.options.isNotEmpty() || def.labels.isNotEmpty()) && !isTrue(def.useDialog)) {
                // Without the dialog the choices show in place: the one touched goes in as the dialog's pick does.
                val picks = if (def.options.isEmpty()) def.labels.map { it to it }
                    else def.options.mapNotNull { option -> option.value?.let { (option.label ?: "") to it } }
                // picks pairs a label with its stored value. Labels alone serve as both, and
                // options with a null value are dropped. For example, an option with a null label
                // and value "N" becomes ("", "N").
                val group = RadioGroup(requireContext())
                // Buttons are added in the order of picks, so a child's index is its pick's index;
                // the group gives each button an id, which check and checkedRadioButtonId rely on.
                picks.forEach { (label, _) -> group.addView(RadioButton(requireContext()).apply { text = label }) }
                // The "other" text asks for input only while the "other" choice is the one picked.
                val otherShown = { picked: Int -> if (picked != -1 && picked == def.selectedIndex) View.VISIBLE else View.GONE }
                // The stored value picks the starting button; no match (-1) leaves none checked
                // and the other text hidden.
                val start = picks.indexOfFirst { it.second == form.getCleanValue(key) }
                // Checked before the listener is attached below, so showing the page does not
                // write the value back.
                if (start != -1) group.check(group.getChildAt(start).id)
                val other = EditText(requireContext()).apply {
                    hint = getString(R.string.other_hint_format, def.otherHint ?: "")
                    // Set before its watcher is attached, for the same reason.
                    setText(form.getCleanValue(def.otherKey))
                    visibility = otherShown(start)
                }
                // With nothing checked the index is -1 and the stored value is empty. The other
                // text is stored whenever the field has an other choice, even when that choice is
                // not picked.
                val store = {
                    val picked = group.indexOfChild(group.findViewById(group.checkedRadioButtonId))
                    val value = picks.getOrNull(picked)?.second ?: ""
                    other.visibility = otherShown(picked)
                    form.setValue(key, value)
                    if (def.selectedIndex != -1) form.setValue(def.otherKey, other.text.toString())
                    changed(key, value)
                }
                group.setOnCheckedChangeListener { _, _ -> store() }
                other.doAfterTextChanged { store() }
                // The last button stands in for the whole group when errors are shown.
                group.getChildAt(group.childCount - 1)?.let { choices[key] = it }
                fieldList.addView(group)
                fieldList.addView(other)
                continue
            }
            // Fields with choices and useDialog true land here and use the single select view.
            if (def != null && (def.options.isNotEmpty() || def.labels.isNotEmpty())) {
                val select = SingleSelectTextView(requireContext()).also { choices[key] = it }
                select.bind(def, form)
                // Runs on any change to the select's shown text or its other input, and writes
                // both before telling the screen.
                val store = {
                    form.setValue(key, select.getSelected())
                    if (def.selectedIndex != -1) form.setValue(def.otherKey, select.getOtherText())
                    changed(key, select.getSelected())
                }
                select.findViewById<TextView>(R.id.selected_text).doAfterTextChanged { store() }
                select.findViewById<TextView>(R.id.other_input).doAfterTextChanged { store() }
                fieldList.addView(select)
                continue
            }
            // Registered in inputs so that changed can refresh it when another field's edit alters
            // its value.
            fieldList.addView(EditText(requireContext()).also { inputs[key] = it }.apply {
                // The four numeric types all get a decimal number keyboard; any other type, or no
                // definition, gets text.
                inputType = when (def?.type) {
                    "number", "currency", "percent", "integer" ->
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    else -> InputType.TYPE_CLASS_TEXT
                }
                // Filled before the watcher is added, so loading the page writes nothing back.
                setText(form.values.optString(key, ""))
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // A null Editable is stored as null but passed to changed as an empty
                        // string.
                        form.setValue(key, s?.toString())
                        changed(key, s?.toString() ?: "")
                    }
                })
            })
        }
    }

    /** Shows on each input and choice of the page the error the screen found for its field, if any. */
    private fun showErrors(inputs: Map<String, EditText>, choices: Map<String, View>) {
        // A key with no error sets null, which clears an error shown earlier.
        inputs.forEach { (key, input) -> input.error = formViewModel.validationErrors[key] }
        choices.forEach { (key, choice) ->
            val error = formViewModel.validationErrors[key]
            // SingleSelectTextView shows errors its own way; every other choice is treated as a
            // TextView.
            if (choice is SingleSelectTextView) choice.setError(error) else (choice as TextView).error = error
        }
    }

    /** Builds the fragment for one page of the form. */
    fun interface Factory {
        /**
         * Each call makes a new fragment for the given page.
         */
        fun create(page: Int): CustomFormFragment
    }

    companion object {
        private const val ARG_PAGE = "page_number"

        /**
         * The page goes into arguments, which the fragment manager keeps when it recreates the
         * fragment, so pageNumber survives recreation.
         */
        val FACTORY = Factory { page ->
            CustomFormFragment().apply { arguments = bundleOf(ARG_PAGE to page) }
        }
    }
}
