/*
 * Asks the user to confirm a credit order for a loan, shows the borrower's name in the
 * confirmation text and returns the choice as the activity result. The loan comes from a key in
 * the intent, or from the last stored loan guid when that key is not valid. It is looked up in
 * memory, then on disk, then over the network. The load runs on an IO thread and updates the view
 * on the main thread, while the confirm and cancel buttons set RESULT_OK or RESULT_CANCELED and
 * finish.
 */
package com.ralmetia.credit.controllers

import android.app.Activity
import android.os.Bundle
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.data.loans.LoanRepository as LoansRepository
import databinding.LayoutCreditOrderConfirmationActivityBinding
import app.di.ComponentInjector
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.loan.AbstractLoan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanKey
import app.loan.LoanType
import app.prefs.StringPref
import resources.AnimIds
import resources.StringIds
import app.ui.util.isNotNullOrBlank
import util.logRequestResult
import app.ui.util.toMaybe

class CreditOrderChickenOut : SNAppCompatActivity() {

  @Inject lateinit var loansRepository: LoansRepository

  override fun onCreate(ctx: Bundle?) {
    super.onCreate(ctx)
    overridePendingTransition(AnimIds.open_enter, AnimIds.open_exit)

    val binding = LayoutCreditOrderConfirmationActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    createPermissionHelper().requestContactsPermissions().disposeBy()

    // With no key extra, onCreate returns here, before the loan is loaded and before either button
    // gets a listener.
    var intentLoanId = intent.getParcelableExtra<LoanKey>("abstract_loan_id") ?: return

    val xyzzy = loansRepository

    // Without a usable key the last remembered loan is loaded instead
    if (!intentLoanId.isValid) {
      intentLoanId = LoanKey(
          loanType = LoanType.LOAN,
          guid = xyzzy.prefs.string(StringPref.LAST_LOAN_GUID)
              .orEmpty()
      )
    }

    // Memory first, then disk, then network
    val loaded: Flowable<AbstractLoan> = Maybe.concat(
        xyzzy.memoryCache.get(intentLoanId.guid).toMaybe()
            .filter { xyzzy.isFresh(it, acceptStale = false) }
            .logRequestResult("LOAN_RETRIEVED", "FROM MEMORY"),
        Maybe.just(intentLoanId)
            .filter { xyzzy.isStoredLocally(it, acceptStale = false) }
            .flatMap(xyzzy.localStore::find)
            .doOnSuccess(xyzzy.memoryCache::put)
            .logRequestResult("LOAN_RETRIEVED", "FROM DISK"),
        xyzzy.retrieveFromNetwork(intentLoanId)
            .logRequestResult("LOAN_RETRIEVED", "FROM NETWORK")
    )

    // Maybe.concat subscribes to each source only after the one before completes empty, and
    // firstElement stops at the first loan, so the network is reached only when neither memory nor
    // disk yields a fresh loan.
    val loan = loaded
        .filter { true }
        .ofType(AbstractLoan::class.java).firstElement()
        .doOnSuccess { loan ->
          // A local loan becomes the last used loan
          if (loan is Loan2.LocalLoan) {
            // This guid is what the invalid-key fallback above reads on a later visit.
            xyzzy.prefs.put(
                StringPref.LAST_LOAN_GUID,
                loan.loanKey.guid
            )
          }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    loan.subscribe({ formState ->

      val primaryBorrowerName = when (formState) {
        is Loan2 -> formState.primaryBorrowerName
        is LoanApp -> formState.primaryBorrowerNameUpper
        else -> getString(StringIds.default_borrower_name)
      }

      // A blank name leaves the layout's own body text unchanged; otherwise the {BORROWER_NAME}
      // placeholder in the fetched string is replaced with the name.
      if (primaryBorrowerName.isNotNullOrBlank()) {
        val text = stringsRepository.getString("credit_auth_flow_confirmation")
            .replace(
                oldValue = "{BORROWER_NAME}",
                newValue = primaryBorrowerName
            )

        binding.confirmationBody.text = text
      }
    }, {
      // When no source delivers a loan, the layout's own body text stays and the error is logged.
      handleError(it)
    }).disposeBy()

    // CreditOrderActivity submits the order only when it receives RESULT_OK, so cancel and back
    // both leave the order unsent.
    binding.cbConfirm.setOnClickListener {
      setResult(Activity.RESULT_OK)
      finish()
    }
    binding.confirmationCancel.setOnClickListener {
      setResult(Activity.RESULT_CANCELED)
      finish()
    }
  }

  override fun setupComponent(appComponent: ComponentInjector) {
    appComponent.injectCreditOrderChickenOut(this)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(AnimIds.close_enter, AnimIds.close_exit)
  }
}
