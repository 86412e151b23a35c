/*
 * Builds a confirm dialog for a fragment from an inflated ConfirmDialogBinding layout, colours its
 * system bars and wires its two buttons. Confirm runs the caller's request. It then watches the
 * loading LiveData of the activity-scoped CreditReportViewModel, and when loading first turns
 * false it dismisses the dialog and runs onExit. Cancel only dismisses, so onExit does not run on
 * that path. The companion create overloads build a fresh factory for each call, and the factory
 * keeps no state between calls.
 */
package credit.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import palette.PaletteColors
import com.ralmetia.creditV2.controllers.CreditReportViewModel
import databinding.ConfirmDialogBinding

class ConfirmDialogFactory {

    /**
     * Returns the dialog without showing it, so the caller must call show. The fragment must be
     * attached when this runs, because requireActivity is called while the dialog is built.
     */
    fun createDialog(
        fragment: Fragment,
        request: () -> Unit,
        onExit: () -> Unit,
        title: String,
        message: String,
        confirmText: String,
        cancelText: String,
    ): Dialog {

        val binding = ConfirmDialogBinding.inflate(fragment.layoutInflater)

        binding.titleText.text = title
        binding.messageText.text = message
        binding.confirmButton.text = confirmText
        binding.cancelButton.text = cancelText

        // The dialog takes its theme from this platform overlay, not from the activity's default
        // dialog theme.
        val builder = AlertDialog.Builder(
            fragment.activity,
            android.R.style.ThemeOverlay_Material_ActionBar,
        )

        builder.setView(binding.root)

        // create builds the window without showing it, so the window settings below are in place
        // before the first display.
        val dialog = builder.create()

        // Set status bar color based on API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog.window?.setStatusBarColor(
                ContextCompat.getColor(
                    fragment.requireActivity(),
                    PaletteColors.statusBar,
                ),
            )
            // Passing the same flag as both value and mask sets only that bit, which asks for dark
            // status bar icons and leaves the other appearance bits unchanged.
            dialog.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            )
        } else {
            dialog.window
                ?.setStatusBarColor(
                    ContextCompat.getColor(fragment.requireActivity(), PaletteColors.statusBar),
                )
            // Below API 30 the navigation bar gets the status bar colour too; the branch above
            // leaves the navigation bar as it was.
            dialog.window?.setNavigationBarColor(
                ContextCompat.getColor(fragment.requireActivity(), PaletteColors.statusBar),
            )
            // This assignment replaces every existing flag with just these two, which ask for dark
            // icons on both bars.
            dialog.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        // Confirm starts enabled every time a dialog is built, whatever the layout sets by
        // default.
        binding.confirmButton.isEnabled = true

        // Because it is scoped to the activity, this is the same CreditReportViewModel instance
        // that other fragments of the activity get, and closing the dialog depends on its loading
        // value.
        val applicationViewModel =
            ViewModelProvider(fragment.requireActivity())[CreditReportViewModel::class.java]
        binding.confirmButton.setOnClickListener { view: View ->
            onConfirmClicked(
                request,
                applicationViewModel,
                fragment,
                dialog,
                onExit,
                view,
            )
        }
        // Cancel closes the dialog without calling request or onExit.
        binding.cancelButton.setOnClickListener { view: View -> onCancelClicked(dialog, view) }

        return dialog
    }

    companion object {
        /**
         * By position: request, then onExit, then the title, message, confirm and cancel texts.
         */
        fun create(
            fragment: Fragment,
            request: () -> Unit,
            onExit: () -> Unit,
            title: String,
            message: String,
            confirmText: String,
            cancelText: String,
        ) = ConfirmDialogFactory().createDialog(
            fragment, request, onExit, title, message, confirmText, cancelText
        )

        // The same dialog under the argument names the credit screens pass, for calls by name. Each
        // orders its parameters differently, so a call by position always reaches create above.

        /** [onConfirm] is the request and [onCancel] runs once it has finished loading. */
        fun create(
            fragment: Fragment,
            confirmTextString: String,
            dialogMessage: String,
            confirmButtonText: String,
            cancelButtonText: String,
            onConfirm: () -> Unit,
            onCancel: () -> Unit,
        ) = create(fragment, onConfirm, onCancel, confirmTextString, dialogMessage, confirmButtonText, cancelButtonText)

        /** [onYes] is the request and [onNo] runs once it has finished loading. */
        fun create(
            fragment: Fragment,
            onYes: () -> Unit,
            title: String,
            subTitle: String,
            yesText: String,
            noText: String,
            onNo: () -> Unit,
        ) = create(fragment, onYes, onNo, title, subTitle, yesText, noText)

        /** [onSuccessMethod] is the request and [onFailureMethod] runs once it has finished loading. */
        fun create(
            fragment: Fragment,
            title: String,
            onSuccessMethod: () -> Unit,
            message: String,
            positiveButtonText: String,
            negativeButtonText: String,
            onFailureMethod: () -> Unit,
        ) = create(fragment, onSuccessMethod, onFailureMethod, title, message, positiveButtonText, negativeButtonText)

        /**
         * Each click calls request and registers its own observer on loading.
         */
        private fun onConfirmClicked(
            request: () -> Unit,
            vm: CreditReportViewModel,
            fragment: Fragment,
            dialog: AlertDialog,
            onExit: () -> Unit,
            view: View,
        ) {
            // The request runs before observing starts. LiveData passes its latest value to a new
            // observer once the owner is at least started, so if loading is already false, the
            // dialog closes straight away.
            request()

            // Close the dialog once the request has finished loading
            vm.loading.observe(fragment.viewLifecycleOwner, object : Observer<Boolean> {
                // True values are ignored, so the dialog stays open until loading reports false.
                override fun onChanged(isLoading: Boolean) {
                    if (!isLoading) {
                        // The observer is removed first, so later loading changes cannot dismiss
                        // the dialog again or call onExit a second time. It is an anonymous object
                        // because this inside a lambda would not be the observer.
                        vm.loading.removeObserver(this)
                        dialog.dismiss()
                        onExit.invoke()
                    }
                }
            })
        }

        private fun onCancelClicked(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }
    }
}
