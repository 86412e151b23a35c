/*
 * Shows one loan in a bottom sheet. The loan key travels in the fragment arguments. onViewCreated
 * reads the key, wires the details button, observes the view model's loan LiveData and starts a
 * load. Each loaded loan is drawn by bind, which also sets up the appraisals and letter-options
 * buttons. Choosing a letter in the options dialog ends in onBusinessChannelChosen, which rebuilds
 * the same channel list so that dialog positions map back to letter types. Every way out to
 * another page dismisses the sheet.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import api.ApiClients
import app.R
import app.auth2.EnvironmentManager
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.di.ComponentInjector
import app.di.forms.CustomStringsLoader
import app.di.providers.AnalyticsTracker
import app.loan.Loan2
import app.loan.LoanInfo
import app.loan.LoanKey
import app.loans.LoanManager
import app.prefs.AppPreferences
import app.preview3.LoanRequestsViewModel
import app.profile.ProfileRepository
import app.ui.util.hide
import app.ui.util.show
import com.ralmetia.GlobalApplication
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.activities.AppraisalsActivity
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity
import com.ralmetia.loans.client.activities.LoanDetailsV2
import databinding.LoanBottomSheetBinding

/**
 * A loan at a glance: number, amount, purpose, property and current milestone, with a button to
 * the full loan details and a list of what else the loan allows (its business channels: the
 * letters it can send). The loan is loaded by LoanRequestsViewModel from the key given to
 * newInstance.
 */
class LoanBottomSheet : SNBottomSheet() {

    // Set by LoanBottomSheetInjector.
    lateinit var app: GlobalApplication
    lateinit var remoteStrings: CustomStringsLoader
    lateinit var envCache: EnvironmentManager
    lateinit var loanUtils: LoanManager
    lateinit var logUtils: AnalyticsTracker
    lateinit var prefs: AppPreferences
    lateinit var featureFlags: ProfileRepository
    lateinit var sessionStorage: SessionStorage
    lateinit var serviceProvider: ApiClients
    lateinit var userPermissions: UserPermissions

    /**
     * Scoped to this sheet, so each sheet instance holds and loads its own loan.
     */
    private val viewModel: LoanRequestsViewModel by viewModels()
    private lateinit var binding: LoanBottomSheetBinding

    /**
     * Read from the arguments on every access, so it is null whenever nothing was stored under
     * LOAN_KEY.
     */
    private val loanKey: LoanKey?
        get() = arguments?.getParcelable(LOAN_KEY)

    override fun injectDependencies(injector: ComponentInjector) {
        injector.injectLoanBottomSheet(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoanBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a key there is nothing to load, so the sheet closes at once and no observer is
        // registered.
        val key = loanKey ?: return dismiss()
        binding.loanSheetProgress.show()
        binding.loanSheetDetailsButton.setOnClickListener { openDetails(key) }
        // Stays hidden until bind finds at least one letter channel for the loaded loan.
        binding.loanSheetOptionsButton.hide()
        val bindLoan = BindFunction(this)
        // Each emission ends the spinner; a null loan means the load gave nothing, and the title
        // shows the failure text instead.
        viewModel.loanLiveData.observe(viewLifecycleOwner) { loan ->
            binding.loanSheetProgress.hide()
            if (loan != null) {
                bindLoan(loan)
            } else {
                binding.loanSheetTitle.setText(R.string.loan_sheet_load_failed)
            }
        }
        // The first load passes false; only a reload requested through dismissBottomSheet passes
        // true from this class.
        refresh(false)
    }

    override fun refresh(refresh: Boolean) {
        // A missing key makes a refresh do nothing rather than fail.
        val key = loanKey ?: return
        // Exceptions thrown while starting the load go to ErrorHandler instead of escaping the
        // sheet.
        try {
            viewModel.loadLoanDetails(key, refresh)
        } catch (e: Exception) {
            ErrorHandler(this)(e)
        }
    }

    override fun dismissBottomSheet(reload: Boolean) {
        // The reload starts before the dismiss, while the sheet still has its arguments and view
        // model.
        if (reload) refresh(true)
        dismiss()
    }

    fun bind(loan: Loan2.BottomSheetLoan) {
        binding.loanSheetTitle.text = getString(R.string.loan_sheet_number, loan.loanNumber)
        binding.loanSheetAmount.text = loan.loanAmount.orEmpty()
        // Missing or blank parts are dropped, e.g. purpose "Purchase", program null and type
        // "Conventional" give "Purchase · Conventional".
        binding.loanSheetPurpose.text = listOfNotNull(loan.loanPurpose, loan.loanProgram, loan.loanType)
            .filter { it.isNotBlank() }
            .joinToString(" · ")
        val property = loan.loanProperty?.formatCityLine().orEmpty()
        binding.loanSheetProperty.text = property
        // The property row is hidden when the loan has no property or its city line is blank.
        if (property.isBlank()) binding.loanSheetProperty.hide() else binding.loanSheetProperty.show()
        // The first incomplete milestone counts as the current one; when none is incomplete the
        // last one is shown, and with no milestone at all the row is hidden.
        val milestone = loan.getFirstIncompleteMilestone() ?: loan.milestones?.lastOrNull()
        if (milestone != null) {
            binding.loanSheetMilestone.text = getString(R.string.loan_sheet_milestone, milestone.name)
            binding.loanSheetMilestone.show()
        } else {
            binding.loanSheetMilestone.hide()
        }
        if (loan.hasAppraisal) {
            binding.loanSheetAppraisalsButton.show()
            binding.loanSheetAppraisalsButton.setOnClickListener {
                // The appraisals page gets the loan's own key under the same extra name the sheet
                // uses for its argument.
                startActivity(Intent(requireContext(), AppraisalsActivity::class.java).putExtra(LOAN_KEY, loan.loanKey))
                dismiss()
            }
        } else {
            binding.loanSheetAppraisalsButton.hide()
        }
        // Computed on each bind, so the options button follows the allow flags of the loan just
        // loaded.
        val channels = channelsOf(loan)
        if (channels.isEmpty()) {
            binding.loanSheetOptionsButton.hide()
        } else {
            binding.loanSheetOptionsButton.show()
            binding.loanSheetOptionsButton.setOnClickListener {
                // Made on each click for the loan being bound, then called with the position
                // tapped in the dialog.
                val chosen = IndexSelectionHandler(this, loan)
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.loan_sheet_options)
                    .setItems(channels.map { getString(it.first) }.toTypedArray()) { dialog, which ->
                        dialog.dismiss()
                        chosen(which)
                    }
                    .show()
            }
        }
    }

    /**
     * The [index]th entry of the list bind offered for [loan].
     */
    fun onBusinessChannelChosen(loan: Loan2.BottomSheetLoan, index: Int) {
        // Rebuilding the list with channelsOf keeps positions aligned with the dialog's entries,
        // and an index outside it does nothing. For example, with only allowPreApproval true,
        // index 0 gives "preapproval" and the event "LOAN_sheet_preapproval".
        val letterType = channelsOf(loan).getOrNull(index)?.second ?: return
        logUtils.logEvent("LOAN_sheet_$letterType")
        val intent = Intent(requireContext(), LetterGenerationMainActivity::class.java)
        intent.putExtra("abstract_loan_id", loan.loanKey)
        intent.putExtra("letter_type", letterType)
        startActivity(intent)
        dismiss()
    }

    /**
     * The order is fixed, prequal first and then pre-approval; each pair holds the label resource
     * and the letter type passed to the letter page.
     */
    private fun channelsOf(loan: Loan2.BottomSheetLoan): List<Pair<Int, String>> = listOfNotNull(
        if (loan.allowPrequal) R.string.prequal_letter to "prequal" else null,
        if (loan.allowPreApproval) R.string.pre_approval_letter to "preapproval" else null,
    )

    private fun openDetails(key: LoanKey) {
        val intent = Intent(requireContext(), LoanDetailsV2::class.java)
        // Only the key's guid is passed, under the extra name LoanDetailsV2 defines.
        intent.putExtra(LoanDetailsV2.getLoanGuidKey(), key.guid)
        startActivity(intent)
        dismiss()
    }

    companion object {
        private const val LOAN_KEY = "abstract_loan_id"
        private const val TAG = "LoanBottomSheet"

        /**
         * Shows the sheet for [loanKey] over [fragmentManager]; nothing happens without a manager.
         * [closeParent] is kept for callers that dismiss their own sheet right after.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(fragmentManager: FragmentManager?, loanKey: LoanKey, closeParent: Boolean = false): LoanBottomSheet? {
            // With no manager nothing is created or shown, and null is returned.
            fragmentManager ?: return null
            val sheet = LoanBottomSheet()
            sheet.arguments = Bundle().apply {
                putParcelable(LOAN_KEY, loanKey)
                putBoolean("close_parent", closeParent)
            }
            sheet.show(fragmentManager, TAG)
            return sheet
        }

        /**
         * Shows the sheet for the loan's id, with closeParent left false.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, loan: LoanInfo): LoanBottomSheet? =
            newInstance(fragmentManager, loan.id)
    }
}
