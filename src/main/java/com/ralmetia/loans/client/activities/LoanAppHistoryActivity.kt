/*
 * Shows the history log entries of one loan application in a vertical list with pull-to-refresh.
 * onCreate inflates the binding and installs the adapter before the first load, so that when a
 * result arrives bindToResponse can find the adapter and pass it the application's logs. Both the
 * first load and each swipe go through loadHistory, which differs only in its refresh flag. Each
 * outcome, whether success, error or completion, clears the refresh spinner.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.data.loans.LoanAppManager
import databinding.LoanAppHistoryBinding
import app.di.ComponentInjector
import app.loan.LoanApp
import app.loan.LoanAppLog
import app.loan.LoanKey
import app.graphql.LayoutRes
import app.graphql.ResourceIds3
import app.ui.util.applySystemBarColors
import app.ui.util.formatDate
import app.ui.util.setColorScheme as applyColorScheme
import app.ui.util.show

class LoanAppHistoryActivity : SNAppCompatActivity() {

    private lateinit var binding: LoanAppHistoryBinding
    lateinit var repo: LoanAppManager

    private fun loadHistory(refresh: Boolean) {
        // The key comes from the "abstract_loan_id" extra and is passed as is, even when it is
        // absent. The first callback binds the result, the second handles an error, and the third
        // runs on completion.
        addDisposable(repo.loadLoanAppWithCache(intent.getParcelableExtra<LoanKey>("abstract_loan_id"), refresh).subscribe(
            { bindToResponse(it) },
            { binding.swipeContainer.isRefreshing = false; handleError(it) },
            { binding.swipeContainer.isRefreshing = false; logUnknownError() }
        ))
    }

    /**
     * The cast yields null if the list holds any other adapter, in which case the logs are dropped
     * and only the spinner is cleared.
     */
    private fun bindToResponse(loanApp: LoanApp) {
        binding.swipeContainer.isRefreshing = false
        (binding.recyclerView.adapter as? HistoryAdapter)?.setItems(loanApp.logs)
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectLoanAppHistoryActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoanAppHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        createPermissionHelper().configure().commit()
        applySystemBarColors()
        show(binding.toolbarInclude.toolbar)

        binding.recyclerView.apply {
            // Set before loadHistory(false) below so that the first result has an adapter to fill.
            adapter = HistoryAdapter(LayoutInflater.from(this@LoanAppHistoryActivity))
            layoutManager = LinearLayoutManager(this@LoanAppHistoryActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }

        binding.swipeContainer.applyColorScheme()
        // A swipe reloads with refresh set to true, while the initial load at the end of onCreate
        // passes false.
        binding.swipeContainer.setOnRefreshListener {
            loadHistory(true)
        }

        loadHistory(false)
    }

    class HistoryAdapter(private val inflater: LayoutInflater) : RecyclerView.Adapter<HistoryViewHolder>() {

        private var items: List<LoanAppLog> = emptyList()

        /**
         * Replaces the whole list and redraws every row. No item diffing is done, so each call
         * rebinds all visible rows.
         */
        fun setItems(items: List<LoanAppLog>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            return HistoryViewHolder(inflater.inflate(LayoutRes.historyItem, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            holder.bind(items[position])
        }

    }

    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looks up both TextViews on every bind instead of caching them in the holder. The date
         * text comes from formatDate applied to createdAt.
         */
        fun bind(item: LoanAppLog) {
            itemView.findViewById<TextView>(ResourceIds3.historyLabel).text = item.label
            itemView.findViewById<TextView>(ResourceIds3.historyDate).text = formatDate(item.createdAt)
        }

    }

}
