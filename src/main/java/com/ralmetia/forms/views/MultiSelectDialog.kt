/*
 * A DialogFragment that lets the user tick several strings from a list, optionally bounded by a
 * minimum and maximum count. newInstance packs the field definition into the fragment arguments,
 * and onCreateDialog reads them back, builds a MultiChoiceAdapter that owns the live selection
 * set, and wires the buttons. Each tick or untick updates that set and, when a bound exists,
 * recomputes the limit message, which also enables or disables confirm. Confirm hands the
 * adapter's set as an array to the callback from setOnConfirmed, then dismisses. That callback
 * lives only in a field, not in the arguments.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import androidx.fragment.app.DialogFragment
import databinding.MultiSelectDialogBinding
import databinding.MultiSelectItemBinding
import app.model.ChatController
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.ui.util.dpToRoundedPx

class MultiSelectDialog : DialogFragment() {
    /**
     * Stays null until setOnConfirmed is called; while null, confirm only dismisses.
     */
    private var onConfirmed: ((Array<String>) -> Unit)? = null

    companion object {
        /**
         * Every input goes into the arguments under string keys that onCreateDialog reads back,
         * and the indentations are converted with toIntArray for the bundle.
         */
        fun newInstance(fieldDef: ChatController, selected: Array<String>): MultiSelectDialog =
                MultiSelectDialog().apply {
                    arguments =
                            Bundle().apply {
                                putStringArray("CHOICES", fieldDef.choices)
                                putStringArray("SELECTED", selected)
                                putString("TITLE", fieldDef.title)
                                putInt("MAX", fieldDef.max)
                                putInt("MIN", fieldDef.min)
                                putIntArray(
                                        "INDENTATIONS",
                                        fieldDef.indentations.toIntArray()
                                )
                            }
                }
    }

    private fun onConfirmClick(binding: MultiSelectDialogBinding, view: android.view.View?) {
        // The cast holds because onCreateDialog always sets a MultiChoiceAdapter on choiceList;
        // the array follows the HashSet's iteration order, not the order of choices.
        onConfirmed?.invoke(
                (binding.choiceList.adapter as MultiChoiceAdapter).selected.toTypedArray()
        )
        dismiss()
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: android.view.View?) {
        dismiss()
    }

    fun setOnConfirmed(f: (Array<String>) -> Unit) {
        onConfirmed = f
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments fall back to empty arrays, a blank title and zero limits, and
        // getLimitMessage treats zero for both min and max as no bound.
        val choices = arguments?.getStringArray("CHOICES") ?: emptyArray()
        val selected = arguments?.getStringArray("SELECTED") ?: emptyArray()
        val title = arguments?.getString("TITLE") ?: ""
        val max = arguments?.getInt("MAX") ?: 0
        val min = arguments?.getInt("MIN") ?: 0
        val indentations =
                arguments?.getIntArray("INDENTATIONS")?.toList() ?: emptyList()

        val root =
                LayoutInflater.from(requireContext()).inflate(LayoutRes.multi_select_dialog, null)
                        as android.widget.LinearLayout
        val binding = MultiSelectDialogBinding.bind(root)
        val adapter =
                MultiChoiceAdapter(
                        requireContext(),
                        choices,
                        selected,
                        indentations,
                        min,
                        max,
                )
        binding.choiceList.adapter = adapter
        // The confirm button is found by id, while the other views come through the binding.
        val confirmButton: android.widget.Button = root.findViewById(ResourceIds3.confirm_button)
        confirmButton.setOnClickListener { view -> onConfirmClick(binding, view) }

        binding.cancelButton.setOnClickListener { view: android.view.View -> onCancelClick(view) }

        // Initial check, e.g. min 2 with one preselected value shows the min message and starts
        // with confirm disabled.
        val limitMessage = adapter.getLimitMessage()
        if (!limitMessage.isNullOrEmpty()) {
            binding.limitMessage.text = limitMessage
            confirmButton.isEnabled = false
        } else {
            confirmButton.isEnabled = true
            binding.limitMessage.text = ""
        }
        // The count listener is only installed when a bound exists, because without one
        // getLimitMessage always returns null and confirm stays enabled from the block above.
        if (max > 0 || min > 0) {
            adapter.setOnCountChanged {
                val limitMessage = adapter.getLimitMessage()
                if (!limitMessage.isNullOrEmpty()) {
                    binding.limitMessage.text = limitMessage
                    confirmButton.isEnabled = false
                } else {
                    confirmButton.isEnabled = true
                    binding.limitMessage.text = ""
                }
            }
        }

        val dlg =
                AlertDialog.Builder(activity).setView(root).setTitle(title).create().also {
                    it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                }
        return dlg
    }

    /**
     * Inner so getView can reach the fragment's resources when converting indentation to pixels.
     */
    inner class MultiChoiceAdapter(
            private val context: Context,
            private val choices: Array<String>,
            selected: Array<String>,
            private val indentations: List<Int>,
            private val minCount: Int,
            private val maxCount: Int
    ) : BaseAdapter() {
        /**
         * Selection is keyed by string, so duplicate choice strings share one checked state;
         * preselected values absent from choices are kept and counted, e.g. choices [A, B] with
         * selected [C] gives a count of 1.
         */
        private val selectedItems = HashSet<String>(choices.size).apply { selected.forEach { add(it) } }
        private val inflater: LayoutInflater

        /**
         * Receives the new selection count after each change; set through setOnCountChanged.
         */
        private var onCountChanged: ((Int) -> Unit)? = null

        init {
            inflater = LayoutInflater.from(context)
        }

        private val selectedCount: Int
            get() = selectedItems.size

        /**
         * Adds or removes the choice, then notifies; exceptions thrown by the callback are printed
         * and swallowed so the check change still completes.
         */
        private fun onItemCheckedChanged(choice: String, button: android.widget.CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                selectedItems.add(choice)
            } else {
                selectedItems.remove(choice)
            }
            onCountChanged?.let {
                try {
                    it(selectedCount)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Toggling fires the checkbox listener, so a click on the label and a click on the box
         * share one update path.
         */
        private fun onRowClick(binding: MultiSelectItemBinding, @Suppress("UNUSED_PARAMETER") view: android.view.View) {
            binding.checkBox.toggle()
        }

        /**
         * Returns the live set itself, so later ticks show through an earlier read.
         */
        val selected: Set<String>
            get() = selectedItems

        /** Message shown while the selection count is outside the min/max bounds, else null. */
        fun getLimitMessage(): String? {
            // Min is tested before max, e.g. with min 2 and max 3, a count of 1 gives the min
            // message, 4 gives the max message and 2 or 3 gives null.
            if (minCount <= 0 && maxCount <= 0) {
                return null
            }
            if (minCount > 0 && selectedCount < minCount) {
                return context.getString(ResourceIds.min_selected_format, minCount)
            }
            if (maxCount > 0 && selectedCount > maxCount) {
                return context.getString(ResourceIds.max_selected_format, maxCount)
            }
            return null
        }

        override fun getCount(): Int = choices.size

        override fun getItem(position: Int) = choices[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is rebound completely below, so no state from its previous position
            // may remain.
            val view = convertView ?: inflater.inflate(LayoutRes.multi_select_item, parent, false)
            val binding = MultiSelectItemBinding.bind(view)
            val choice = choices[position]

            // Width is indentation level times 20 dp, e.g. level 2 gives 40 dp; missing or
            // non-positive levels reset it to 0, which clears a recycled row's old indent.
            binding.indentView.layoutParams =
                    binding.indentView.layoutParams.apply {
                        width =
                                if (position < indentations.size && indentations[position] > 0)
                                        dpToRoundedPx(
                                                indentations[position] * 20f,
                                                this@MultiSelectDialog.resources
                                        )
                                else 0
                    }

            binding.label.text = choice
            // The listener is cleared before isChecked is restored, so restoring state on a
            // recycled row cannot fire the previous row's listener and change another choice.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = selectedItems.contains(choice)

            // The listener captures this position's choice string.
            binding.checkBox.setOnCheckedChangeListener { button: android.widget.CompoundButton, isChecked: Boolean ->
                onItemCheckedChanged(
                    choice,
                    button,
                    isChecked
                )
            }
            binding.label.setOnClickListener { view: android.view.View ->
                onRowClick(
                    binding,
                    view
                )
            }
            return view
        }

        fun setOnCountChanged(action: (Int) -> Unit) {
            onCountChanged = action
        }
    }
}
