/*
 * Feeds glossary entries to a list view with an alphabet section index and a text filter.
 * updateData keeps the full list in allItems and shows it at once when there is no filter.
 * Otherwise GlossaryFilter takes a snapshot of allItems under a lock, ranks heading matches before
 * description matches, and publishResults swaps in the result. Each change to the shown items
 * rebuilds the letter-to-position index used by the section methods. The filter also stores the
 * lowercased query in searchQuery, which getView reads to highlight the first match in each title
 * and description.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filter.FilterResults
import android.widget.Filterable
import android.widget.SectionIndexer
import android.widget.TextView
import app.graphql.LayoutRes
import app.graphql.ResourceIds3
import glossary.GlossaryItem
import java.util.Locale

class GlossaryAdapter(private val activity: Activity) : BaseAdapter(), SectionIndexer, Filterable {

    private val inflater: LayoutInflater
    private var items: List<GlossaryItem> = ArrayList()
    /**
     * Full, unfiltered copy, locked on itself because the filter reads it from another thread.
     */
    private val allItems = ArrayList<GlossaryItem>()
    /**
     * Written by the filter and read by getView; it stays null until the first filter run, and a
     * null value means no highlighting.
     */
    private var searchQuery: String? = null
    private val indexMap = hashMapOf<Char, Int>()
    private val sectionKeys = ArrayList<Char>()

    private val touchListener = View.OnTouchListener { _, _ ->
        hideKeyboard()
        // Returning false leaves the touch unconsumed, so rows still respond normally after the
        // keyboard hides.
        false
    }

    fun hideKeyboard() {
        val view = activity.currentFocus
        if (view != null) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private val filter = GlossaryFilter()

    init {
        inflater = LayoutInflater.from(activity)
    }

    override fun getCount(): Int = items.size

    override fun getFilter(): Filter = filter

    override fun getItem(i: Int): Any = items[i]

    override fun getItemId(i: Int): Long = i.toLong()

    /**
     * Maps a section number to the first shown position of its letter; -1 only if that letter has
     * no entry.
     */
    override fun getPositionForSection(i: Int): Int = indexMap[sectionKeys[i]] ?: -1

    /**
     * For example, with A at 0, B at 5 and D at 9, position 7 skips D and returns 1 for B; with no
     * sections it returns 0.
     */
    override fun getSectionForPosition(i: Int): Int {
        // Reverse the list of section keys and find the index of the first key
        // with an index less than or equal to i
        for (j in sectionKeys.indices.reversed()) if ((indexMap[sectionKeys[j]] ?: 0) <= i) return j
        return 0
    }

    override fun getSections(): Array<Any> {
        // We could cache this (will need refresh when [sectionKeys] changes)
        return sectionKeys.toTypedArray<Any>()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val layout = view ?: inflater.inflate(LayoutRes.glossary_item, viewGroup, false)

        val item = items[i]
        val title = item.title
        val description = item.description
        val query = searchQuery

        // Title highlighting
        val titleIndex = query?.let { title.lowercase().indexOf(it) } ?: -1
        // lowercase() ignores the device locale, like the Locale.ROOT query built in the filter,
        // and indexOf finds only the first occurrence, so -1 means nothing to highlight.
        if (titleIndex != -1) {

            val titleSpan = Spannable.Factory.getInstance().newSpannable(title)
            val colorSpan = BackgroundColorSpan(Color.YELLOW)
            // The span covers exactly the query's length from the first match; for example, query
            // "rate" found at index 4 colours characters 4 to 7.
            titleSpan.setSpan(colorSpan, titleIndex, titleIndex + (query?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            layout.findViewById<TextView>(ResourceIds3.glossary_title)!!.text = titleSpan
        } else {
            layout.findViewById<TextView>(ResourceIds3.glossary_title)!!.text = title
        }

        layout.findViewById<TextView>(ResourceIds3.glossary_description)!!.text = description

        // Description highlighting
        val descriptionIndex = query?.let { description.lowercase().indexOf(it) } ?: -1
        if (descriptionIndex != -1) {

            val descriptionSpan = Spannable.Factory.getInstance().newSpannable(description)
            val colorSpan = BackgroundColorSpan(Color.YELLOW)
            descriptionSpan.setSpan(colorSpan, descriptionIndex, descriptionIndex + (query?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            layout.findViewById<TextView>(ResourceIds3.glossary_description)!!.text = descriptionSpan
        } else {
            layout.findViewById<TextView>(ResourceIds3.glossary_description)!!.text = description
        }

        // Add touch listener to collapse keyboard when user touches item
        layout.setOnTouchListener(touchListener)

        return layout
    }

    fun updateData(newData: List<GlossaryItem>, activityFilter: CharSequence) {
        // Keep a full copy of the data. Without a filter applied, show it right away; otherwise
        // re-run the filter, which updates the displayed items when it finishes.
        synchronized(allItems) {
            allItems.clear()
            allItems.addAll(newData)
        }

        if (activityFilter.isEmpty()) {
            items = newData
            buildSectionIndex(items)
            notifyDataSetChanged()
        } else {
            // Filtering runs asynchronously, so the shown items stay as they were until
            // publishResults runs.
            filter.filter(activityFilter)
        }
    }

    private fun buildSectionIndex(list: List<GlossaryItem>) {
        indexMap.clear()
        sectionKeys.clear()
        val listSize = list.size
        for (i in 0 until listSize) {
            // Each title needs at least one character; letters are uppercased, so "apr" and "APR"
            // fall into one section.
            val letter = list[i].title[0].uppercaseChar()
            if (!indexMap.containsKey(letter)) {
                // Only the first position for each letter is kept, so a section jumps to its
                // earliest entry.
                indexMap[letter] = i
            }
        }
        val keys = ArrayList(indexMap.keys)
        keys.sort()
        sectionKeys.addAll(keys)
    }

    private inner class GlossaryFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {

            // The Filter chain usually runs on a background thread
            val query = constraint.toString().lowercase(Locale.ROOT)
            // Set before matching, so the following getView calls highlight this query.
            searchQuery = query

            val itemsFirstPart = ArrayList<GlossaryItem>(allItems.size)
            val itemsSecondPart = ArrayList<GlossaryItem>(allItems.size)

            // Iterates over a copy taken under the lock, so updateData can replace allItems while
            // matching runs.
            for (item in synchronized(allItems) { ArrayList(allItems) }){
                // Matches on the heading alone are listed first
                if (item.heading.lowercase().contains(query))
                    itemsFirstPart.add(item)
                else if (item.descriptionText.lowercase().contains(query))
                    // Reached only when the heading did not match, so an item that matches both
                    // fields is added once, in the first part.
                    itemsSecondPart.add(item)
            }

            // With an empty query every heading contains it, so all items land in the first part
            // in their original order.
            val filtered = ArrayList<GlossaryItem>(allItems.size)
            filtered.addAll(itemsFirstPart)
            filtered.addAll(itemsSecondPart)
            val filterResults = FilterResults()
            filterResults.values = filtered
            filterResults.count = filtered.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            @Suppress("UNCHECKED_CAST")
            items = results.values as List<GlossaryItem>
            // Build a new cached section index
            buildSectionIndex(items)
            notifyDataSetChanged()
        }
    }
}
