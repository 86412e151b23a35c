/*
 * Shows a bottom sheet with yes, no and dismiss buttons and reports the choice through the onClick
 * callback. newInstance stores the callback and then shows the sheet. Yes passes true, no passes
 * false, and dismiss closes the sheet without calling back.
 */
package com.ralmetia.chat.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomSheetChatNotDeliveredBinding
import app.graphql.LayoutRes

class ChatNotDeliveredBottomSheet: BottomSheetDialogFragment() {

    /**
     * Set by newInstance. Each handler checks isInitialized first, so a sheet recreated without
     * the callback just closes on yes or no.
     */
    lateinit var onClick: (Boolean) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(requireContext()).apply {
            // Inflated with no parent and then made the dialog's content; the binding only
            // attaches click handlers to its three buttons.
            val view = LayoutInflater.from(requireContext())
                .inflate(LayoutRes.bottom_sheet_chat_not_delivered, null)
            with(BottomSheetChatNotDeliveredBinding.bind(view)) {
                yesButton.setOnClickListener(this@ChatNotDeliveredBottomSheet::onYesClicked)
                noButton.setOnClickListener(this@ChatNotDeliveredBottomSheet::onNoClicked)
                dismissButton.setOnClickListener(this@ChatNotDeliveredBottomSheet::onDismissClicked)
            }
            setContentView(view)
            show()
        }
    }

    private fun onYesClicked(v: View) {
        if (::onClick.isInitialized) onClick.invoke(true)
        dialog?.dismiss()
    }

    private fun onNoClicked(v: View) {
        if (::onClick.isInitialized) onClick.invoke(false)
        dialog?.dismiss()
    }

    private fun onDismissClicked(v: View) {
        dialog?.dismiss()
    }

    companion object {
        /**
         * Stores the callback before showing the sheet, tagged with the class's simple name, and
         * returns that shown instance.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            onClick: (Boolean) -> Unit
        ): ChatNotDeliveredBottomSheet {
            val chatNotDeliveredBottomSheet = ChatNotDeliveredBottomSheet()
            chatNotDeliveredBottomSheet.onClick = onClick
            chatNotDeliveredBottomSheet.show(
                fragmentManager,
                ChatNotDeliveredBottomSheet::class.java.simpleName
            )
            return chatNotDeliveredBottomSheet
        }
    }
}
