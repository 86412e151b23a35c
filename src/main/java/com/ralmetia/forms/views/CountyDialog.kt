/*
 * Shows a searchable list of counties in an AlertDialog and hands the picked county to a
 * registered Consumer. onCreateDialog inflates the layout, subscribes to the repository's states
 * source and feeds the loaded list into CountyAdapter. Each change to the search box runs the
 * adapter's Filter, which puts county-name matches ahead of state matches. Tapping a row passes
 * the item to the listener set by setItemClickListener, then hides the keyboard and dismisses the
 * dialog. The load subscription is disposed in onDestroyView, or when the dialog is rebuilt.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.Toast
import com.ralmetia.R
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.databinding.CountyDialogBinding
import com.ralmetia.databinding.CountyItemBinding
import app.loan.LoanLocation as CountyLimit
import app.loans.LoanLimitRepository as LoanLimitDatabase
import app.di.ComponentInjector
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Locale
import app.ui.util.hide

/**
 * AlertDialog used to select a county
 */
class CountyDialog : SNDialogFragment() {

    companion object {
        fun newInstance(): CountyDialog {
            return CountyDialog()
        }
    }

    /**
     * Receives the tapped county; while it is null, a tap only hides the keyboard and dismisses
     * the dialog.
     */
    private var itemClickListener: Consumer<CountyLimit>? = null
    private var adapter: CountyAdapter? = null

    lateinit var countyDatabase: LoanLimitDatabase
    override fun injectDependencies(component: ComponentInjector) {
        component.injectCountyDialog(this)
    }

    private var loading = false

    /**
     * Holds the subscription to the county load so it can be cancelled when the view is destroyed
     * or the dialog is rebuilt.
     */
    private var statesDisposable: Disposable? = null

    private fun hideKeyboard(view: View) {
        //set focus to the view to remove possibility of EditText field having focus
        view.requestFocus()
        //only hide the soft keyboard when there is no hardware keyboard
        if (!hasSoftKeyboard()) {
            //close the keyboard
            val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            val imm = inputManager as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * True for any reported keyboard type other than KEYBOARD_NOKEYS, so hideKeyboard only closes
     * the input method when the configuration reports no hardware keys.
     */
    private fun hasSoftKeyboard() = resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS

    /**
     * Hands the query to the adapter's filter, which runs asynchronously; does nothing while the
     * adapter is null. The result is always true.
     */
    fun filterCounties(s: String): Boolean {
        adapter?.filter?.filter(s)
        return true
    }

    fun setItemClickListener(listener: Consumer<CountyLimit>) {
        this.itemClickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //Inflate view
        val view = LayoutInflater.from(activity)
                .inflate(R.layout.county_dialog, null)
        val dialogBinding = CountyDialogBinding.bind(view)
        // Focus goes to the search box so typing feeds the filter straight away.
        dialogBinding.searchInput.requestFocus()
        //Set clear button click listener
        dialogBinding.actionClear.setOnClickListener {
            //Reset search
            dialogBinding.searchInput.setText("")
            // An empty query matches every county name, so the full list comes back in loaded
            // order.
            filterCounties("")
        }
        //Set search text listener
        dialogBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(e: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is shown only while the box holds text.
                dialogBinding.actionClear.visibility = if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
                filterCounties(s.toString())
            }
        })
        val progressBar= dialogBinding.searchableListProgressBar
        // With loading false the bar starts visible, and both load callbacks below hide it again.
        progressBar.visibility = if (this.loading) View.GONE else View.VISIBLE
        adapter = CountyAdapter(requireContext())

        val countyList = dialogBinding.countyList
        // The item is read from the list's own adapter, so the position refers to the filtered
        // rows. Listener exceptions are caught and printed, so the keyboard is still hidden and
        // the dialog still dismissed.
        countyList.setOnItemClickListener { parent, mview, position, _ ->
            if (itemClickListener != null) {
                val item = parent.adapter.getItem(position)
                if (item is CountyLimit) {
                    try {
                        itemClickListener!!.accept(item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            hideKeyboard(mview)
            dismiss()
        }
        countyList.adapter = adapter
        // Loaded afresh each time the dialog is created; the new adapter stays empty until the
        // success callback delivers the list.
        val single = countyDatabase.states

        // Disposing an earlier subscription keeps a stale load from writing into an old binding if
        // onCreateDialog runs again.
        statesDisposable?.dispose()
        // On success the full list replaces the adapter's data; on error the report is sent, a
        // short toast is shown and the list stays empty.
        statesDisposable = single.subscribe({ data ->
            hide(dialogBinding.searchableListProgressBar)
            adapter?.setItems(data)
        },{ error->
            hide(dialogBinding.searchableListProgressBar)
            logUtils.reportError(error)
            error.printStackTrace()
            //Notify user of error
            Toast.makeText(activity, getString(R.string.county_load_error), Toast.LENGTH_SHORT).show()
        })

        val dialog = android.app.AlertDialog.Builder(this.activity)
                .setView(view)
                .setPositiveButton(R.string.done) { dialog, _ ->
                    hideKeyboard(view)
                    dialog.dismiss()
                }
                .setTitle(R.string.select_county)
                .create()
        // The window starts with the soft keyboard hidden; onCreateView may switch it to visible.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Takes effect only if the dialog already has a window, and then overrides the hidden
        // state set in onCreateDialog.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cancels a pending load so neither callback touches the views or the adapter after the
        // view is gone.
        statesDisposable?.dispose()
        statesDisposable = null
        super.onDestroyView()
    }

    /**
     * allItems holds every loaded county and filteredItems holds the rows on screen; getCount,
     * getItem and getView all read filteredItems.
     */
    private inner class CountyAdapter constructor(context: Context) :
            BaseAdapter(), Filterable {
        private val allItems = ArrayList<CountyLimit>()
        private val filteredItems = ArrayList<CountyLimit>()
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        private val countyFilter = object : Filter() {
            // Android runs this on a worker thread, so it works on a locked copy of allItems
            // rather than the live list. Example: "Cook, IL" becomes ["cook", "il"]; a county
            // named Cook counts as a county match, and another county with stateAbb IL counts as a
            // state match. An empty query gives [""], which every county name contains.
            override fun performFiltering(query: CharSequence): FilterResults? {
                // Prepare search string
                val search = query.toString().lowercase(Locale.ROOT).replace("\\s".toRegex(), "").split(",", limit = 2)
                // First part is matched against the county, the optional second part against the state.

                // Allocate lists for county matches and state matches.
                val snapshot = synchronized(allItems) { ArrayList(allItems) }
                val counties = ArrayList<CountyLimit>(snapshot.size)
                val states = ArrayList<CountyLimit>(snapshot.size)

                // Iterate through all available counties and check for search result
                for (county in snapshot) {
                    //Match county name
                    val countyName = county.county.lowercase(Locale.ROOT)
                    if (countyName.contains(search[0])) {
                        counties.add(county)
                        continue
                    }
                    // Start with second position search arg. This is intended to match any words after the comma.
                    if (search.size > 1) {
                        // Try to match state abbreviation exactly
                        if (county.stateAbb.equals(search[1], ignoreCase = true)) {
                            states.add(county)
                            continue
                        }
                        // Try to match full state name
                        val stateName = county.state.lowercase(Locale.ROOT)
                        if (stateName.contains(search[1])) {
                            states.add(county)
                            continue
                        }
                    }

                    // Try matching the full state name. This will catch any state matches not already handled by the comma
                    if (county.state.lowercase(Locale.ROOT).contains(search[0]) || county.stateAbb.equals(search[0], ignoreCase = true)) {
                        states.add(county)
                    }
                }

                val results = FilterResults()

                // Return the two lists of results. First county results, then state results.
                results.values = Pair(counties, states)
                results.count = counties.size + states.size
                return results
            }

            // Runs on the UI thread after performFiltering, rebuilds filteredItems in result order
            // and refreshes the list.
            override fun publishResults(query: CharSequence, results: FilterResults) {
                // Clear filtered items. This collection will be refilled from the results
                filteredItems.clear()

                // Add all available counties, then all available states.
                (results.values as? Pair<*, *>)?.let { results->
                    (results.first as? Collection<*>)?.forEach { if (it is CountyLimit) {
                        filteredItems.add(it)
                    } }
                    (results.second as? Collection<*>)?.forEach { if (it is CountyLimit) {
                        filteredItems.add(it)
                    } }
                }

                notifyDataSetChanged()
            }
        }

        /**
         * Gets the county at the given position of the filtered list
         */
        override fun getItem(index: Int): CountyLimit {
            return filteredItems[index]
        }

        /**
         * A null list empties both lists. Copying into filteredItems shows the whole list
         * unfiltered until the next query, and the lock pairs with the snapshot taken in
         * performFiltering.
         */
        fun setItems(items: List<CountyLimit>?) {
            synchronized(allItems) {
                this.allItems.clear()
                this.filteredItems.clear()
                items?.forEach{
                    this.allItems.add(it)
                    this.filteredItems.add(it)
                }
            }
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return filteredItems.size
        }

        override fun getFilter(): Filter {
            return countyFilter
        }

        /**
         * The id is the position, so ids change whenever the filter changes.
         */
        override fun getItemId(index: Int): Long {
            return index.toLong()
        }

        override fun getView(index: Int, view: View?, parent: ViewGroup): View {
            // Reuses a recycled row when one is given and rebinds it to the county's toString()
            // text.
            val myView = view ?: inflater.inflate(R.layout.county_item, parent, false)
            val itemView = CountyItemBinding.bind(myView)
            itemView.countyName.text = filteredItems[index].toString()
            return myView
        }

    }

}
