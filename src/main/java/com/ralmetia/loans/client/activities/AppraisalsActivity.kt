/*
 * Shows a loan's appraisals in an expandable list and opens a tapped appraisal's document in the
 * PDF viewer. onCreate reads the loan key from the intent and then calls setupList, which installs
 * the adapter and the click and refresh listeners and starts the first load. loadAppraisals asks
 * the loan manager for the loan and hands it to the adapter, and pull-to-refresh asks for a fresh
 * fetch. The subscription is registered with addDisposable, and success, error and completion each
 * turn the refresh spinner off.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ExpandableListView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.pdf.PdfViewerActivity
import databinding.ActivityAppraisalsBinding
import app.di.ComponentInjector
import extensions.configureWindow
import app.ui.util.setColorScheme as applyColorScheme
import javax.inject.Inject
import app.loan.ui.AppraisalHistoryAdapter as AppraisalLineItemAdapter
import app.loan.LoanKey
import app.prefs.AppPreferences
import res.R
import app.loans.LoanManager

class AppraisalsActivity : SNAppCompatActivity() {

    @Inject lateinit var dataProvider: AppPreferences
    @Inject lateinit var loanUtils: LoanManager

    /**
     * Null until onCreate reads the "abstract_loan_id" extra, and passed to loadLoan unchanged, so
     * a missing extra reaches the loan manager as null.
     */
    private var loanId: LoanKey? = null
    private lateinit var binding: ActivityAppraisalsBinding

    private fun setupList() {
        // The adapter must be in place before loadAppraisals runs, because the load's success
        // callback casts the list's adapter back to this concrete type.
        binding.list.setAdapter(AppraisalLineItemAdapter(this, loanUtils))
        binding.list.setGroupIndicator(null)
        binding.list.setOnChildClickListener { expandableListView, _, groupPosition, childPosition, _ ->
            onChildClick(expandableListView, groupPosition, childPosition)
        }
        binding.swipeRefresh.applyColorScheme()
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        // First load passes false; only the swipe gesture passes true.
        loadAppraisals(false)
    }

    /**
     * The tapped child is marked read even when it has no document. Returns true only when the
     * viewer is started, so the list handles every other click itself.
     */
    private fun onChildClick(view: ExpandableListView, groupPosition: Int, childPosition: Int): Boolean {
        val adapter = view.expandableListAdapter as AppraisalLineItemAdapter
        adapter.markChildRead(groupPosition, childPosition)
        val event = adapter.getChild(groupPosition, childPosition)
        // Open the document only when a real link is present
        if (event != null && !event.imageUrl.isNullOrEmpty() && !event.imageUrl.equals("null", true)) {
            val intent = Intent(this, PdfViewerActivity::class.java)
            // imageUrl only gates the tap; the viewer is given a path built from the event id,
            // e.g. id 42 gives "/app_api/v1/view_doc/appraisal/42".
            intent.putExtra("URL_EXTRA", "/app_api/v1/view_doc/appraisal/${event.id}")
            startActivity(intent)
            return true
        }
        return false
    }

    private fun onRefresh() {
        loadAppraisals(true)
    }

    private fun loadAppraisals(refresh: Boolean) {
        val disposable = loanUtils.loadLoan(loanId, refresh)
            .subscribe({ loan ->
                val adapter = binding.list.expandableListAdapter as AppraisalLineItemAdapter
                adapter.setLoan(loan)
                binding.swipeRefresh.isRefreshing = false
            }, {
                binding.swipeRefresh.isRefreshing = false
                handleError(it)
            }, {
                onComplete()
            })
        addDisposable(disposable)
    }

    private fun onComplete() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectAppraisalsActivity(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        binding = ActivityAppraisalsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureWindow(this)
        // Must come before setupList, since setupList starts the load that reads loanId.
        loanId = intent.getParcelableExtra("abstract_loan_id")
        setupList()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

}
