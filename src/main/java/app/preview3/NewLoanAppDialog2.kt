/*
 * Builds the dialog that offers a new loan application: the user must tick a checkbox before the
 * confirm button enables, and confirming dismisses the dialog and starts two activities. When the
 * host is not NewMyLoanActivity, the dialog window's system bars are tinted with one color and
 * given light styling. From API level R this uses the insets controller, and below it view flags.
 */
package app.preview3

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import app.loans.HomeActivityRouter
import databinding.NewLoanAppDialogBinding
import app.attrs2.ResourceIdsA

/**
 * Dialog that offers to start a new loan application.
 */
class NewLoanAppDialog2 {

    /**
     * Texts come from activity.contentResources by key; the router, when given, picks the first
     * activity started on confirm.
     */
    fun buildDialog(activity: SNAppCompatActivity, activityRouter: HomeActivityRouter?): Dialog {
        val dialogBinding = NewLoanAppDialogBinding.inflate(LayoutInflater.from(activity))

        val dialogBuilder = AlertDialog.Builder(activity, android.R.style.ThemeOverlay_Material_ActionBar).apply {
            setView(dialogBinding.root)
        }

        val dialog = dialogBuilder.create()

        // Despite its name, this color is applied to the status bar, and below API level R to the
        // navigation bar too.
        val checkBoxAgreeLabelColor = ResourceIdsA.surfaceColor
        if (activity !is com.ralmetia.loans.client.activities.NewMyLoanActivity) {
            // Passing the flag as both value and mask turns light status bars on without touching
            // other appearance bits.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                dialog.window?.statusBarColor = ContextCompat.getColor(activity, checkBoxAgreeLabelColor)
                dialog.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                dialog.window?.statusBarColor = ContextCompat.getColor(activity, checkBoxAgreeLabelColor)
                dialog.window?.navigationBarColor = ContextCompat.getColor(activity, checkBoxAgreeLabelColor)
                dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        with(dialogBinding) {
            //TITLE
            title.text = activity.contentResources.localizedString("new_loan_app_dialog_title")

            //MESSAGE
            message.text = activity.contentResources.localizedString("new_loan_app_dialog_text")

            //CHECKBOX
            checkbox.label = activity.contentResources.localizedString("new_loan_app_dialog_checkbox")
            // The checkbox state is flipped here by hand, and the confirm button's enabled state
            // copies it after every click.
            checkbox.setOnClick { it ->
                checkbox.checked = !checkbox.checked
                confirmButton.isEnabled = checkbox.checked
            }

            closeButton.setOnClickListener {
                dialog.dismiss()
            }

            //CONFIRM BUTTON
            with(confirmButton) {
                // Confirm starts disabled, so it only works after the checkbox has been ticked.
                isEnabled = false
                text = activity.contentResources.localizedString("new_loan_app_dialog_confirm_button")
                setOnClickListener {
                    dialog.dismiss()
                    // Without a router the fallback is NewMyLoanActivity.
                    activity.startActivity(
                        Intent(
                            activity,
                            activityRouter?.activityClass ?: NewMyLoanActivity::class.java
                        )
                    )
                    // Started right after the first activity, with the multi-loan flag set to
                    // true.
                    activity.startActivity(
                        Intent(
                            activity, EmbeddedLoanAppActivity::class.java
                        ).apply {
                            putExtra("for_multi_loan_app", true)
                        }
                    )
                }
            }

            //CANCEL BUTTON
            cancelButton.setOnClickListener {
                dialog.dismiss()
            }
        }

        return dialog
    }

    companion object {
        /**
         * Builds a new instance on each call; the optional router defaults to null.
         */
        fun show(activity: SNAppCompatActivity, activityRouter: HomeActivityRouter? = null): Dialog {
            return NewLoanAppDialog2().buildDialog(activity, activityRouter)
        }

        // The same builder under the names other screens call it by; each returns the dialog
        // unshown.
        fun create(activity: SNAppCompatActivity, activityRouter: HomeActivityRouter? = null): Dialog =
            show(activity, activityRouter)

        fun newInstance(activity: SNAppCompatActivity, activityRouter: HomeActivityRouter? = null): Dialog =
            show(activity, activityRouter)
    }
}
