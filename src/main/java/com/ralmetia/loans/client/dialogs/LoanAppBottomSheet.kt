/*
 * Shows a bottom sheet of actions for one loan application, whose key comes from the fragment
 * arguments. Each resume calls refresh, which loads the loan through the loan app manager and
 * passes it to populateLoanViews. That method dismisses the sheet for a deleted loan; otherwise it
 * shows, hides, labels and wires every action button from loan fields and user permission flags.
 * Most actions start another activity with the loan's status value as an extra, and some also
 * dismiss the sheet. newInstance packs the arguments and shows the sheet when given a fragment
 * manager; the binding must be inflated in onCreateView before any loaded loan is bound.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.di.providers.AnalyticsTracker
import app.bridge.NotifyBridge
import com.ralmetia.aus.controllers.AUSActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.brameTor.controllers.BrameTorActivity
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.liabilities.controllers.LiabilitiesActivity
import com.ralmetia.verification.controllers.VOIEActivity
import contacts.ContactType
import lending.CreditState
import databinding.LoanAppBottomSheetBinding
import app.di.ComponentInjector
import javax.inject.Inject
import app.loans.LoanManager
import app.loan.AbstractLoan
import app.loan.LoanApp
import app.loan.LoanKey
import app.loan.VoaRefreshPair
import app.auth2.UserPermissions
import app.data.loans.LoanAppManager
import resources.R
import app.ui.util.DateFormatter
import app.ui.util.StringUtils
import app.ui.util.hide
import app.ui.util.lazyValue
import app.ui.util.show

/**
 * Builds on AbstractVOABottomSheet, overriding its injectDependencies and refresh hooks and
 * calling its requestRefresh and showConfirmDialog for the VOA actions.
 */
class LoanAppBottomSheet : AbstractVOABottomSheet() {

    /**
     * The injected fields are filled through injectDependencies, so none of them may be read
     * before injection has run.
     */
    @Inject
    lateinit var loanAppsRepo: LoanAppManager
    @Inject
    lateinit var loanUtils: LoanManager
    @Inject
    lateinit var appHelper: NotifyBridge
    @Inject
    lateinit var logUtils: AnalyticsTracker
    @Inject
    lateinit var userPermissions: UserPermissions

    /**
     * Set in onCreateView; populateLoanViews reaches every button through it, so a loan must not
     * be bound before the view is created.
     */
    private lateinit var binding: LoanAppBottomSheetBinding
    /**
     * Set to true by the VOA order action just before requesting a refresh, and set back to false
     * right before the contact sheet opens.
     */
    private var reloadRequested = false

    /**
     * Read once from the arguments; a missing bundle or key gives false because of the == true
     * comparison. When true, every refresh call forces a reload.
     */
    private val initialReload by lazyValue {
        arguments?.getBoolean("INITIAL_RELOAD") == true
    }

    /**
     * When true, the continue/view application button and its label are hidden.
     */
    private val nested by lazyValue {
        arguments?.getBoolean("NESTED") == true
    }

    /**
     * Does nothing when the dialog or the loan is null. Because refresh runs on each resume, this
     * method can run many times; each run reapplies visibility and replaces the click listeners
     * with ones bound to the freshly loaded loan.
     */
    private fun populateLoanViews(dlg: Dialog?, loan: LoanApp?) {
        if (dlg != null && loan != null) {
            if (loan.deleted) {
                dismiss()
                return
            }

            with(binding) {
                closeButton.setOnClickListener {
                    dismiss()
                }

                // The loan name is resolved as a possible string resource, inserted into the title
                // format, and only the first character of the result is capitalized.
                titleView.text = StringUtils.capitalizeFirst(
                    getString(
                            R.string.loan_app_title_format,
                            StringUtils.resolveStringResource(
                                loan.name, requireContext()
                            )
                        )
                )

                subtitleView.text = loan.statusLabel

                // Local helper shared by both application buttons. The prequal and pre-approval
                // extras need both the user permission and the loan flag, the same rule the letter
                // buttons use below. The sheet is dismissed after the activity starts.
                fun openLo1003() {
                    val intent = Intent(context, LO1003WebActivity::class.java)
                    intent.putExtra("abstract_loan_id", loan.status)
                    intent.putExtra("LO1003_BORROWER", loan.repaymentInfo?.name)
                    intent.putExtra("LO1003_ALLOW_DELETE", loan.allowDelete)
                    intent.putExtra("LO1003_CREDIT_V1_ENABLED", loan.allowCreditOrder)
                    intent.putExtra(
                        "LO1003_PREQUAL_ENABLED",
                        userPermissions.isEnabled("user_has_prequal") && loan.allowPrequal
                    )
                    intent.putExtra(
                        "LO1003_PREAPP_ENABLED",
                        userPermissions.isEnabled("user_has_pre_approval") && loan.allowPreApproval
                    )
                    intent.putExtra("LO1003_LOAN_APP_SUBMITTED", loan.submitted)
                    startActivity(intent)
                    dismiss()
                }

                // Three cases: a servicer-owned, unsubmitted loan outside a nested sheet gets
                // "continue"; any other loan outside a nested sheet gets "view"; a nested sheet
                // hides the button. For example, a submitted servicer-owned loan that is not
                // nested gets "view".
                if (loan.servicerOwned && !loan.submitted && !nested) {
                    fun primaryClick(view: View) {
                        if (userPermissions.isEnabled("has_mobile_lo_1003_enabled")) {
                            openLo1003()
                        } else {
                            // Without the LO1003 permission, the loan's embedded activity opens at
                            // its completed phase count, and the sheet is dismissed.
                            startActivity(
                                Intent(activity, loan.embeddedActivityClass)
                                    .putExtra(
                                        "abstract_loan_id",
                                        loan.status
                                    )
                                    .putExtra(
                                        "phase_number",
                                        loan.completedPhaseCount
                                    )
                                    .putExtra(
                                        "IS_LOAN_APP_DETAILS",
                                        false
                                    )
                            )
                            dismiss()
                        }
                    }
                    primaryAction.show()
                    primaryActionLabel.show()
                    primaryAction.setOnClickListener { primaryClick(it) }
                    primaryActionLabel.setOnClickListener { primaryClick(it) }
                    primaryActionLabel.setText(R.string.continue_application)
                } else if (!nested) {
                    fun secondaryClick(view: View) {
                        if (userPermissions.isEnabled("has_mobile_lo_1003_enabled")) {
                            openLo1003()
                        } else {
                            // Without the LO1003 permission, the loan's own activity class opens
                            // with request code 123, and the sheet stays open, unlike the continue
                            // path.
                            startActivityForResult(
                                Intent(activity, loan.activityClass)
                                    .putExtra(
                                        "abstract_loan_id",
                                        loan.status
                                    ),
                                123
                            )
                        }
                    }
                    primaryAction.show()
                    primaryActionLabel.show()
                    primaryAction.setOnClickListener { secondaryClick(it) }
                    primaryActionLabel.setOnClickListener { secondaryClick(it) }
                    primaryActionLabel.setText(R.string.view_application)
                } else {
                    primaryAction.hide()
                    primaryActionLabel.hide()
                }

                // Loan details action
                val loanKey = loan.loanId
                // Shown only when the loan id exists and has a guid. Partners with the new
                // experience flag get LoanDetailsV2 keyed by the guid, and the sheet stays open.
                // Everyone else gets LoanBottomSheet for the same key, and this sheet is
                // dismissed.
                if (loanKey != null && loanKey.hasGuid()) {
                    loanDetailsAction.show()
                    loanDetailsAction.setOnClickListener {
                        if (userPermissions.isPartner && userPermissions.isEnabled("enable_new_partner_loan_experience")) {
                            val intent = Intent(
                                context,
                                LoanDetailsV2::class.java
                            )
                            intent.putExtra(LoanDetailsV2.loanIdKey(), loanKey.guid)
                            startActivity(intent)
                        } else {
                            LoanBottomSheet.newInstance(activity?.supportFragmentManager, loanKey)
                            dismiss()
                        }
                    }
                } else {
                    loanDetailsAction.hide()
                }

                // History action
                if (loan.logs2.isNotEmpty()) {
                    historyAction.show()
                    // History is shown only when logs2 has entries; the event is logged before the
                    // history screen starts.
                    historyAction.setOnClickListener {
                        logUtils.logEvent("LOAN_APP_view_history")
                        startActivity(
                            Intent(activity, LoanAppHistoryActivity::class.java)
                                .putExtra("abstract_loan_id", loan.status)
                        )
                    }
                } else {
                    historyAction.hide()
                }

                // Both flags are read once here and decide both the credit reports button and the
                // credit order button below.
                val updateMobileCreditEnabled = userPermissions.isEnabled("update_mobile_credit_view")
                val creditV1Enabled = userPermissions.isEnabled("order_credit_enabled_for_loan_app")

                // Credit reports action; hidden when both credit flags are enabled.
                if (updateMobileCreditEnabled && creditV1Enabled) {
                    creditAction.hide()
                } else if (loan.hasCreditReports) {
                    // Reached only when at least one credit flag is off and the loan has credit
                    // reports.
                    creditAction.show()
                    creditAction.setOnClickListener {
                        startActivity(
                            Intent(activity, CreditReportsActivity::class.java)
                                .putExtra("abstract_loan_id", loan.status)
                        )
                        logUtils.logEvent("LOAN_view_credit_reports")
                    }
                } else {
                    creditAction.hide()
                }

                // With both credit flags enabled, the order button opens the new credit flow and its label follows the credit state.
                if (updateMobileCreditEnabled && creditV1Enabled) {
                    creditOrderAction.show()
                    // The label follows the credit state. With a received report, numCreditReports
                    // of 1 gives the singular label and 2 gives the plural. Any state not listed
                    // hides the button and sets empty text.
                    creditOrderAction.text = when(loan.creditState){
                        CreditState.NOT_ORDERED,
                        CreditState.AUTHORIZATION_PENDING -> getString(R.string.order_credit)
                        CreditState.SOFT_ORDERED,
                        CreditState.HARD_ORDERED -> {
                            getString(R.string.credit_ordered)
                        }
                        CreditState.SOFT_RECEIVED,
                        CreditState.HARD_RECEIVED -> {
                            if (loan.numCreditReports > 1) getString(R.string.view_credit_reports)
                            else getString(R.string.view_credit_report)
                        }
                        CreditState.UNKNOWN_ERROR_RECEIVED,
                        CreditState.SYSTEM_ERROR_RECEIVED,
                        CreditState.UNKNOWN__ -> getString(R.string.credit_error)
                        else -> {
                            creditOrderAction.hide()
                            ""
                        }
                    }
                    // In this mode the button always opens CreditActivityV2, whatever the label
                    // says.
                    creditOrderAction.setOnClickListener {
                        val intent = Intent(activity, CreditActivityV2::class.java)
                        intent.putExtra("CREDIT_LOAN_APP_ID", loan.status)
                        startActivity(intent)
                    }
                } else if (loan.allowCreditOrder) {
                    // The older order flow: used when the two flags are not both on and the loan
                    // allows credit orders. Each tap logs two events.
                    creditOrderAction.show()
                    creditOrderAction.setOnClickListener {
                        val intent = Intent(activity, CreditOrderActivity::class.java)
                        intent.putExtra("abstract_loan_id", loan.status)
                        startActivity(intent)
                        logUtils.logEvent("LOAN_order_credit_report")
                        logUtils.logEvent("CREDIT_order_from_loan_app")
                    }
                } else {
                    creditOrderAction.hide()
                }

                // Letter buttons appear only when the user permission and the matching loan flag
                // are both true.
                val isPrequalEnabled = userPermissions.isEnabled("user_has_prequal") && loan.allowPrequal
                bindLetterButton(
                    loan = loan,
                    show = isPrequalEnabled,
                    button = prequalAction,
                    letterType = "prequal",
                    eventName = "LOAN_APP_generate_prequal_letter"
                )

                val isPreApprovalEnabled = userPermissions.isEnabled("user_has_pre_approval") && loan.allowPreApproval
                bindLetterButton(
                    loan = loan,
                    show = isPreApprovalEnabled,
                    button = preApprovalAction,
                    letterType = "pre_approval",
                    eventName = "LOAN_APP_generate_preapproval_letter"
                )

                // Liabilities
                if (userPermissions.isEnabled("enable_credit_liabilities")) {
                    // Shown only with the liabilities flag and a non-blank latest credit report
                    // id. The click reads the id again and falls back to an empty string if it is
                    // now null.
                    val lastCreditId = loan.latestCreditReportId
                    if (!lastCreditId.isNullOrBlank()) {
                        liabilitiesAction.show()
                        liabilitiesAction.setOnClickListener {
                            openLiabilities(loan.latestCreditReportId ?: "")
                        }
                    } else {
                        liabilitiesAction.hide()
                    }
                } else {
                    liabilitiesAction.hide()
                }

                // VOIE action
                if (userPermissions.isEnabled("voie_enabled") && !userPermissions.isPartnerAccount) {
                    // Depends only on the VOIE flag and the account not being a partner account;
                    // no loan field is checked.
                    voieAction.show()
                    voieAction.setOnClickListener {
                        openVoieActivity(loan)
                    }
                } else {
                    voieAction.hide()
                }

                // VOA viewer action
                if (loan.hasVoaOrder &&
                    loan.pendingVoaOrders == 0 &&
                    loan.neededReportApprovalVoaOrders == 0 &&
                    loan.repaymentInfo != null) {
                    // The read-only viewer (review off) needs at least one VOA order, no pending
                    // orders, no orders awaiting report approval, and repayment info.
                    voaOrderAction.show()
                    voaOrderAction.setOnClickListener {
                        val intent = Intent(activity, VOAViewerActivity::class.java)
                        intent.putExtra("ALLOW_VOA_REVIEW", false)
                        intent.putExtra("VOA_REFRESH_PAIR", VoaRefreshPair(loan.status))
                        startActivity(intent)
                    }
                } else {
                    voaOrderAction.hide()
                }

                // Review asset report action
                if (loan.neededReportApprovalVoaOrders > 0 &&
                    loan.pendingVoaOrders == 0 &&
                    loan.repaymentInfo != null) {
                    // The badge shows the number of orders awaiting approval, for example 2 shows
                    // "2". The viewer opens with review allowed and request code 222.
                    voaPendingCount.text = loan.neededReportApprovalVoaOrders.toString()
                    voaViewAction.show()
                    voaViewAction.setOnClickListener {
                        startActivityForResult(
                            Intent(activity, VOAViewerActivity::class.java)
                                .putExtra("ALLOW_VOA_REVIEW", true)
                                .putExtra("VOA_REFRESH_PAIR", VoaRefreshPair(loan.status)),
                            222
                        )
                    }
                } else {
                    voaViewAction.hide()
                }

                // Dual AUS enabled action
                if (userPermissions.isEnabled("dual_aus_ui_enabled")) {
                    // The dual AUS flag takes priority over the single AUS flag. The date label is
                    // set only when a latest finding submission time exists.
                    ausAction.show()
                    loan.ausLatestFindingSubmissionAt?.also {
                        ausDateText.text = getString(R.string.aus_date_label, DateFormatter.formatDate(it))
                        ausDateText.show()
                    }
                    ausAction.setOnClickListener {
                        val intent = Intent(activity, BrameTorActivity::class.java)
                        intent.putExtra("ABSTRACT_LOAN_ID", loan.status)
                        startActivity(intent)
                    }
                } else {
                    // Single AUS screen. With neither AUS flag on, ausAction is left untouched and
                    // keeps whatever visibility it already had.
                    if (userPermissions.isEnabled("aus_enabled")) {
                        // AUS action
                        ausAction.show()
                        ausAction.setOnClickListener {
                            val intent = Intent(activity, AUSActivity::class.java)
                            intent.putExtra("AUS_LOAN_APP_ID", loan.status)
                            startActivity(intent)
                        }
                    }
                }

                // Pending VOA orders action
                if (loan.pendingVoaOrders > 0) {
                    // Pending VOA orders route the tap to showConfirmDialog with a refresh pair
                    // for this loan.
                    voaReviewAction.show()
                    voaReviewAction.setOnClickListener {
                        showConfirmDialog(VoaRefreshPair(loan.status))
                    }
                } else {
                    voaReviewAction.hide()
                }

                // Contact action
                if (loan.repaymentInfo == null) {
                    // The contact button needs repayment info, since both its label and its target
                    // come from it.
                    contactAction.hide()
                } else {
                    contactAction.show()
                    // An empty name falls back to the default contact name string.
                    var loanOfficerName: CharSequence = loan.repaymentInfo!!.name
                    if (loanOfficerName.isEmpty()) {
                        loanOfficerName = getString(R.string.default_contact_name)
                    }
                    contactAction.text = getString(R.string.contact_action_label, loanOfficerName)
                    contactAction.setOnClickListener {

                        // The contact page opens when the flag is on and the user is either not a
                        // partner account or the contact is not an APP_USER. Otherwise
                        // ContactBottomSheet opens; either way this sheet is dismissed afterward.
                        if (userPermissions.isEnabled("show_snui_v1_mobile_contact_pages")
                            && (!userPermissions.isPartnerAccount || loan.repaymentInfo?.contactID?.contactType != ContactType.APP_USER)) {
                            val intent = Intent(context, ContactPageActivity::class.java)
                            intent.putExtra("CONTACT_ID", loan.repaymentInfo?.contactID)
                            startActivity(intent)
                        } else {
                            ContactBottomSheet.newInstance(loan.repaymentInfo!!.contactID).also{
                                reloadRequested = false
                                it.show(requireActivity().supportFragmentManager, "ContactBottomSheet")
                            }
                        }
                        dismiss()
                    }
                }

                // Return action
                if (!loan.allowReturn) {
                    docsAction.hide()
                } else {
                    // The return dialog opens over this sheet, which stays open.
                    docsAction.show()
                    docsAction.setOnClickListener {
                        ReturnLoanAppDialog.newInstance(loan.status).show(requireActivity().supportFragmentManager, "ReturnLoanAppDialog")
                    }
                }

                // Delete action
                if (!loan.allowDelete) {
                    deleteAction.hide()
                } else {
                    // The delete dialog is shown first, the event is logged, and then this sheet
                    // is dismissed.
                    deleteAction.show()
                    deleteAction.setOnClickListener {
                        DeleteLoanAppDialog.newInstance(loan.status).show(requireActivity().supportFragmentManager, "DeleteLoanAppDialog")
                        logUtils.logEvent("LOAN_delete_application")
                        dismiss()
                    }
                }

                // VOA ordering needs the hasVoa flag, a loan that allows VOA orders and has been
                // submitted, and repayment info. A tap marks reloadRequested and then asks the
                // base sheet to refresh with this loan's pair.
                if (userPermissions.isEnabled("hasVoa") && loan.allowVoaOrder && loan.submitted && loan.repaymentInfo != null) {
                    voaAction.show()
                    voaAction.setOnClickListener {
                        reloadRequested = true
                        requestRefresh(VoaRefreshPair(loan.status))
                    }
                } else {
                    voaAction.hide()
                }
            }
        }
    }

    /**
     * Shared by the prequal and pre-approval buttons. The label inserts the loan manager's term
     * for letterType, and the same letterType is passed to the letter screen. The event is logged
     * after the screen starts.
     */
    private fun bindLetterButton(
        loan: AbstractLoan,
        show: Boolean,
        button: TextView,
        letterType: String,
        eventName: String
    ) {
        if (show) {
            button.show()
            button.text = getString(R.string.letter_action_label, loanUtils.getLetterTerm(letterType))
            button.setOnClickListener {
                val intent = Intent(activity, LetterGenerationMainActivity::class.java)
                intent.putExtra("letter_type", letterType)
                intent.putExtra("abstract_loan_id", loan.status)
                startActivity(intent)
                logUtils.logEvent(eventName)
            }
        } else {
            button.hide()
        }
    }

    /**
     * Opens liabilities for the given credit report id, which may be an empty string when the
     * caller falls back.
     */
    private fun openLiabilities(lastCreditId: String) {
        startActivity(
            Intent(context, LiabilitiesActivity::class.java)
                .putExtra("LAST_CREDIT_ID", lastCreditId)
        )
    }

    /**
     * A null loan still starts VOIEActivity, with a null loan app id extra.
     */
    private fun openVoieActivity(loan: LoanApp?) {
        val intent = Intent(context, VOIEActivity::class.java)
        intent.putExtra("VOIE_LOAN_APP_ID", loan?.status)
        startActivity(intent)
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectLoanAppBottomSheet(this)
    }

    /**
     * With no key in the arguments, nothing is loaded. Otherwise the reload is forced when either
     * input is true; for example, refresh(false) with initialReload true still forces it. Success
     * binds the loan to the current dialog, and any error dismisses the sheet.
     */
    override fun refresh(forceRefresh: Boolean) {
        val loanKey: LoanKey? = arguments?.getParcelable("abstract_loan_id")
        loanKey?.let {
            loanAppsRepo.loadLoanAppWithCache(loanKey, forceRefresh || initialReload)
                .subscribe({
                    populateLoanViews(dialog, it)
                }, {
                    dismiss()
                })
        }
    }

    /**
     * The base class's onCreateView runs, but its returned view is discarded; the sheet's content
     * is the inflated binding root, which also initializes binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = LoanAppBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every resume, including returns from activities this sheet started, so the actions
     * reflect the latest loan state.
     */
    override fun onResume() {
        super.onResume()
        // reload everything when the fragment is resumed
        refresh(false)
    }

    companion object {

        /**
         * Stores every parameter in the arguments bundle under the keys the sheet reads. With a
         * null fragment manager, the sheet is created and returned but not shown.
         */
        fun newInstance(
            fm: FragmentManager?,
            loanAppID: LoanKey,
            nested: Boolean = false,
            initialReload: Boolean = false,
            showReauthorizationWarning: Boolean = false,
            isVoa: Boolean = false,
        ) = LoanAppBottomSheet().also {
            it.arguments = Bundle().apply {
                putParcelable("abstract_loan_id", loanAppID)
                putBoolean("NESTED", nested)
                putBoolean("INITIAL_RELOAD", initialReload)
                putBoolean("SHOW_REAUTHORIZATION_WARNING", showReauthorizationWarning)
                putBoolean("IS_VOA", isVoa)
            }
            fm?.also{ fm ->
                it.show(fm, "LoanAppBottomSheet")
            }
        }
    }
}
