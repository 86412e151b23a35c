/*
 * Collects a text message from the user and either hands it to a caller's callback or sends it
 * itself. With createForContact, the message goes to the contact stored in the arguments. With
 * createForCallbacks, sendCallback receives the text, and dismissCallback, if given, runs in place
 * of the base dismissal handling. onSendClicked rejects empty text, then takes the callback,
 * contact or loan route, and every route that sends ends in dismiss.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import app.di.ComponentInjector
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import res.ViewIds
import app.loan.LoanKey
import app.loans.LoanManager
import app.profile.ShareController
import app.ui.util.showLongToastRes
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import contacts.ContactID
import io.reactivex.functions.Action

/**
 * The callbacks are constructor values, set only through createForCallbacks; the other factory
 * leaves both null.
 */
class SendMessageDialog(
    private val sendCallback: ((String) -> Unit)? = null,
    private val dismissCallback: (() -> Unit)? = null
) : SNDialogFragment() {

    lateinit var contactUtils: ShareController
    lateinit var loanUtils: LoanManager
    lateinit var appContext: GlobalApplication

    override fun injectDependencies(
        component: ComponentInjector) {
        component.injectSendMessageDialog(this)
    }

    override fun onCreateDialog( savedInstanceState: Bundle?): Dialog {


        // requireArguments throws IllegalStateException without arguments; both factories set a
        // Bundle, so absent keys simply read as null.
        val loanId = requireArguments().getParcelable<LoanKey>("loan_id")
        val contactId = requireArguments().getParcelable<ContactID>("contact_id")


        val activity = requireActivity()
        val inflater = activity.layoutInflater

        val view = inflater.inflate(LayoutRes.dialog_text_input, null)
        // Requires the layout root to be a LinearLayout, or this cast throws ClassCastException.
        view as LinearLayout

        val message = view.findViewById<View>(ViewIds.text_input) as EditText

        val builder = AlertDialog.Builder(activity)
        builder.setView(view)

        builder.setMessage(ResourceIds.send_message_title)
        builder.setPositiveButton(ResourceIds.send) { di: DialogInterface, i: Int ->
            onSendClicked(this, message, contactId, loanId, di, i) }
        builder.setNegativeButton(ResourceIds.cancel) { di: DialogInterface, i: Int -> onCancelClicked(this, di, i) }

        val result = builder.create()

        result.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return result
    }

    // A dismiss callback takes over from the default dismissal handling.
    override fun onDismiss(dialog: DialogInterface) {
        val callback = dismissCallback

        if (callback != null) {
            callback.invoke()
        }
        else {
            super.onDismiss(dialog)
        }

    }

    companion object {

        /**
         * The order of checks decides the route: empty text stops first, then a send callback,
         * then a contact send, and otherwise a loan send.
         */
        private fun onSendClicked(
            dialog: SendMessageDialog,
            message: EditText,
            contactId: ContactID?,
            loanId: LoanKey?,
            di: DialogInterface,
            i: Int
        ) {

            dialog.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

            // Only an empty string is rejected; text of spaces alone passes.
            if (message.text.toString().isEmpty()) {
                Toast.makeText(dialog.appContext,dialog.getString(ResourceIds.empty_message), Toast.LENGTH_SHORT).show()
                return
            }


            // A send callback replaces sending the message from here.
            val sendCallback = dialog.sendCallback
            if (sendCallback != null) {
                sendCallback.invoke(message.text.toString())
                // The callback route dismisses right after handing over the text, with no network
                // call from this dialog.
                dialog.dismiss()
                return
            }

            // contactId wins when present. With createForCallbacks and no send callback, both ids
            // are null, so the loan route is taken with a null loanId.
            val send =
                if(contactId != null)
                    dialog.contactUtils.sendMessage(contactId, message.text.toString())
                else
                    dialog.loanUtils.sendMessage(loanId, message.text.toString())

            // The send completes without a value, so success is an Action rather than a consumer.
            val onSuccess = Action { onSendSucceeded(dialog) }
            val onFailure = SendFailureHandler(dialog)

            send.subscribe(onSuccess, { onSendFailed(onFailure,it) })
        }

        /**
         * Uses the application context for the toast, so it does not depend on the activity still
         * being attached.
         */
        private fun onSendSucceeded(dialog: SendMessageDialog) {
            dialog.logUtils.logEvent("CONTACT_send_app_message")

            showLongToastRes(dialog.appContext,ResourceIds.message_sent)

            dialog.dismiss()
        }

        private fun onSendFailed(handler: (Throwable) -> Unit, it: Throwable) {
            handler(it)
        }

        /**
         * Shows a failure toast and dismisses; unlike the success path, it logs no event.
         */
        private class SendFailureHandler(
            private val dialog: SendMessageDialog
            ) : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                showLongToastRes(dialog.appContext,ResourceIds.message_send_failed)

                dialog.dismiss()
            }
        }

        private fun onCancelClicked(
            dialog: SendMessageDialog,
            di: DialogInterface,
            i: Int
        ) {
            dialog.dismiss()
        }

        fun newInstance(contactID: ContactID): SendMessageDialog = createForContact(contactID)

        /**
         * Only contact_id is read back by onCreateDialog; for_contact is written but not read
         * there.
         */
        fun createForContact(contactID: ContactID): SendMessageDialog {
            val dialog = SendMessageDialog()

            val args = Bundle()

            args.putParcelable("contact_id",contactID)
            args.putBoolean("for_contact",true)

            dialog.arguments = args

            return dialog
        }

        /**
         * An empty Bundle is set so that requireArguments in onCreateDialog does not throw.
         */
        fun createForCallbacks(
            sendCallback: ((String) -> Unit)? = null,
            dismissCallback: (() -> Unit)? = null
        ): SendMessageDialog {

            val result = SendMessageDialog(sendCallback,dismissCallback)

            result.arguments = Bundle()

            return result
        }

    }
}
