/*
 * Asks the user for a new loan app name in an AlertDialog built around an inflated layout that
 * contains an EditText. Confirming passes the text to the host activity if it implements
 * LoanNameListener, and both buttons hide the keyboard and dismiss.
 */
package com.ralmetia.loans.client.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.di.ComponentInjector
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment

class NewLoanAppDialog : SNDialogFragment() {
  override fun injectDependencies(component: ComponentInjector) {
    component.injectNewLoanAppDialog(this)
  }

  /**
   * Creates a new loan dialog for entering an app name
   */
  @SuppressLint("InflateParams")
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    //Display the input dialog first, wait for positive button
    val view = activity?.layoutInflater?.inflate(LayoutRes.dialog_new_loan_app, null) as LinearLayout
    // The safe cast leaves input null if the view is not an EditText, and the confirm path accepts
    // that null.
    val input = view.findViewById<EditText>(ResourceIds3.loan_app_name_input) as? EditText
    val builder = AlertDialog.Builder(activity)

    builder.setView(view)
            .setMessage(ResourceIds.new_loan_app_prompt)
            .setPositiveButton(ResourceIds.confirm) { _, _ -> onNameConfirmed(input) }
            .setNegativeButton(ResourceIds.cancel) { _, _ -> onNameCancelled() }
    val dialog = builder.create()
    // Opens the soft keyboard together with the dialog so the name can be typed right away.
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    return dialog
  }

  /**
   * Only a host activity that implements LoanNameListener receives the name; any other host gets
   * nothing.
   */
  private fun onNameConfirmed(input: EditText?) {
    activity.let { (it as? SNAppCompatActivity)?.hideKeyboard() }
    (activity as? LoanNameListener)?.onNameEntered(input?.text.toString())
    dismiss()
  }

  private fun onNameCancelled() {
    activity.let { (it as? SNAppCompatActivity)?.hideKeyboard() }
    dismiss()
  }

  /**
   * Implemented by the host activity to receive the confirmed name.
   */
  interface LoanNameListener {
    fun onNameEntered(name: String)
  }

  companion object {
    fun showDialog(fragmentManager: FragmentManager) {
      val dialog = NewLoanAppDialog()
      dialog.show(fragmentManager, "NewLoanAppDialog")
    }

    /**
     * Same as showDialog; both create a fresh dialog under the "NewLoanAppDialog" tag.
     */
    fun show(fragmentManager: FragmentManager) = showDialog(fragmentManager)
  }
}
