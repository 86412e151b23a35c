/*
 * A compound field for single choices, which shows the stored value's label and, when the
 * definition asks for it, opens an AlertDialog list to pick another. bind must run first, since it
 * sets the lateinit definition that getSelected reads, fills the text from the form and decides
 * whether the free-text other input is shown. A choice in the dialog updates the label, shows or
 * hides the other input by comparing the tapped index with selectedIndex, clears the error and
 * closes. getSelected maps the shown label back to its option value, and getOtherText reads the
 * other input.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import app.attrs2.ResourceIdsA
import databinding.CountyItemBinding
import databinding.DialogListBinding
import databinding.SingleSelectBinding
import app.model.ChatController
import app.model.LoanScenario
import app.graphql.DrawableResources
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.ui.util.isTrue
import app.ui.util.lazyContextColor
import app.ui.util.lazyDrawable

/**
 * Single-select text-field control used to make dialog-based selections, or get free-text 'other'
 * input.
 */
class SingleSelectTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defaultStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defaultStyleAttr) {
    /**
     * Reports the tapped row's index into items and its text to itemClicked.
     */
    class ItemAdapter(
        private val context: Context,
        private val items: List<String>,
        private val itemClicked: (Int, String) -> Unit
    ) : BaseAdapter() {

        private fun onItemClick(i: Int, item: String, @Suppress("UNUSED_PARAMETER") view: View) {
            itemClicked(i, item)
        }

        override fun getCount(): Int = items.size

        override fun getItem(i: Int): Any = items[i]

        override fun getItemId(i: Int): Long = i.toLong()

        override fun getView(i: Int, view: View?, group: ViewGroup?): View {
            // Inflates a new row on every call, without using the view passed in.
            val view = View.inflate(context, LayoutRes.county_item, null)
            val binding = CountyItemBinding.bind(view)
            val item = items[i]
            binding.nameText.text = item
            view.setOnClickListener { view: android.view.View ->
                this@ItemAdapter.onItemClick(
                    i,
                    item,
                    view
                )
            }
            return view
        }
    }

    /**
     * Set by bind; any read before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var def: ChatController
    private val binding = SingleSelectBinding.inflate(LayoutInflater.from(context), this, true)
    private val errorColor: Int by context.lazyContextColor(ResourceIdsA.errorColor)
    private val normalColor: Int by context.lazyContextColor(ResourceIdsA.normalColor)
    private val errorBackground: Drawable? by context.lazyDrawable(DrawableResources.field_background_error)
    private val normalBackground: Drawable? by context.lazyDrawable(DrawableResources.field_background)
    var shouldValidate = false

    fun getOtherText(): String = binding.otherInput.text.toString()

    /**
     * Maps the shown label back to a value, e.g. label "Yes" with value "Y" returns "Y"; text
     * matching no option is returned unchanged, and the placeholder returns "".
     */
    fun getSelected(): String {
        val chosenDisplay = binding.selectedText.text.toString()
        var selected =
            if (def.options.isNotEmpty()) {
                def.options.firstOrNull { it.label == chosenDisplay }?.value ?: chosenDisplay
            } else chosenDisplay
        return if (selected == "None selected") "" else selected
    }

    /**
     * Defaults to "Required"; null clears the error text and restores the normal background.
     */
    fun setError(error: String? = "Required") {
        binding.selectedText.error = error
        background = if (error == null) normalBackground else errorBackground
    }

    fun bind(def: ChatController, form: LoanScenario) {
        this.def = def
        // Without options, the labels are the choices; otherwise options with a null value are
        // dropped and null labels become "", so dialog indices count positions in this filtered
        // list.
        val choices: List<String> =
            if (def.options.isEmpty()) def.labels
            else def.options.filter { it.value != null }.map { it.label ?: "" }

        // The dialog and its click listeners are only set up when useDialog is true.
        if (isTrue(def.useDialog)) {
            val dialogBinding = DialogListBinding.inflate(LayoutInflater.from(context), null, false)
            val dialog =
                AlertDialog.Builder(context)
                    .apply {
                        setTitle(ResourceIds.select_title)
                        setView(dialogBinding.root)
                        setNegativeButton(ResourceIds.cancel) { di, _ -> di.dismiss() }
                    }
                    .create()
            val listView = dialogBinding.listView
            // Shows the tapped label at full opacity and reveals the other input only when the
            // tapped index equals selectedIndex.
            listView.adapter = ItemAdapter(context, choices) { i, item: String ->
                binding.selectedText.text = item
                binding.selectedText.alpha = 1.0f
                binding.otherLayout.visibility =
                    if (def.selectedIndex == i) View.VISIBLE else View.GONE
                setError(null)
                dialog.dismiss()
            }
            // Both the text and the root open the same dialog, which each bind call builds anew.
            binding.selectedText.setOnClickListener { view -> onFieldClick(dialog, view) }
            binding.root.setOnClickListener { view -> onOtherClick(dialog, view) }
        }

        // A blank stored value shows the placeholder at half opacity; otherwise the matching
        // option's label is shown, or the placeholder when none matches, and alpha is left
        // unchanged in that branch.
        form.getCleanValue(def.key).let { value ->
            binding.selectedText.apply {
                if (value.isBlank()) {
                    text = "None selected"
                    alpha = 0.5f
                } else {
                    text =
                        if (def.options.isNotEmpty())
                            def.options.firstOrNull { value == it.value }?.label ?: "None selected"
                        else value
                }
            }
        }

        // An index of -1 means no other choice; otherwise the stored value is mapped to its label
        // and then to its position in choices, e.g. choices [A, B, Other] with selectedIndex 2 and
        // a value whose label is "Other" shows the input.
        def.selectedIndex.let { index ->
            if (index != -1) {
                binding.otherInput.setText(form.getCleanValue(def.otherKey))
                binding.otherLayout.hint = context.getString(ResourceIds.other_hint_format, def.otherHint ?: "")
                binding.otherLayout.visibility =
                    if (index == choices.indexOf(
                            def.options.firstOrNull { it.value == form.getCleanValue(def.key) }
                                ?.let { it.label ?: "" } ?: form.getCleanValue(def.key)
                        )) View.VISIBLE
                    else View.GONE
            }
        }
    }

    /**
     * Opens the choice dialog built in bind.
     */
    private fun onFieldClick(dialog: AlertDialog, @Suppress("UNUSED_PARAMETER") view: View?) {
        dialog.show()
    }

    /**
     * Opens the same dialog as onFieldClick.
     */
    private fun onOtherClick(dialog: AlertDialog, @Suppress("UNUSED_PARAMETER") view: View) {
        dialog.show()
    }
}
