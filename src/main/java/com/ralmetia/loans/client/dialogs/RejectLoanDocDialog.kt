/*
 * Shows a dialog that asks for a reason for rejecting a document and reports the outcome through a
 * callback when the dialog closes. onCreateDialog builds an alert around a text field and, after a
 * short delay, opens the keyboard on it. The two buttons only set the confirmed flag and dismiss.
 * onDismiss then passes that flag and the field's current text to the callback. showDialog stores
 * the callback before calling show, so it is in place by the time the dialog can close.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.di.ComponentInjector
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import res.ViewIds
import app.ui.util.hideKeyboard
import app.ui.util.showKeyboard
import com.ralmetia.core.controllers.SNDialogFragment

class RejectLoanDocDialog : SNDialogFragment() {

    private var reason: String? = null

    /**
     * Stays false unless the confirm button ran, so closing the dialog any other way, such as with
     * back or an outside tap, reports false.
     */
    private var confirmed = false
    /**
     * Null until onCreateDialog inflates the layout, so every reader goes through a safe call.
     */
    private var reasonInput: EditText? = null

    // Receives whether the rejection was confirmed and the entered reason.
    private var resultCallback: ((Boolean, String) -> Unit )? = null

    override fun injectDependencies(
        component: ComponentInjector) {
        component.injectRejectLoanDocDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = requireActivity()

        val builder = AlertDialog.Builder(activity)

        val inflater = activity.layoutInflater
        // No parent is passed because AlertDialog.Builder.setView supplies the container.
        val view = inflater.inflate(LayoutRes.dialog_text_input, null)
        reasonInput = view.findViewById<View>(ViewIds.text_input) as EditText
        reasonInput?.hint = getString(ResourceIds.reject_reason_hint)

        // Show the keyboard once the dialog is on screen.
        val delayed = Handler(Looper.getMainLooper())
        // The runnable is posted to the main thread 100 ms later and holds this dialog until it
        // runs; if the field is gone by then, focusReasonInput does nothing.
        delayed.postDelayed( { focusReasonInput(this) }, 100L )
        builder.setView(view)

        builder.setMessage(ResourceIds.reject_document_message)
            .setPositiveButton(ResourceIds.confirm
            ) { di: DialogInterface, i: Int -> onConfirm(this, di, i) }
            .setNegativeButton(ResourceIds.cancel
            ) { di: DialogInterface, i: Int -> onCancel(this, di, i) }

        return builder.create()
    }

    /**
     * super runs first, then the callback gets the text as it stands at dismissal, or "" if the
     * view was never created.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val resultCallback = this.resultCallback

        val reason = reasonInput?.text?.toString() ?: ""

        resultCallback?.invoke(confirmed, reason)
    }

    companion object {
        /**
         * The setters run before show, so the fields are set before onCreateDialog or onDismiss
         * can run; the fragment is added under the tag "RejectLoanDoc".
         */
        fun showDialog(
            manager: FragmentManager,
            initialReason: String?,
            resultCallback: ((Boolean, String) -> Unit)?
            ): RejectLoanDocDialog {
            val result = RejectLoanDocDialog()

            result.setInitialReason(initialReason)
            result.setResultCallback(resultCallback)

            result.show(manager, "RejectLoanDoc")

            return result
        }

        private fun RejectLoanDocDialog. setInitialReason(
            reason: String?
             ) {
            this.reason = reason
        }

        private fun RejectLoanDocDialog. setResultCallback(
            resultCallback: ((Boolean, String) -> Unit)?
            ) {
            this.resultCallback = resultCallback
        }

        private fun focusReasonInput( result: RejectLoanDocDialog ) {
            result.reasonInput?.let {
                showKeyboard(it)
            }
        }


        /**
         * confirmed must be set before dismiss, because dismiss leads to onDismiss, which reads
         * the flag.
         */
        private fun onConfirm(
            result: RejectLoanDocDialog,
            di: DialogInterface,
            i: Int
        ) {
            result.reasonInput?.let {
                hideKeyboard(it)
            }

            result.confirmed = true

            result.dismiss()
        }

        /**
         * Sets the flag to false explicitly, so the callback reports a cancel.
         */
        private fun onCancel(
            result: RejectLoanDocDialog,
            di: DialogInterface,
            i: Int
        ) {
            result.reasonInput?.let {
                hideKeyboard(it)
            }

            result.confirmed = false

            result.dismiss()
        }

    }
}
