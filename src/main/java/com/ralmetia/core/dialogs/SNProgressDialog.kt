/*
 * Dialog fragment that shows the progress_dialog layout inside an AlertDialog sized to wrap its
 * content. newInstance, create and the factory property all lead to create2, which only constructs
 * the fragment; callers show it themselves.
 */
package com.ralmetia.core.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import resources.R

class SNProgressDialog : DialogFragment() {
    companion object {
        fun newInstance(): SNProgressDialog = create2()

        fun create(): SNProgressDialog = create2()

        /** The companion itself, for callers that reach the creators through it. */
        val factory: Companion get() = this

        fun create2(): SNProgressDialog {
            return SNProgressDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root's layout params are not applied; a root that is not
        // a LinearLayout makes this cast throw.
        val progressView = LayoutInflater.from(requireContext()).inflate(R.layout.progress_dialog, null)
            as LinearLayout

        val dialog = AlertDialog.Builder(activity)
            .setView(progressView)
            .create()

        // Skipped when the window is null, leaving the default size.
        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }
}
