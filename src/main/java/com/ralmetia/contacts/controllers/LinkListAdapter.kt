/*
 * Shows a RecyclerView of editable link rows whose two text fields and spinner write straight back
 * into the shared list of LinkSelection objects. Each view holder gets its own two LinkTextWatcher
 * instances and a SpinnerListener, all holding the same list object the adapter edits. When a row
 * is bound, those listeners are muted while the row's views are filled, then pointed at the row's
 * current position. Removing a row records its non-empty title and renumbers the rows below it.
 * Callers read back the current rows mapped with toLink and the titles of removed rows.
 */
package com.ralmetia.contacts.controllers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import contacts.BorrowerType
import contacts.ContactItem
import databinding.ItemLinkBinding
import app.ui.util.StringUtils
import app.ui.util.inflate2 as inflate
import app.graphql.LayoutRes
import app.ui5.SpinnerAdapter

class LinkListAdapter(
    private val data: MutableList<PartnerFlowFragment3.LinkSelection> = mutableListOf(),
    private var buttonTypes: List<BorrowerType> = listOf()
) : RecyclerView.Adapter<LinkListAdapter.LinkViewHolder>() {

    // a list of removed urls
    private val addedUrls = mutableListOf<String>()

    /**
     * Listeners are made once per holder and keep a reference to data, so data must only ever be
     * changed in place; a new list would leave them editing the old one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        return LinkViewHolder(
            parent.inflate(LayoutRes.item_link),
            this,
            LinkTextWatcher(
                data,
                LinkTextWatcher.LinkType.CUSTOM
            ),
            LinkTextWatcher(data, LinkTextWatcher.LinkType.URL),
            SpinnerListener(data)
        )
    }

    /**
     * Update the list of links with a new list of [ContactItem]s and their corresponding [BorrowerType]s
     */
    fun updateLinks(links: List<ContactItem>, linkTypes: List<BorrowerType>) {
        // Clears and refills the same list object that every listener holds. addedUrls is not
        // cleared, so titles removed before a reload are still reported.
        data.clear()
        links.forEach { data.add(PartnerFlowFragment3.LinkSelection(it, linkTypes)) }
        this.buttonTypes = linkTypes
        this.notifyDataSetChanged()
    }

    /** Shows [links] anew, each row offering [linkTypes]. */
    fun reloadWith(links: List<ContactItem>, linkTypes: List<BorrowerType>) = updateLinks(links, linkTypes)

    /**
     * With 5 rows, removing position 1 leaves 4, and notifyItemRangeChanged(1, 3) rebinds the rows
     * now at positions 1 to 3.
     */
    private fun removeAt(position: Int) {
        val item = data.removeAt(position)
        // Rows with a null or empty title are not recorded, so nothing is listed for them to
        // delete.
        if (!StringUtils.isNullOrEmpty(item.title)) addedUrls.add(item.title)
        notifyItemRemoved(position)
        // The rows below move up one: rebinding them gives their listeners their new positions.
        notifyItemRangeChanged(position, data.size - position)
    }

    /**
     * The new row is built from the current buttonTypes and appended, so with 3 rows it is
     * inserted at index 3.
     */
    fun addItem() {
        data.add(PartnerFlowFragment3.LinkSelection(buttonTypes))
        notifyItemInserted(data.size - 1)
    }

    /**
     * Returns the live list, not a copy, so edits by callers change what the adapter shows.
     */
    fun getItems() = data

    fun getUrls() = data.map { it.toLink() }

    /**
     * Returns the titles of removed items
     */
    fun getAddedUrls() = addedUrls

    /** The links the user removed (their titles), to be deleted on the server. */
    fun getOriginalLinks(): List<String> = getAddedUrls()

    /** The rows as they stand now, to be saved. */
    fun getModifiedLinks() = getUrls()

    /**
     * Indexes buttonTypes, not data, so a position at or past buttonTypes.size throws.
     */
    fun isTypeEnabled(position: Int) = buttonTypes[position].isEnabled

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.bind(position, data[position])
    }

    class LinkViewHolder(
        itemView: View,
        private val adapter: LinkListAdapter,
        private val customListener: LinkTextWatcher,
        private val urlListener: LinkTextWatcher,
        private var spinnerListener: SpinnerListener
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Listeners are attached once, when the holder is created; bind only moves them to a new
         * row.
         */
        init {
            val binding = ItemLinkBinding.bind(itemView)
            binding.customEditText.addTextChangedListener(customListener)
            binding.urlEditText.addTextChangedListener(urlListener)
            binding.spinner.onItemSelectedListener = spinnerListener
        }

        fun bind(position: Int, item: PartnerFlowFragment3.LinkSelection) {
            val binding = ItemLinkBinding.bind(itemView)

            // The spinner adapter is rebuilt on every bind from this row's titleLabels, so a
            // recycled holder never keeps the previous row's options.
            binding.spinner.adapter =
                SpinnerAdapter(
                    itemView.context,
                    adapter.getItems()[position].titleLabels,
                    null,
                    false
                )

            // The row's index is looked up when the button is clicked rather than captured at bind
            // time, because earlier removals can shift it.
            binding.removeButton.setOnClickListener {
                try {
                    adapter.removeAt(adapter.getItems().indexOf(item))
                } catch (exc: ArrayIndexOutOfBoundsException) {
                    exc.printStackTrace()
                }
            }


            // setText fires onTextChanged, and the watcher still points at the row it was bound to
            // before. Muting it stops that row's value from being overwritten with this row's
            // text.
            customListener.setEnabled(false)
            binding.customEditText.setText(adapter.getItems()[position].value)
            customListener.setEnabled(true)

            urlListener.setEnabled(false)
            binding.urlEditText.setText(adapter.getItems()[position].subtitle)
            urlListener.setEnabled(true)

            // Same muting for the spinner, so setting the stored selection does not write the
            // index and label back or hide the title field.
            spinnerListener.setEnabled(false)
            binding.spinner.setSelection(adapter.getItems()[position].selectedIndex)
            spinnerListener.setEnabled(true)

            // Positions are set only after the views are filled, so the listeners record user
            // edits only for this row.
            customListener.setPosition(position)
            urlListener.setPosition(position)
            spinnerListener.setPosition(position)
            // Hands the custom-title layout to the spinner listener, which shows or hides it for
            // each choice.
            spinnerListener.setLayout(binding.buttonCustomTitle)
        }
    }

    /**
     * Copies one field's text into the row at position: URL edits go to note and CUSTOM edits go
     * to value.
     */
    class LinkTextWatcher(
        private var data: List<PartnerFlowFragment3.LinkSelection>,
        private var type: LinkType
    ) : TextWatcher {

        private var position: Int = 0
        private var enabled = true

        enum class LinkType {
            URL,
            CUSTOM
        }

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        override fun afterTextChanged(editable: Editable) {
            // no implementation needed
        }

        fun setPosition(position: Int) {
            this.position = position
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // no implementation needed
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Returns early while bind fills the field from the data.
            if (!enabled) return
            if (type == LinkType.URL) {
                data[position].note = charSequence.toString()
            } else if (type == LinkType.CUSTOM) {
                data[position].value = charSequence.toString()
            }
        }
    }

    /**
     * Stores the spinner choice of one row and shows or hides that row's custom-title field.
     */
    class SpinnerListener(private var data: List<PartnerFlowFragment3.LinkSelection>) :
        AdapterView.OnItemSelectedListener {
        private var position: Int = 0
        private var layout: TextInputLayout? = null
        private var enabled = true

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun setLayout(layout: TextInputLayout) {
            this.layout = layout
        }

        fun setPosition(position: Int) {
            this.position = position
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
            // no implementation needed
        }

        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
        ) {
            // Here position is the chosen spinner item and this.position is the row. The guard
            // skips rows that are gone, e.g. a listener left at row 3 when only 3 rows remain.
            if (this.position >= data.size) return
            if (!enabled) return
            data[this.position].selectedIndex = position
            data[this.position].url = parent.getItemAtPosition(position).toString()
            // The option at the same index in titleOptions decides what happens: if it is enabled,
            // the custom-title field is shown. Otherwise the field is hidden and the row's custom
            // value is cleared to "".
            if (data[this.position].titleOptions[position].isEnabled) {
                layout?.visibility = View.VISIBLE
            } else {
                layout?.visibility = View.GONE
                data[this.position].value = ""
            }
        }
    }
}
