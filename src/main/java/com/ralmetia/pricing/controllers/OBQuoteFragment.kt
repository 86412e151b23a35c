/*
 * Shows a pricing quote as an expandable list, with three field spinners, a search box and a menu.
 * Navigation, rate selection and reloading are handed to the host activity. onViewCreated builds
 * three FieldAdapters, wires one spinner to each, then observes the activity's products LiveData.
 * Each emitted quote goes through bindToQuote, which points the field adapters at it and installs
 * a fresh QuoteAdapter. Spinner picks write into the current quote and redraw the list. Search
 * text is passed on to the activity, and the item animator is dropped while a query is active.
 */
package com.ralmetia.pricing.controllers

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import adapters.FieldAdapter
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ListItemAnimator
import app.ui.util.lazyFragmentColor
import app.ui.util.tintDrawable
import app.eligibility.Quote as OBQuote
import databinding.QuoteFragmentBinding

class OBQuoteFragment : AbstractOBFragment() {

    /**
     * Color used to tint the copied background of each spinner in setupSpinner.
     */
    private val tintColor by lazyFragmentColor(R.color.nxc7)
    private lateinit var binding : QuoteFragmentBinding
    /**
     * Three adapters indexed 0 to 2 by the same dataId that setupSpinner passes to
     * quote.setFieldIndex.
     */
    private lateinit var fieldAdapters : Array<FieldAdapter>
    /**
     * Set only by bindToQuote, so reading it in a spinner callback before the first quote is
     * emitted throws UninitializedPropertyAccessException.
     */
    private lateinit var quote : OBQuote
    private lateinit var quoteAdapter : QuoteAdapter
    /**
     * Created once through QuoteItemAnimatorFactory and reused, so filterQuotes can put back the
     * same instance after clearing it.
     */
    private val itemAnimator by lazy(QuoteItemAnimatorFactory)

    private fun setupSpinner(view : View, widgetId : Int, dataId : Int) {
        view.findViewById<Spinner>(widgetId).run {
            adapter = fieldAdapters[dataId]
            // The listener stays detached while the adapter and the first selection are applied,
            // and is attached again at the end of this block.
            onItemSelectedListener = null
            setSelection(dataId)
            // With no constant state the let is skipped and the untinted background stays; any
            // exception is printed and setup continues.
            try {
                // tint a copy of the spinner background
                background.constantState?.newDrawable()?.let { drawable ->
                    drawable.tintDrawable(tintColor, BlendModeCompat.SRC_ATOP)
                    background = drawable
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView : AdapterView<*>, view : View, position : Int, id : Long) {
                    // Stores the picked position for this field index in the current quote, then
                    // redraws every row because any row may depend on it.
                    quote.setFieldIndex(dataId, position)
                    (binding.quoteRecyclerView.adapter as? QuoteAdapter)?.notifyDataSetChanged()
                }

                override fun onNothingSelected(adapterView : AdapterView<*>) {
                }
            }
        }
    }

    /**
     * Runs on each quote emission. It stores the quote, hands it to all three field adapters, and
     * builds a new QuoteAdapter whose clicks either open the lock summary or pass the chosen
     * product and rate to the activity.
     */
    private fun bindToQuote(quote : OBQuote) {
        this.quote = quote
        for (adapter in fieldAdapters)
            adapter.setQuote(quote)
        quoteAdapter = QuoteAdapter(
            LayoutInflater.from(obActivity),
            clickListener =  { clickEvent ->
                if (clickEvent.isLockSummary)
                    obActivity.navigateToLockSummary()
                else
                    obActivity.setRateSelection(clickEvent.product, clickEvent.rate)
            }
        ).also { adapter ->
            binding.quoteRecyclerView.run {
                layoutManager = LinearLayoutManager(obActivity).apply {
                    orientation = RecyclerView.VERTICAL
                }
                // The flag is true when the activity reports isOptimalBlue or the quote has
                // ineligible products; for example, one ineligible product makes it true either
                // way.
                adapter.setQuote(quote, (obActivity.isOptimalBlue() || quote.hasIneligibleProducts()))
                setAdapter(adapter)
                // The qualifier is needed because inside RecyclerView.run a bare itemAnimator
                // would mean the RecyclerView's own property.
                itemAnimator = this@OBQuoteFragment.itemAnimator
            }
        }
    }

    private fun filterQuotes(query : CharSequence) {
        // item animations only run while no search query is entered
        binding.quoteRecyclerView.itemAnimator = if (query.isBlank()) itemAnimator else null
        // The query is forwarded whatever its length, including blank.
        obActivity.onSearchTextChanged(query)
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        binding = QuoteFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        obActivity.apply {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
            // The adapters must exist before the setupSpinner calls below, since setupSpinner
            // indexes fieldAdapters by dataId.
            fieldAdapters = arrayOf(FieldAdapter(this, 0), FieldAdapter(this, 1), FieldAdapter(this, 2))
            setupSpinner(view, R.id.spinner_field_index_0, 0)
            setupSpinner(view, R.id.spinner_field_index_1, 1)
            setupSpinner(view, R.id.spinner_field_index_2, 2)
            // Bound to viewLifecycleOwner, so emissions stop reaching bindToQuote once the view is
            // destroyed.
            getProductsLiveData().observe(viewLifecycleOwner, {
                bindToQuote(it)
            })
            logUtils.trackEvent("ob_quote_screen_displayed")
            logUtils.trackScreen("OB_pricing_results")
        }
    }

    /**
     * Makes the search text white, routes both typed and submitted queries to filterQuotes, and
     * hides the lock item unless the activity allows it.
     */
    override fun onCreateOptionsMenu(menu : Menu, inflater : MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.optimal_blue_menu, menu)
        menu.findItem(R.id.search)?.run {
            actionView?.run {
                findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.run {
                    setTextColor(Color.WHITE)
                }
                (this as? SearchView)?.run {
                    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextChange(newText : String?) : Boolean {
                            (newText as? CharSequence)?.let(::filterQuotes)
                            return true
                        }

                        override fun onQueryTextSubmit(query : String?) : Boolean {
                            (query as? CharSequence)?.let(::filterQuotes)
                            return true
                        }
                    })
                }
            }
        }
        // The lock item is hidden if either check is false; it stays visible only when rate
        // locking is available and LOS updates are enabled.
        if (!obActivity.isRateLockingAvailable() || !obActivity.isLosUpdateEnabled()) {
            menu.findItem(R.id.lock)?.setVisible(false)
        }
    }

    override fun onOptionsItemSelected(item : MenuItem) : Boolean {
        when (item.itemId) {
            // Expand and collapse act only while the list holds a QuoteAdapter. Handled ids then
            // go to super, and unknown ids return false.
            R.id.expand_all -> (binding.quoteRecyclerView.adapter as? QuoteAdapter)?.expandAll()
            R.id.collapse_all -> (binding.quoteRecyclerView.adapter as? QuoteAdapter)?.collapseAll()
            R.id.lock -> obActivity.reloadRates(canEditLoan = true)
            else -> return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Sets the right-push transition, mirroring the left-push one set in onViewCreated.
        obActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    /**
     * Serves as the lazy initializer for itemAnimator, and gives the animator a 100 ms duration.
     */
    private object QuoteItemAnimatorFactory : () -> ListItemAnimator {
        override fun invoke() = ListItemAnimator().apply {
            setAnimationDuration(100L)
        }
    }
}
