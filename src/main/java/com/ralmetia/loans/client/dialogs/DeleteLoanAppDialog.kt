/*
 * Shows a confirmation dialog for deleting one loan application, whose LoanKey arrives in the
 * fragment arguments. Confirming calls removeLoanApp on the injected repository and subscribes to
 * the result. On success it sends a list-refresh broadcast, shows a toast and dismisses. On error
 * it picks a message by error kind, then dismisses. Create it through newInstance so the key is
 * present before loanAppId is first read.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import app.data.loans.LoanAppManager
import app.di.ComponentInjector
import javax.inject.Inject
import app.loan.LoanKey
import app.bridge.NotifyBridge
import app.graphql.ResourceIds
import app.ui.util.ErrorUtils

class DeleteLoanAppDialog : SNDialogFragment() {

    /**
     * Read once on first access. The `!!` throws if the "loan_app_id" argument is absent, so
     * instances must come from newInstance.
     */
    val loanAppId: LoanKey by lazy {
        arguments?.getParcelable<LoanKey>("loan_app_id")!!
    }

    @Inject lateinit var loanAppsRepo: LoanAppManager
    @Inject lateinit var toaster: NotifyBridge

    override fun injectDependencies(component: ComponentInjector) {
        component.injectDeleteLoanAppDialog(this)
    }

    private fun deleteLoanApp() {
        // The dialog closes itself on the tap, and its own view model goes with it: the delete is
        // kept by the activity's, so the call, its toast and the list's refresh outlive the dialog.
        val act = requireActivity()
        act.viewModels<SNBaseViewModel>().value.addDisposable(loanAppsRepo.removeLoanApp(loanAppId).subscribe(
            { notifyDeleted(act) },
            { e -> if (ErrorUtils.isNetworkError(e)) {
                toaster.showUserDetails()
            } else {
                toaster.showToast(act.getString(ResourceIds.deleteLoanAppFailed))
            }
                dismiss()}
        ))
    }

    /**
     * The activity is passed in rather than re-read because the callback can run after the dialog
     * has closed.
     */
    private fun notifyDeleted(act: FragmentActivity) {
        // Only SNAppCompatActivity hosts get the refresh broadcast; any other host still gets the
        // toast and the dismiss.
        if (act is SNAppCompatActivity) {
            act.sendLocalBroadcast("REFRESH_LOAN_LIST_FRAGMENT")
        }

        toaster.showToast(act.getString(ResourceIds.loanAppDeleted))
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(ResourceIds.deleteLoanAppConfirmation)
                .setPositiveButton(ResourceIds.delete
                ) { _, _ -> deleteLoanApp() }
                .setNegativeButton(ResourceIds.cancel
                ) { _, _ -> dismiss() }
        val dialog = builder.create()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    companion object {
        /**
         * Stores the key under "loan_app_id", the same key loanAppId reads.
         */
        fun newInstance(loanId: LoanKey): DeleteLoanAppDialog {
            val dialog = DeleteLoanAppDialog()

            val bundle = Bundle()
            bundle.putParcelable("loan_app_id", loanId)
            dialog.arguments = bundle
            return dialog
        }
    }
}
