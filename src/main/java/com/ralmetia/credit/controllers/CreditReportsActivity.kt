/*
 * Lists the credit reports for the loan key taken from the intent and lets the user open a report
 * as a PDF or order a new one. refresh loads the list on an IO thread through the order manager's
 * fetchOrders and hands the result to update on the main thread. It runs once in onCreate and
 * again on each swipe-to-refresh. Both update and handleError turn off the refresh spinner. The
 * ALLOW_ORDER extra decides whether the toolbar navigation popup and the adapter's footer can
 * start CreditOrderActivity.
 */
package com.ralmetia.credit.controllers

import app.adapter.BillListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import app.auth2.AuthUtils
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.pdf.PdfViewerActivity
import credit.CreditOrderManager
import databinding.CreditReportsBinding
import app.di.ComponentInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.loan.LoanKey as AbstractLoanKey
import app.loans.LoanManager
import app.credit.CreditReport
import app.prefs.AppPreferences
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.ui.util.isLoggedIn
import app.ui.util.setColorScheme
import app.ui.util.showLongToastText
import app.ui.util.showShortToastText

/**
 * This activity shows a list of available credit reports
 */
class CreditReportsActivity : SNAppCompatActivity() {
    companion object {}

    @Inject
    lateinit var helper: AppPreferences
    @Inject
    lateinit var creditUtils: CreditOrderManager
    @Inject
    lateinit var loanManager: LoanManager
    @Inject
    lateinit var passcodeUtils: AuthUtils

    lateinit var loanID: AbstractLoanKey
    lateinit var adapter: BillListAdapter
    private lateinit var binding: CreditReportsBinding

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectCreditReportsActivity(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(AnimRes.slide_in_left, AnimRes.slide_out_left)

        binding = CreditReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // FLAG_SECURE stops screenshots of this window and keeps its contents off non-secure
        // displays while reports are on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val allowOrder = intent.getBooleanExtra("ALLOW_ORDER", false)
        // With no loan key in the intent, onCreate returns here: no toolbar, adapter or refresh is
        // set up, and the view event is not logged.
        loanID = intent.getParcelableExtra<AbstractLoanKey>("abstract_loan_id") ?: return

        val toolbar = createPermissionHelper()
                .toolbar()
                .title(ResourceIds.credit_reports)

        // When ordering is not allowed the navigation listener is null, so the popup menu with the
        // order option cannot be reached from the toolbar.
        val listener: View.OnClickListener? = if (allowOrder) View.OnClickListener { showOptionsMenu(it) } else null
        toolbar.setNavigationClickListener(listener)
                .build()

        val inflater = LayoutInflater.from(this)
        // The same allowOrder flag goes to the adapter, and the footer click below starts an
        // order.
        adapter = BillListAdapter(inflater, allowOrder)
        adapter.setOnFooterClick { orderNew() }

        binding.listView.adapter = adapter
        binding.listView.setOnItemClickListener { _, view, i, _ ->
            val item = adapter.getItem(i)
            // Only rows whose report is marked viewable react to a tap; any other row is ignored
            // and is not marked activated.
            if (item != null && item.viewableReport) {
                view.isActivated = true
                openReport(item)
            }
        }
        setColorScheme(binding.swipeContainer)
        binding.swipeContainer.setOnRefreshListener { refresh() }

        refresh()
        logUtils.logEvent("LOAN_view_credit_reports")
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(AnimRes.slide_in_left, AnimRes.slide_out_left)
    }

    private fun showOptionsMenu(view: View) {
        val popup = PopupMenu(this, view)
        // 11 is the id of the "order new report" menu item
        popup.menu.add(0, 11, 0, getString(ResourceIds.order_new_report))
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == 11) {
                orderNew()
            }
            true
        }
        popup.show()
    }

    private fun update(list: List<CreditReport>) {
        adapter.setItems(list)
        binding.swipeContainer.isRefreshing = false
    }

    private fun openReport(report: CreditReport) {
        // The PDF opens only while the passcode check reports an authenticated session; otherwise
        // a dialog explains the failure and nothing opens.
        if (passcodeUtils.isAuthenticated()) {
            logUtils.logEvent("CREDIT_report_view_pdf")
            val intent = Intent(this, PdfViewerActivity::class.java)
            // The URL is a server-relative path built from the report's guid, for example guid abc
            // gives /app_api/v1/view_doc/credit_report/abc.
            val url = "/app_api/v1/view_doc/credit_report/${report.guid}"
            intent.putExtra("URL_EXTRA", url)
            startActivity(intent)
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(ResourceIds.err_auth_failure_title))
            builder.setMessage(getString(ResourceIds.err_auth_failure_msg))
            builder.setPositiveButton(ResourceIds.OK) { dialog, _ -> dialog.dismiss() }
            builder.create()
            builder.show()
        }
    }

    override fun handleError(e: Throwable?) {
        e?.printStackTrace()
        logUtils.logException(e)
        // Stops the spinner that refresh started, so a failed fetch does not leave the list
        // looking busy.
        binding.swipeContainer.isRefreshing = false
        val string = getString(ResourceIds.error_network_message)
        showLongToastText(this, string)
    }

    private fun orderNew() {
        logUtils.logEvent("CREDIT_order_from_reports")
        val intent = Intent(this, CreditOrderActivity::class.java)
        intent.putExtra("abstract_loan_id", loanID)
        startActivity(intent)
    }

    private fun refresh() {
        // A logged-out user gets a toast and no fetch; the spinner is not turned on here, although
        // a swipe gesture may already show it.
        if (!isLoggedIn(this)) {
            val string = getString(ResourceIds.login_required)
            showShortToastText(this, string)
        } else {
            binding.swipeContainer.isRefreshing = true
            val single = creditUtils
                .fetchOrders(loanID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            addDisposable(single.subscribe({ update(it) }, { handleError(it) }))
        }
    }

}
