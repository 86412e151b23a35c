/*
 * A search field with a popup list: a LinearLayout that inflates an SNUIInput, forwards text,
 * hint, label, input type and text watcher to it, and shows caller-supplied views in a
 * ListPopupWindow through DropdownAdapter. The inner EditText's focus listener is replaced so that
 * focus changes go through setExpanded, which on blur hides the popup and saves the text before
 * running the input's own applyFocusState. The popup appears only through showPopUp, and
 * updateItems refills its list.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import resources.Ids
import resources.Layouts

class SNUISearchDropdown : LinearLayout {

    var popUpWindow = ListPopupWindow(context).apply {
        height = ListPopupWindow.WRAP_CONTENT
    }
    private val snuiSearchText: SNUIInput
    var adapter = DropdownAdapter(context, Layouts.searchDropdownItem, mutableListOf<View>())

    /**
     * Initializers run in declaration order, so popUpWindow and adapter exist here; the listener
     * set below replaces the one SNUIInput installed on the same EditText.
     */
    init {
        inflate(context, Layouts.searchDropdown, this)
        snuiSearchText = findViewById(Ids.searchText)!!
        popUpWindow.setAdapter(adapter)
        this.findViewById<EditText>(Ids.inputEditText)!!.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            setExpanded(hasFocus)
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle)

    var textWatcher: TextWatcher? = null
        set(value) {
            field = value
            snuiSearchText.textWatcher = value
        }

    var text: String = ""
        set(value) {
            field = value
            snuiSearchText.text = value
        }

    var hint: String = ""
        set(value) {
            field = value
            snuiSearchText.hint = value
        }

    var label: String = ""
        set(value) {
            field = value
            snuiSearchText.label = value
        }

    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            snuiSearchText.inputType = value
        }

    fun setExpanded(hasFocus: Boolean, change: () -> Unit = {}) {
        if (hasFocus.not()) {
            hidePopUp()
            // Copies the typed text into this view's text, whose setter writes it back into the
            // inner input, where it can fill the input's label from its hint.
            text = snuiSearchText.text
        }
        snuiSearchText.applyFocusState(hasFocus)

        change()
    }

    fun setOnFocusChangeCallback(change: () -> Unit) {
        // Replaces the listener from init; setExpanded's own change is the empty default, so the
        // callback runs once per focus change.
        this.findViewById<EditText>(Ids.inputEditText)!!.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            setExpanded(hasFocus)

            change()
        }
    }

    /** The focus callback as a property; setting it installs it as [setOnFocusChangeCallback] does. */
    var onFocusChangeCallback: () -> Unit = {}
        @JvmName("assignOnFocusChangeCallback")
        set(value) {
            field = value
            setOnFocusChangeCallback(value)
        }

    // Setter forms of text, hint, input type and watcher, for callers that set them by call
    @JvmName("assignText")
    fun setText(value: String) { text = value }

    @JvmName("assignHint")
    fun setHint(value: String) { hint = value }

    @JvmName("assignInputType")
    fun setInputType(value: Int) { inputType = value }

    @JvmName("assignTextWatcher")
    fun setTextWatcher(value: TextWatcher?) { textWatcher = value }

    fun updateItems(views: List<View>) {
        // clear and addAll act on the list the ArrayAdapter was built with, which is the same
        // items list that getView indexes.
        adapter.clear()
        adapter.addAll(views)
        adapter.notifyDataSetChanged()
    }

    fun hidePopUp() {
        this.popUpWindow.dismiss()
    }

    fun showPopUp() {
        // The anchor is set again on every call, so the popup is always placed against the inner
        // input.
        popUpWindow.anchorView = snuiSearchText
        popUpWindow.show()
    }

    inner class DropdownAdapter(context: Context, private val resource: Int, private val items: MutableList<View>) : ArrayAdapter<View>(context, resource, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The row layout's root must be a LinearLayout, and a reused row is emptied before the
            // item view is added.
            var view = convertView ?: LayoutInflater.from(context).inflate(resource, null, false)
            view as LinearLayout
            view.removeAllViews()
            // An item view can only have one parent, so detach it from the row that held it before.
            if (items[position].parent != null) (items[position].parent as ViewGroup).removeAllViews()
            view.addView(items[position])
            return view
        }
    }

}
