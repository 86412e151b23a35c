/*
 * Shows the Desktop Underwriter summary for a loan and lets the user request a new run. onCreate
 * inflates the layout, reads whether requests are allowed, resets state and shows a progress
 * dialog. It then subscribes bindStatus through observeErrorState and bindDUSummary through
 * observeResultState. bindStatus handles loading, completed, error and every other state;
 * bindDUSummary fills the summary and findings section. Both callbacks hide the progress dialog
 * and rewrite the action button's text, style and click handler, so whichever runs last decides
 * what the button does. The findings button opens AUSFindingsActivity, passing the loan GUID and
 * the request flag along.
 */
package com.ralmetia.underwriting.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.bridge.NotifyBridge
import loan.aus.AusViewModel.AusState as AUSStatus
import loan.aus.FindingsGraphicRenderer
import databinding.ActivityAusBinding
import databinding.FindingsSectionBinding
import app.di.ComponentInjector
import app.attrs2.ResourceIdsC
import app.loans.DrawableUtils
import app.du.message.DuSummary
import app.du.message.AusEligibility.AusRecommendation.RecommendationType
import app.graphql.ResourceIds
import app.format.ToggleMode
import app.ui.util.dpToRoundedPx
import app.ui.util.hide
import app.ui.util.resolveStringResourceFromView
import app.ui.util.setMargins
import app.ui.util.show

class AUSActivity : AbstractAUSActivity() {
    /**
     * Comes from the launching intent and is passed unchanged to the findings screen, which shows
     * a no-case-file dialog instead of requesting findings when it is false.
     */
    private var canRequestDu = false

    lateinit var viewModel32: NotifyBridge
    private lateinit var binding: ActivityAusBinding

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectAUSActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAusBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        createPermissionHelper().configure().commit()
        show(binding.toolbarLayout.toolbar)

        // A missing extra counts as false.
        canRequestDu = intent.getBooleanExtra("CAN_REQUEST_DU", false)
        resetState()
        // The progress dialog is shown before the observers are attached, and each callback hides
        // it, so it stays up until the first status or result arrives.
        showProgressDialog()
        observeErrorState(::bindStatus)
        observeResultState(::bindDUSummary)
    }

    private fun bindDUSummary(param: DuSummary) {
        showPendingState()
        hideProgressDialog()
        binding.actionButton.text = getString(ResourceIds.summaryActionLabel)
        binding.actionButton.setSnuiButtonStyle(ToggleMode.INVERTED)
        binding.actionButton.setOnClickListener { showConfirmDialog() }
        hide(binding.progressView)
        hide(binding.emptyStateView)
        show(binding.summaryView)
        show(binding.viewFindingsButton)
        binding.headlineText.text = param.headline ?: getString(ResourceIds.defaultHeadline)
        binding.viewFindingsButton.setOnClickListener { openFindingsActivity() }
        binding.caseFileIdText.text = param.caseFileId ?: getString(ResourceIds.noCaseFileId)
        binding.loanNumberText.text = param.loanNumber ?: "-"
        binding.borrowerNameText.text = param.borrowerName ?: "-"
        binding.lenderNameText.text = param.lenderName ?: "-"
        binding.productNameText.text = param.productName ?: "-"
        binding.footerText.text = param.footerText ?: "-"
        val du = FindingsSectionBinding.bind(binding.findingsSection.root)
        // The graphic gets a single boolean that is true only for APPROVE_ELIGIBLE.
        // APPROVE_INELIGIBLE, refer, out-of-scope and a null recommendation all render it the same
        // way.
        FindingsGraphicRenderer.render(du.findingsGraphic, du.root.context, (param.recommendation?.type == RecommendationType.APPROVE_ELIGIBLE))
        // Approve types fill two reasons from the first and last primary and secondary findings.
        // With a one-element list, first and last are the same element, so both reasons repeat it.
        // Refer and out-of-scope fill only the first reason and hide the second group. Any other
        // or null type leaves the section's text untouched.
        when(param.recommendation?.type) {
            RecommendationType.APPROVE_ELIGIBLE, RecommendationType.APPROVE_INELIGIBLE -> {
                du.reason1.text = resolveStringResourceFromView(param.recommendation?.primaryFindings?.firstOrNull(), du.root)
                du.reasonDetail1.text = resolveStringResourceFromView(param.recommendation?.secondaryFindings?.firstOrNull(), du.root)
                du.reason2.text = resolveStringResourceFromView(param.recommendation?.primaryFindings?.lastOrNull(), du.root)
                du.reasonDetail2.text = resolveStringResourceFromView(param.recommendation?.secondaryFindings?.lastOrNull(), du.root)
                show(du.secondReasonGroup)
            }
            RecommendationType.REFER_WITH_CAUTION, RecommendationType.OUT_OF_SCOPE -> {
                du.reason1.text = resolveStringResourceFromView(param.recommendation?.primaryFindings?.firstOrNull(), du.root)
                du.reasonDetail1.text = resolveStringResourceFromView(param.recommendation?.secondaryFindings?.firstOrNull(), du.root)
                hide(du.secondReasonGroup)
            }
            else -> Unit
        }
        val v = du.root
        // Sets a 16 dp margin, converted with the view's own resources, on the findings section.
        v.setMargins(dpToRoundedPx(16f, v.context.resources))
    }

    private fun bindStatus(param: AUSStatus) {
        when (param) {
            is AUSStatus.Loading -> {
                showPendingState()
                hideProgressDialog()
                binding.actionButton.text = getString(ResourceIds.loadingText)
                binding.actionButton.setSnuiButtonStyle(ToggleMode.DISABLED)
                // Clearing the listener, together with the disabled style, stops a second request
                // while one is loading.
                binding.actionButton.setOnClickListener(null)
                show(binding.progressView)
                hide(binding.emptyStateView)
                hide(binding.summaryView)
                hide(binding.viewFindingsButton)
                binding.headlineText.text = getString(ResourceIds.loadingText)
                // scheduleRetry runs only in the loading state.
                scheduleRetry()
            }
            is AUSStatus.Completed -> {
                // Completed changes no views here and hands off to refreshUnderwriting.
                refreshUnderwriting()
            }
            is AUSStatus.AUS_SUMMARY_ERROR -> {
                hideProgressDialog()
                AlertDialog.Builder(this).apply {
                    setTitle(ResourceIds.errorTitle)
                    setMessage(param.msg ?: getString(ResourceIds.genericError))
                    setNegativeButton(ResourceIds.dismissLabel) { d, _ -> d.dismiss() }
                    // Cancel and dismiss both finish the activity, so closing the error dialog in
                    // any way ends this screen.
                    setOnCancelListener { finish() }
                    setOnDismissListener { finish() }
                    create()
                }.show()
            }
            else -> {
                // Any other state is treated as having no result yet: the empty illustration is
                // shown and the enabled button offers a new request through the confirm dialog.
                showPendingState()
                hideProgressDialog()
                binding.actionButton.setOnClickListener { showConfirmDialog() }
                binding.headlineText.text = getString(ResourceIds.defaultHeadline)
                hide(binding.progressView)
                binding.actionButton.text = getString(ResourceIds.requestActionLabel)
                binding.actionButton.setSnuiButtonStyle(ToggleMode.ENABLED)
                show(binding.emptyStateView)
                hide(binding.summaryView)
                hide(binding.viewFindingsButton)
                binding.emptyStateImage.setImageDrawable(DrawableUtils.getDrawable(this, ResourceIdsC.emptyStateIllustration))
            }
        }
    }

    private fun openFindingsActivity() {
        val intent = Intent(this, AUSFindingsActivity::class.java)
        // The findings screen inflates its layout only for the DESKTOP_UNDERWRITER type.
        intent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
        intent.putExtra("LOAN_GUID", loanGuid)
        intent.putExtra("CAN_REQUEST_DU", canRequestDu)
        startActivity(intent)
    }

    /**
     * The result path, the loading path and the empty path all call this, so the status banner
     * carries the pending title in each of them; the error path does not call it.
     */
    private fun showPendingState() {
        show(binding.statusView)
        binding.statusTitleText.text = getString(ResourceIds.pendingStatusTitle)
    }
}
