/*
 * Lets the user send a loan application back for revision with a reason and, when there is a
 * choice, one of its phases. onCreateDialog reads the loan key from the arguments set by create.
 * It starts loading the application and builds the alert around the binding. When the load
 * completes, a radio button is added for each enabled phase, or the choices are hidden. Confirm
 * sends the reason and the checked button's id through the repository. The success and failure
 * handlers toast, log and dismiss; on success the handler also notifies the host activity and
 * broadcasts a reload request. The load subscription is disposed in onDestroy.
 */
package com.ralmetia.loans.client.dialogs

import android.content.Intent
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.loans.LoanAppManager
import app.di.ComponentInjector
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.loan.LoanApp
import app.loan.LoanKey
import app.ui.util.StringUtils
import app.ui.util.showShortToastText
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import databinding.ReturnLoanAppBinding

class ReturnLoanAppDialog : SNDialogFragment() {

    /**
     * Both are lateinit, so onCreateDialog and the handlers throw
     * UninitializedPropertyAccessException if they run before these are assigned.
     */
    lateinit var application: GlobalApplication
    lateinit var repo: LoanAppManager

    /**
     * Assigned in onCreateDialog before the load subscription starts, because the load callbacks
     * and the confirm handler read it.
     */
    private lateinit var binding: ReturnLoanAppBinding

    /**
     * Disposes the load subscription; null before onCreateDialog and again after onDestroy.
     */
    private var cancelLoad: (() -> Unit)? = null

    /**
     * Disposing here keeps a late load result from touching the views of a destroyed dialog.
     */
    override fun onDestroy() {
        cancelLoad?.invoke()
        cancelLoad = null
        super.onDestroy()
    }

    override fun injectDependencies( component: ComponentInjector) {
        component.injectReturnLoanAppDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Throws NullPointerException if the fragment was not built by create or newInstance,
        // which put the key in the arguments.
        val loanId = arguments?.getParcelable<LoanKey>(LOAN_APP_ID)!!

        val activity = requireActivity()

        val inflater = activity.layoutInflater

        binding = ReturnLoanAppBinding.inflate(inflater)

        val loafAppObservable = repo.loadLoanAppWithCache(loanId,false)

        // If the observable emits during subscribe, onLoansLoaded runs right here, which is why
        // binding is already inflated.
        val loadSubscription = loafAppObservable.subscribe({ onLoansLoaded(this, inflater, it) }, { onLoansLoadFailed(this, it) })
        cancelLoad = { loadSubscription.dispose() }

        val builder = AlertDialog.Builder(activity)

        builder.setView(binding.root)

        builder.setMessage(ResourceIds.return_loan_app_message)
            .setPositiveButton(ResourceIds.confirm
            ) { di: DialogInterface, i: Int -> onReturnConfirmed(this, loanId, di, i) }
            .setNegativeButton(ResourceIds.cancel
            ) { di: DialogInterface, i: Int -> onCancelClicked(this, di, i) }

        val result = builder.create()

        result.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return result
    }

    /**
     * The host activity may implement this to receive the updated loan application after a
     * successful revision request.
     */
    interface ReturnLoanAppDialogListener {
        fun onRevisionRequested(loanApp: LoanApp)
    }

    companion object {

        private val LOAN_APP_ID = "loan_app_id"

        /**
         * Only loaded applications with more than one completed phase get a choice. For example,
         * phasesComplete 2 and phases [A enabled, B disabled, C enabled] give two buttons, A
         * (checked) and C.
         */
        private fun onLoansLoaded(
            dialog: ReturnLoanAppDialog,
            inflater: LayoutInflater,
            loanApp: LoanApp
        ) {

                val binding = dialog.binding

                if ( loanApp.phasesComplete > 1 ) {
                    binding.choicesLabel.visibility = View.VISIBLE
                    binding.choices.visibility = View.VISIBLE

                    // Clears earlier buttons so that a second emission does not duplicate them.
                    binding.choices.removeAllViews()

                    val choicesToShow = loanApp.phases.filter {
                        it.isEnabled
                    }

                    // The first choice starts out selected.
                    choicesToShow.withIndex().forEach { (i, phase) ->
                        val rb = inflater.inflate(LayoutRes.item_radio_choice, binding.choices, false) as RadioButton

                        // The button id is the phase id, so choices.checkedRadioButtonId later
                        // yields the chosen phase's id directly.
                        rb.id = phase.id

                        rb.text = StringUtils.resolveStringResource( phase.label, dialog.requireContext() )

                        // Only index 0 starts checked; if no phase is enabled, no button is added
                        // and the checked id stays -1.
                        rb.isChecked = (i == 0)

                        binding.choices.addView(rb)
                    }
                }
                else {
                    binding.choices.visibility = View.GONE
                    binding.choicesLabel.visibility = View.GONE
                }
        }

        /**
         * A failed load leaves the dialog usable with the choices hidden, so confirm then sends -1
         * as the checked id.
         */
        private fun onLoansLoadFailed(
            dialog: ReturnLoanAppDialog,
            e: Throwable
        )  {
            e.printStackTrace()

            dialog.logUtils.logError(e)

            val binding = dialog.binding

            binding.choices.visibility = View.GONE
            binding.choicesLabel.visibility = View.GONE
        }


        /**
         * Reads the reason and the checked id at click time; the id is -1 when the choices are
         * hidden or none is checked.
         */
        private fun onReturnConfirmed(
            dialog: ReturnLoanAppDialog,
            loanId: LoanKey,
            di: DialogInterface,
            i: Int
        ) {


            dialog.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

            val reason = dialog.binding.reasonInput.text.toString()

            val checkedChoice = dialog.binding.choices.checkedRadioButtonId

            val revision = dialog.repo.sendMessage(loanId, reason, checkedChoice)

            // Both handlers capture dialog.activity now, at click time, not when the result
            // arrives.
            val onSuccess = RevisionSuccessHandler(dialog)
            val onFailure = RevisionFailureHandler(dialog)

            revision.subscribe({ onReturnSucceeded(onSuccess, it) }, { onReturnFailed(onFailure, it) })
        }

        private fun onReturnSucceeded(handler: (LoanApp) -> Unit, it: LoanApp) = handler(it)

        private fun onReturnFailed(handler: (Throwable) -> Unit, it: Throwable) = handler(it)

        /**
         * Runs on a successful revision request: it logs an event, shows a toast, passes the
         * result to the host, broadcasts a reload and dismisses.
         */
        private class RevisionSuccessHandler(private val dialog: ReturnLoanAppDialog) : (LoanApp) -> Unit {
            // Null if the dialog is not attached when the handler is built; then the toast and the
            // listener call are skipped.
            private val host = dialog.activity

            override fun invoke(it: LoanApp) {
                dialog.logUtils.logEvent("LOAN_request_borrower_revision")

                host?.let {
                    val message = it.getString(ResourceIds.revision_requested)
                    showShortToastText(it, message)
                }

                // Hand the updated loan app to the host activity and ask other screens to reload.
                val ctx = host

                if (ctx is ReturnLoanAppDialog.ReturnLoanAppDialogListener) {
                    ctx.onRevisionRequested(it)
                }

                // Uses the injected application, not the host, so the broadcast is still sent when
                // host is null.
                val manager = LocalBroadcastManager.getInstance(dialog.application)

                // Receivers must register this exact action string, and the extra key, to see the
                // request.
                val intent = Intent("RELOAD_REQUEST_BROADCAST_RECEIVER")
                intent.putExtra("RELOAD the bottom sheet?", true)

                manager.sendBroadcast(intent)

                dialog.dismiss()
            }
        }

        /**
         * Runs when the revision request fails: it shows a failure toast if there is a host, logs
         * the error and dismisses.
         */
        private class RevisionFailureHandler(
            private val dialog: ReturnLoanAppDialog
            ) : (Throwable) -> Unit {
            private val host = dialog.activity

            override fun invoke(it: Throwable) {
                host?.let {
                    val message = it.getString(ResourceIds.revision_request_failed)
                    showShortToastText(
                        it,
                        message)
                }

                dialog.logUtils.logError(it)

                it.printStackTrace()

                dialog.dismiss()
            }
        }

        private fun onCancelClicked(
            dialog: ReturnLoanAppDialog,
            di: DialogInterface,
            i: Int
        ) {
            dialog.dismiss()
        }

        /**
         * Stores the key under LOAN_APP_ID, the key onCreateDialog reads.
         */
        fun create(loanId: LoanKey): ReturnLoanAppDialog {
            val result = ReturnLoanAppDialog()
            result.arguments = Bundle().apply {
                putParcelable(LOAN_APP_ID, loanId)
            }
            return result
        }

        fun newInstance(loanId: LoanKey): ReturnLoanAppDialog = create(loanId)

        /** The factory, under the name the loan app screens use. */
        val LAUNCHER: Companion get() = this
    }

}
