/*
 * Shows a loan's credit order form and, once the user confirms on a separate screen, submits the
 * order and opens the progress screen. onCreate loads the form for the loan key passed in the
 * intent when the user is logged in. Otherwise it shows an error dialog, which onDestroy
 * dismisses. showFormReview starts CreditOrderChickenOut for a result, and onActivityResult
 * submits the current form state only when that screen returns RESULT_OK.
 */
package com.ralmetia.credit.controllers

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import credit.CreditOrderManager
import app.di.ComponentInjector
import app.model.LoanScenario as CustomForm
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.loan.LoanKey
import logging.Logger2
import resources.AnimIds
import util.createErrorDialog
import app.ui.util.isLoggedIn

class CreditOrderActivity : AbstractCustomFormActivity() {

  @Inject lateinit var creditReportUtils: CreditOrderManager

  private lateinit var loanId: LoanKey

  private var dialog: Dialog? = null

  override fun setupComponent(appComponent: ComponentInjector) {
    appComponent.injectCreditOrderActivity(this)
  }

  override fun onCreate(ctx: Bundle?) {
    super.onCreate(ctx)
    overridePendingTransition(AnimIds.open_enter, AnimIds.open_exit)
    overridePendingTransition(AnimIds.overlay_enter, AnimIds.overlay_exit)

    // Without a loan key extra, onCreate stops here, so nothing loads, no dialog is shown and the
    // start event is not logged.
    loanId = intent.getParcelableExtra<LoanKey>("abstract_loan_id") ?: return
    when {
      isLoggedIn() -> {
        addDisposable(
            observeLoan()
                .subscribe(this::prepareForm, this::handleLoadError)
        )
      }
      else -> dialog = createErrorDialog()
    }

    logUtils.logEvent("CREDIT_flow_start")
  }

  override fun onDestroy() {
    super.onDestroy()
    if (dialog?.isShowing == true) {
      dialog?.dismiss()
    }
  }

  override fun showFormReview(form: CustomForm) {
    val intent = Intent(this, CreditOrderChickenOut::class.java)
    intent.putExtra("abstract_loan_id", loanId)
    startActivityForResult(intent, RequestCode)
  }

  override fun showValidationErrors(form: CustomForm) {
    Logger2.d("SAVED")
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    when (requestCode) {
      RequestCode -> {
        if (resultCode == Activity.RESULT_OK) {
          // With no form state yet, nothing is submitted and the user stays on the form.
          val form = formState ?: return
          openProgressScreen(form)
        }
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  private fun observeLoan(): Maybe<CustomForm> {
    return creditReportUtils.findLoan(loanId)
        .observeOn(AndroidSchedulers.mainThread())
  }

  override fun handleLoadError(e: Throwable) {
    logError(e)
  }

  private fun prepareForm(form: CustomForm) {
    super.applyForm(form)
  }

  private fun openProgressScreen(form: CustomForm) {
    // The order is submitted before the progress screen starts, and nothing from this call is
    // observed here.
    creditReportUtils.submitOrder(form, loanId)
    val myIntent = Intent(this, CreditOrderProgressActivity::class.java)
    myIntent.putExtra("abstract_loan_id", loanId)
    startActivity(myIntent)
  }

  companion object {
    /**
     * Links the launch in showFormReview to the branch in onActivityResult; results for any other
     * request code go to the superclass.
     */
    private const val RequestCode = 1122
  }
}
