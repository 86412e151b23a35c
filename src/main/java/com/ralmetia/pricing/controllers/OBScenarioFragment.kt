/*
 * Shows the details of one pricing scenario. Each emission of the activity's quote live data runs
 * bindOverview, which fills the product label and the overview, adjustment and notes lists, hiding
 * any section whose data is empty, and then subscribes to the activity's fetchQuote to load fees.
 * A fee result goes to bindFeeDetails, which hides the loading view and then fills or hides the
 * fee section; on an error only the loading view is hidden. Every list passes through
 * setupRecyclerView before its adapter is set. The lock menu item exists only when the activity
 * reports that rate locking is available.
 */
package com.ralmetia.pricing.controllers

import ui.review.list.InfoAdapter
import ui.review.list.InfoViewHolder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.pricing.models.OBFeeDetails
import com.ralmetia.pricing.models.getFee
import app.eligibility.Option
import app.eligibility.PricingScenario
import app.eligibility.ProductSummary
import app.eligibility.Quote
import app.eligibility.Reason
import databinding.OBScenarioBinding
import java.util.Locale
import resources.R
import app.ui.util.hide
import app.ui.util.show

class OBScenarioFragment : AbstractOBFragment() {
    companion object {}

    /**
     * Set in onCreateView; because it is lateinit, any access before that throws.
     */
    private lateinit var binding: OBScenarioBinding

    /**
     * Called only from the fetchQuote subscription. The loading view is hidden in both branches,
     * and a size of 0 hides the whole fee section.
     */
    private fun bindFeeDetails(feeDetails: OBFeeDetails) {
        binding.loadingView.hide()
        if (feeDetails.size == 0) {
            binding.feeContainer.hide()
        } else {
            setupRecyclerView(binding.feeList)
            // A new adapter is built on every call, so submitDetails always takes its first-submit
            // path here.
            binding.feeList.adapter = FeeDetailsAdapter(obActivity).apply { submitDetails(feeDetails) }
            binding.feeContainer.show()
        }
    }

    /**
     * Runs again on every quote emission, and each run builds fresh adapters and opens a new
     * fetchQuote subscription.
     */
    private fun bindOverview(quote: Quote, scenario: PricingScenario) {
        // The product found by the scenario's productId decides whether the adjustments and notes
        // sections are shown.
        val fullProduct = quote.getProductDetail(scenario.productId)
        binding.productLabel.text = fullProduct.label
        setupRecyclerView(binding.overviewList)
        binding.overviewList.adapter = QuoteAdapter(obActivity).apply { submitScenario(scenario, quote) }
        if (fullProduct.adjustments.isEmpty()) {
            binding.adjustmentsContainer.hide()
        } else {
            binding.adjustmentsContainer.show()
            setupRecyclerView(binding.adjustmentsList)
            binding.adjustmentsList.adapter = AdjustmentAdapter(obActivity).apply{ submitAdjustments(fullProduct.adjustments) }
        }
        if (fullProduct.notes.isEmpty()) {
            binding.notesContainer.hide()
        } else {
            setupRecyclerView(binding.notesList)
            binding.notesList.adapter = NotesAdapter(obActivity).apply { submitProduct(fullProduct) }
            binding.notesContainer.show()
        }

        // Fee loading starts only after the overview is bound. Success goes to bindFeeDetails and
        // failure to handleFeeDetailsErr.
        trackDisposable(obActivity.fetchQuote(quote, scenario)
            .subscribe({ bindFeeDetails(it) }) { handleFeeDetailsErr(it) })
    }

    /**
     * Only the spinner is hidden; the fee container keeps whatever visibility it already had.
     */
    private fun handleFeeDetailsErr(e: Throwable) {
        binding.loadingView.visibility = View.GONE
        e.printStackTrace()
    }

    private fun setupRecyclerView(rv: RecyclerView) {
        rv.isNestedScrollingEnabled = false
        // Lists are shown inside the scrolling page and consume all touches themselves
        rv.setOnTouchListener { _, _ -> true }
        // Each call installs a fresh layout manager, replacing any earlier one on the same list.
        LinearLayoutManager(obActivity).apply {
            // The divider reuses this orientation so lines run between rows.
            orientation = LinearLayoutManager.VERTICAL
            rv.layoutManager = this
            // Lists are set up again on every quote emission, so this check keeps dividers from
            // stacking up on the same RecyclerView.
            if (rv.itemDecorationCount == 0) {
                rv.addItemDecoration(DividerItemDecoration(rv.context, this.orientation))
            }
        }
    }

    // Start UI stuff
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The lock item only exists when rate locking is available. Its click goes on the
        // action view because a custom action view does not route taps through
        // onOptionsItemSelected.
        if(obActivity.isRateLockingAvailable()) {
            inflater.inflate(R.menu.request_pricing_updates, menu)
            // Both lookups tolerate null; if the item or its action view is missing, no listener
            // is attached.
            val refreshMenuItem: MenuItem? = menu.findItem(R.id.request_update)
            val refreshAction: View? = refreshMenuItem?.actionView
            refreshAction?.setOnClickListener { obActivity.confirmRateLock() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = OBScenarioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The spinner stays visible until bindFeeDetails or handleFeeDetailsErr hides it.
        binding.loadingView.visibility = View.VISIBLE
        obActivity.apply {
            overridePendingTransition(R.anim.appear_from_right2, R.anim.slide_to_left)
            logUtils.trackScreen("OB_pricing_details")
            val lockLiveData = getQuoteLiveData()
            // Observing with viewLifecycleOwner limits binding to the time the view exists; each
            // emission rebinds every section.
            lockLiveData.observe(viewLifecycleOwner) {
                bindOverview(it.quote, it.scenario)
            }
        }
    }
    // End UI stuff

    private inner class AdjustmentViewHolder(
        view: View,
        private val inflater: LayoutInflater
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Holds one inflated fee_adjustment_detail row per reason of the bound adjustment.
         */
        private val container: LinearLayout = view.findViewById(R.id.scenario_fee_container)
        private val title: TextView = view.findViewById(R.id.fee_detail_title)
        private val value: TextView = view.findViewById(R.id.fee_detail_value)

        fun bindAdjustment(adjustment: Reason) {
            // Holders are recycled, so the rows from the previously bound adjustment must be
            // cleared or they would pile up.
            container.removeAllViews()
            // Locale.ROOT makes the uppercasing independent of the device locale, so letters such
            // as i are not mapped by locale rules.
            title.text = adjustment.label.uppercase(Locale.ROOT)
            value.text = adjustment.value
            adjustment.reasons.forEach { reason: Option ->
                val detailView = inflater.inflate(R.layout.fee_adjustment_detail, container, false)
                val detailTitle: TextView = detailView.findViewById(R.id.fee_detail_title)
                val detailValue: TextView = detailView.findViewById(R.id.fee_detail_value)
                detailTitle.text = reason.label
                detailValue.text = reason.value
                container.addView(detailView)
            }
        }
    }

    private inner class AdjustmentAdapter(
        ctx: Context
    ) : RecyclerView.Adapter<AdjustmentViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(ctx)
        /**
         * Starts empty, so the item count is 0 until submitAdjustments is called.
         */
        private var adjustments: List<Reason> = listOf()

        override fun onBindViewHolder(holder: AdjustmentViewHolder, position: Int) {
            holder.bindAdjustment(adjustments[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjustmentViewHolder {
            return AdjustmentViewHolder(inflater.inflate(R.layout.list_item_fee_adjustments, parent, false), inflater)
        }

        override fun getItemCount(): Int = adjustments.size

        /**
         * An empty current list is reported as an insertion. For example, going from 0 items to 3
         * gives notifyItemRangeInserted(0, 3); anything else triggers a full refresh.
         */
        fun submitAdjustments(newAdj: List<Reason>) {
            if(adjustments.isEmpty()) {
                adjustments = newAdj
                notifyItemRangeInserted(0, newAdj.size)
            } else {
                adjustments = newAdj
                notifyDataSetChanged()
            }
        }
    }

    private inner class FeeDetailsAdapter(
        ctx: Context
    ) : InfoAdapter(LayoutInflater.from(ctx)) {

        private var details: OBFeeDetails? = null

        /**
         * Reports zero rows until details have been submitted.
         */
        override fun getItemCount(): Int = details?.size ?: 0

        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            // If getFee returns null for a position, the holder is left without new content.
            details?.getFee(position)?.apply {
                holder.showLabelAndValue(feeLabel, feeAmount)
            }
        }

        fun submitDetails(newDetails: OBFeeDetails) {
            if(details == null) {
                details = newDetails
                notifyItemRangeInserted(0, newDetails.size)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    private inner class NotesAdapter(
        ctx: Context
    ) : InfoAdapter(LayoutInflater.from(ctx)) {

        private var notes: ProductSummary? = null

        /**
         * The row count is the number of notes on the submitted product, or 0 before any submit.
         */
        override fun getItemCount(): Int = notes?.let { it.notes.size } ?: 0

        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            notes?.apply {
                // Each note fills one row as a value with no label.
                holder.showValueOnly(this.notes[position])
            }
        }

        /**
         * A first submit inserts one row per note; later submits replace the product and refresh
         * everything.
         */
        fun submitProduct(newProduct: ProductSummary) {
            if(notes == null) {
                notes = newProduct
                notifyItemRangeInserted(0, newProduct.notes.size)
            } else {
                notes = newProduct
                notifyDataSetChanged()
            }
        }
    }

    private inner class QuoteAdapter(
        context: Context
    ) : InfoAdapter(LayoutInflater.from(context)) {

        private var quote: Quote? = null
        private var scenario: PricingScenario? = null

        /**
         * There is one row per quote field, and the count stays 0 until submitScenario is called.
         */
        override fun getItemCount(): Int = quote?.let{ it.fields.size } ?: 0

        fun submitScenario(scenario: PricingScenario, quote: Quote) {
            this.scenario = scenario
            this.quote = quote
            // Unlike the other adapters, this one always does a full refresh, even on the first
            // submit.
            notifyDataSetChanged()
        }

        /**
         * A row binds only when both quote and scenario are set; the label comes from the field,
         * and the scenario formats its value.
         */
        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            quote?.apply {
                scenario?.let {
                    fields[position].apply {
                        holder.showLabelAndValue(label, it.formatField(this))
                    }
                }
            }
        }
    }
}
