/*
 * Builds and shows a two-button confirm/cancel dialog fragment. Every companion create/show
 * overload ends in the first create, which packs the message, title and button label resources
 * into the arguments Bundle, stores the confirm callback in a field and shows the fragment.
 * onCreateDialog reads those keys back to build an AlertDialog whose positive button runs the
 * callback and whose negative button dismisses. The callback is not in the Bundle, so an instance
 * that never got setConfirmAction, such as one restored from saved state, runs nothing on confirm.
 */
package com.ralmetia.core.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.ralmetia.core.controllers.SNDialogFragment
import app.di.ComponentInjector
import resources.R

class ConfirmationDialog : SNDialogFragment() {
    companion object {
        fun create(
            manager: FragmentManager, messageRes: Int? = null, message: String? = null,
            confirmRes: Int = R.string.confirm, cancelRes: Int = R.string.cancel,
            titleRes: Int? = null,
            confirmationHandler: (() -> Unit)
        ): ConfirmationDialog {
            val confirmationDialog: ConfirmationDialog = ConfirmationDialog()
            val args: Bundle = Bundle()
            // also returns its receiver, so a non-null message ends the elvis chain and messageRes
            // is dropped; with both null neither key is written and the dialog shows no message.
            message?.also {
                args.putString("MESSAGE_VALUE", message)
            } ?: messageRes?.also {
                args.putInt("MESSAGE_RES", messageRes)
            }
            // The title key is written only when given, because onCreateDialog decides on the
            // title by containsKey.
            titleRes?.let { args.putInt("TITLE_RES", it) }
            // Both label keys are always written, using the defaults when not passed, so the
            // getInt calls in onCreateDialog never fall back to 0.
            args.putInt("CONFIRM_RES", confirmRes)
            args.putInt("CANCEL_RES", cancelRes)
            confirmationDialog.arguments = args
            confirmationDialog.setConfirmAction(confirmationHandler)
            // The fragment is shown under this tag before returning; the returned instance lets
            // callers dismiss it later.
            confirmationDialog.show(manager, "CONFIRMATION_DIALOG")
            return confirmationDialog
        }

        /**
         * A titled dialog; positiveLabelId names the confirm button.
         */
        fun create(
            fragmentManager: FragmentManager, titleId: Int, messageId: Int,
            positiveLabelId: Int = R.string.confirm, confirmationHandler: (() -> Unit)
        ): ConfirmationDialog = create(
            fragmentManager, messageRes = messageId, confirmRes = positiveLabelId, titleRes = titleId,
            confirmationHandler = confirmationHandler
        )

        /**
         * Passes title and message straight on to the titled create, so the confirm label stays
         * R.string.confirm.
         */
        fun create(
            manager: FragmentManager, title: Int, message: Int, yesButtonQuestion: (() -> Unit)
        ): ConfirmationDialog = create(manager, titleId = title, messageId = message, confirmationHandler = yesButtonQuestion)

        /**
         * The confirm button is labelled by confirmButtonText or positiveButton, whichever is
         * given, else by R.string.confirm.
         */
        fun show(
            manager: FragmentManager, messageRes: Int, confirmButtonText: Int? = null,
            positiveButton: Int? = null, onConfirm: (() -> Unit)
        ): ConfirmationDialog = create(
            manager, messageRes = messageRes, confirmRes = confirmButtonText ?: positiveButton ?: R.string.confirm,
            confirmationHandler = onConfirm
        )

        /**
         * Only the string message is passed, so a null message gives a dialog with no message
         * text.
         */
        fun show(
            manager: FragmentManager, message: String?, confirmText: Int, onConfirm: (() -> Unit)
        ): ConfirmationDialog = create(manager, message = message, confirmRes = confirmText, confirmationHandler = onConfirm)

        /**
         * The AlertDialog closes itself after a button click, so only the callback runs here; a
         * null callback is skipped.
         */
        private fun onConfirmClicked(dialog: DialogInterface, confirmationDialog: ConfirmationDialog, which: Int) {
            confirmationDialog.confirmAction?.invoke()
        }

        private fun onCancelClicked(dialog: DialogInterface, confirmationDialog: ConfirmationDialog, which: Int) {
            confirmationDialog.dismiss()
        }
    }

    /**
     * Called on confirm; set through setConfirmAction.
     */
    private var confirmAction: (() -> Unit)? = null

    override fun injectDependencies(component: ComponentInjector) {
        component.injectConfirmationDialog(this)
    }

    fun setConfirmAction(confirmAction: (() -> Unit)?) {
        this.confirmAction = confirmAction
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Labels are read first; create always stores both keys.
        val confirmRes = requireArguments().getInt("CONFIRM_RES")
        val cancelRes = requireArguments().getInt("CANCEL_RES")
        val builder = AlertDialog.Builder(activity)
        if (requireArguments().containsKey("TITLE_RES")) {
            builder.setTitle(requireArguments().getInt("TITLE_RES"))
        }
        // The string message takes precedence over the resource, matching the order used when the
        // arguments were written.
        if (requireArguments().containsKey("MESSAGE_VALUE")) {
            builder.setMessage(requireArguments().getString("MESSAGE_VALUE"))
        } else if (requireArguments().containsKey("MESSAGE_RES")) {
            builder.setMessage(requireArguments().getInt("MESSAGE_RES"))
        }
        builder.setPositiveButton(confirmRes) { dialog, which -> onConfirmClicked(dialog, this, which) }
            .setNegativeButton(cancelRes) { dialog, which -> onCancelClicked(dialog, this, which) }

        val dialog = builder.create()
        // Asks for the soft keyboard to be visible; the window is checked because it can be null.
        if (dialog.window != null) {
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        return dialog
    }
}
