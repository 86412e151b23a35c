/*
 * Shows the products a rate-lock search marked ineligible, grouped by reason, with each group as a
 * tappable header over a short list that starts collapsed. A load subscribes to the activity's
 * rate-lock single. The emitted quote, search result or product set is turned into
 * OBIneligibleProducts and bound, which rebuilds every group view from scratch. The last bound set
 * is kept so that search-box queries can filter it and bind the result again. Pull-to-refresh
 * repeats the load, and the refresh spinner is cleared by either a bind or an error.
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
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutRes
import app.graphql.MenuRes
import app.graphql.ResourceIds3
import app.ui.util.setColorScheme as applyColorScheme
import com.ralmetia.pricing.models.OBIneligibleProducts
import app.eligibility.ProductRef
import app.eligibility.Quote
import app.eligibility.SearchResult
import app.eligibility.ReasonGroup
import databinding.ObIneligibleProductsBinding

class OBIneligibleProductsFragment : AbstractOBFragment() {
    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var binding: ObIneligibleProductsBinding

    /**
     * Holds the set most recently passed to the typed bind. It is null until the first load
     * succeeds, so search queries do nothing before then.
     */
    private var latestProducts : OBIneligibleProducts? = null

    /**
     * Stops the spinner started by loadIneligibleProducts before the base class handles the error.
     */
    override fun handleLoadError(e: Throwable) {
        binding.swipeContainer.isRefreshing = false
        super.handleLoadError(e)
    }

    /**
     * The rate lock search answers with a quote (pricing service) or a search result (legacy);
     * both carry the ineligible groups.
     */
    private fun bindToIneligibleProducts(result: Any?) {
        // Takes Any? because the single's emission is passed straight in. The OBIneligibleProducts
        // branch calls the typed overload through the smart cast, not this method again. A Quote
        // with null ineligibleProducts becomes an empty SearchResult and so shows the empty state.
        // Any other value, null included, matches no branch and nothing is bound.
        when (result) {
            is OBIneligibleProducts -> bindToIneligibleProducts(result)
            is Quote -> bindToIneligibleProducts(OBIneligibleProducts.from(result.ineligibleProducts ?: SearchResult(emptyList())))
            is SearchResult -> bindToIneligibleProducts(OBIneligibleProducts.from(result))
        }
    }

    private fun bindToIneligibleProducts(products: OBIneligibleProducts) {
        this.latestProducts = products
        binding.swipeContainer.isRefreshing = false
        // Old group views stay in the container but are hidden behind the empty state.
        if (products.isEmpty) {
            binding.emptyState.visibility = View.VISIBLE
            binding.reasonsContainer.visibility = View.GONE
            return
        }

        binding.emptyState.visibility = View.GONE
        // Without this, every refresh or filter would append a second copy of each group.
        binding.reasonsContainer.removeAllViews()
        binding.reasonsContainer.visibility = View.VISIBLE

        val inflater = LayoutInflater.from(obActivity)
        for (reason in products.filteredProducts) {
            val reasonLayout =
                inflater.inflate(LayoutRes.item_ineligible_reason, binding.reasonsContainer, false)

            val reasonTextView: TextView = reasonLayout.findViewById(ResourceIds3.ineligible_reason_title)
            reasonTextView.text = reason.reason

            val recyclerView: RecyclerView = reasonLayout.findViewById(ResourceIds3.ineligible_products_list)
            // Leaves scrolling to the enclosing container instead of each group's inner list.
            recyclerView.isNestedScrollingEnabled = false

            val layoutManager: LinearLayoutManager = LinearLayoutManager(obActivity)
            layoutManager.orientation = RecyclerView.VERTICAL

            val adapter = ReasonAdapter(inflater, reason)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

            val showLessButton: View = reasonLayout.findViewById(ResourceIds3.show_more)
            // The toggles are wired only when the group has more rows than fit collapsed. For
            // example, 3 products hides the button, and 5 products shows it and makes the header
            // tappable.
            if (reason.filteredProducts.size <= adapter.collapsedCount) {
                showLessButton.visibility = View.GONE
            } else {
                showLessButton.visibility = View.VISIBLE
                showLessButton.setOnClickListener {
                    onShowLessClicked(showLessButton, adapter, it)
                }
                reasonTextView.setOnClickListener {
                    onExpandClicked(adapter, showLessButton, it)
                }
            }

            binding.reasonsContainer.addView(reasonLayout)
        }
    }

    /**
     * The adapter starts collapsed, so the first tap here expands the list and hides the button.
     * The header tap brings the button back when it collapses the list again.
     */
    private fun onShowLessClicked(showLessButton: View, adapter: ReasonAdapter, view: View) {
        showLessButton.visibility = View.GONE
        adapter.toggleExpanded()
    }

    private fun onExpandClicked(adapter: ReasonAdapter, showLessButton: View, view : View) {
        adapter.toggleExpanded()
        // Keeps the button visible only while the list is collapsed.
        showLessButton.visibility = if (adapter.isExpanded()) View.GONE else View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.menu_ineligible_products, menu)

        // The action view is cast to SearchView only if it is one. Every keystroke and every
        // submit filter the list, and returning true marks the event handled.
        val item: MenuItem? = menu.findItem(ResourceIds3.action_search)
        val searchView: View? = item?.actionView
        val textView = searchView?.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        textView?.setTextColor(Color.WHITE)
        (searchView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let(::filterProducts)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let(::filterProducts)
                return true
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ObIneligibleProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        obActivity

        binding.swipeContainer.applyColorScheme()
        // Refreshing reruns the same load as the first display.
        binding.swipeContainer.setOnRefreshListener(this::loadIneligibleProducts)

        loadIneligibleProducts()
    }

    private fun filterProducts(query: CharSequence) {
        // Copied to a local val so the smart cast to non-null holds for the mutable property.
        val products = latestProducts
        if (products != null) {
            bindToIneligibleProducts(products.filter(query))
        }
    }

    private fun loadIneligibleProducts() {
        // The spinner stays on until the bind or the error handler turns it off.
        binding.swipeContainer.isRefreshing = true
        obActivity.getRateLockSingle().subscribe(this::bindToIneligibleProducts, this::handleLoadError)
    }

    /**
     * Lists one reason group's products, showing only the first collapsedCount of them until it is
     * expanded.
     */
    private class ReasonAdapter(
        val inflater: LayoutInflater,
        val reason: ReasonGroup
    ) : RecyclerView.Adapter<ProductViewHolder>() {

        private var expanded = false;

        val collapsedCount = 3

        fun isExpanded(): Boolean = expanded

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            return ProductViewHolder(inflater.inflate(LayoutRes.item_ineligible_product, parent, false))
        }

        /**
         * The start index is min(collapsedCount, size). With 5 products, rows 3 and 4 are inserted
         * or removed (start 3, count 2). With 2 products the count is 0.
         */
        fun toggleExpanded() {
            expanded = !expanded
            // Only the rows beyond the collapsed ones are added or removed
            if (expanded) {
                notifyItemRangeInserted(
                    collapsedCount.coerceAtMost(reason.filteredProducts.size),
                    reason.filteredProducts.size - collapsedCount.coerceAtMost(reason.filteredProducts.size)
                )
            } else {
                notifyItemRangeRemoved(
                    collapsedCount.coerceAtMost(reason.filteredProducts.size),
                    reason.filteredProducts.size - collapsedCount.coerceAtMost(reason.filteredProducts.size)
                )
            }
        }

        override fun getItemCount(): Int {
            // Must agree with the ranges notified in toggleExpanded, or RecyclerView's item count
            // becomes inconsistent.
            return if (expanded) reason.filteredProducts.size else collapsedCount.coerceAtMost(
                reason.filteredProducts.size
            )
        }

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            holder.bindProduct(reason.filteredProducts[position])
        }
    }

    private class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up once per holder and reused on every rebind.
         */
        private val nameView: TextView = view.findViewById(ResourceIds3.product_name)
        fun bindProduct(ineligibleProduct: ProductRef) {
            nameView.text = ineligibleProduct.productLabel
        }
    }
}
