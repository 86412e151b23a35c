/*
 * Shows the detailed Desktop Underwriter findings as a vertical list. onCreate inflates the layout
 * only when ausType is DESKTOP_UNDERWRITER; for other types it returns with no content and binding
 * stays null. The work starts in onAttachedToWindow. If requests are allowed, it shows a loading
 * dialog, subscribes bindFinding and handleStatusChanges, then submits the underwriting request.
 * Otherwise it shows a dialog that closes the screen. Both callbacks dismiss the loading dialog
 * first, and the no-result and error dialogs finish the activity when closed.
 */
package com.ralmetia.underwriting.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import loan.aus.AusViewModel.AusState as AUSStatus
import databinding.DuFindingsLayoutBinding
import app.di.ComponentInjector
import app.ui3.LoadingDialog
import lending.AutomatedUnderwritingSystem
import app.du.message.AusFindingDetails
import app.graphql.ResourceIds
import app.ui.util.hide
import app.ui.util.show

class AUSFindingsActivity : AbstractAUSActivity() {
    class AUSLayoutFailure : Exception()
    class AUSTypeNotFoundException : Exception()

    /**
     * Null until onCreate inflates the DU layout, and it stays null for other types, so every
     * reader checks it first.
     */
    private var binding: DuFindingsLayoutBinding? = null
    /**
     * Assigned only in bindFinding, once a result arrives.
     */
    private lateinit var adapter: FindingsAdapter
    private var loadingDialog: LoadingDialog? = null
    private var canRequestDu: Boolean = false

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectAUSFindingsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        canRequestDu = intent.getBooleanExtra("CAN_REQUEST_DU", canRequestDu)
        // The else branch returns before setContentView, so a non-DU type leaves the activity
        // without a layout of its own.
        when (ausType) {
            AutomatedUnderwritingSystem.DESKTOP_UNDERWRITER -> {
                val binding = DuFindingsLayoutBinding.inflate(LayoutInflater.from(this))
                this.binding = binding
                setContentView(binding.root)
                show(binding.toolbarLayout.toolbar)
                createPermissionHelper()
                    .title(ResourceIds.findingsTitle)
                    .configure().commit()
            }
            else -> /**no-op */return
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The request starts when the window attaches, not in onCreate. This happens even for
        // non-DU types, where the callbacks then find binding null.
        if (canRequestDu) {
            showLoadingDialog()
            observeLoanState(::bindFinding)
            observeErrorState(::handleStatusChanges)
            // The observers are registered before the request is submitted.
            this.submitUnderwriting()
        } else {
            logUtils.logEvent("AUS_no_casefile_id_available_on_loan")
            AlertDialog.Builder(this)
                .setTitle(getString(ResourceIds.noCaseFileTitle))
                .setMessage(getString(ResourceIds.noCaseFileMessage))
                .setOnDismissListener {
                    // The OK button only dismisses, and dismissing finishes the activity, so the
                    // screen closes however the dialog goes away.
                    finish()
                }
                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .create()
                .show()
        }
    }
    private fun bindFinding(findings: AusFindingDetails) {
        hideLoadingDialog()
        when(findings) {
            is AusFindingDetails -> {
                // Nothing to show if the layout was never inflated (type is not DU).
                val binding = this.binding ?: return
                logUtils.logEvent("AUS_view_du_findings_report")
                show(binding.findingsList)
                // A new adapter and a new layout manager are built on each result, so the earlier
                // list is replaced rather than updated.
                adapter = FindingsAdapter(
                    context = this,
                    data = FindingsAdapter.FindingsData(
                        recommendation = findings.recommendation,
                        summaryList = findings.summaryList,
                        headerList = findings.headerList,
                        dataMap = findings.dataMap))
                binding.findingsList.layoutManager = LinearLayoutManager(this).apply {
                    setOrientation(LinearLayoutManager.VERTICAL)
                }
                binding.findingsList.adapter = adapter
            }
            else -> Unit
        }
    }

    private fun hideLoadingDialog() {
        LoadingDialog.dismiss(loadingDialog)
    }
    /**
     * Returns the DU binding. It throws AUSLayoutFailure when the DU layout was never inflated,
     * and AUSTypeNotFoundException for any other type.
     */
    private fun requireFindingsBinding(): ViewBinding = when (ausType) {
        AutomatedUnderwritingSystem.DESKTOP_UNDERWRITER -> binding ?: throw AUSLayoutFailure()
        else -> throw AUSTypeNotFoundException()
    }

    private fun handleStatusChanges(uiStates: AUSStatus) {
        hideLoadingDialog()
        when(uiStates) {
            // NoResult hides the list if one exists, then shows a dialog that ends the screen.
            AUSStatus.NoResult -> {
                // The binding is null when the layout was never inflated (type is not DU).
                val binding = this.binding
                binding?.findingsList?.let { hide(it) }
                AlertDialog.Builder(this)
                    .setTitle(ResourceIds.errorTitle)
                    .setMessage(getString(ResourceIds.noFindingsMessage))
                    .setOnDismissListener {
                        finish()
                    }
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
            is AUSStatus.AUS_FINDINGS_ERROR -> {
                AlertDialog.Builder(this)
                    .setTitle(ResourceIds.genericError)
                    .setMessage("${getString(ResourceIds.findingsErrorMessage)}${uiStates.err?.let { "\n\n$it" }.orEmpty()}").setOnDismissListener {
                        finish()
                    }
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
            else -> /** no-op */Unit
        }
    }

    private fun showLoadingDialog() {

        // Dismisses any earlier dialog first, so overwriting loadingDialog cannot leave an
        // unreferenced dialog on screen.
        hideLoadingDialog()

        loadingDialog = LoadingDialog.show(
            context = this@AUSFindingsActivity,
            title = ResourceIds.loadingFindingsTitle
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home arrow is routed to back handling; the result is still taken
                // from super.
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
