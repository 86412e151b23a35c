/*
 * Holds the text of a loan request and sends it through the injected loader. updateMessage stores
 * the text and sets hasLoanApp and hasLoan from whether it is blank, until freeze() stops those
 * flag changes. submitRequest either creates a task or submits a LoanRequirementRequest,
 * subscribes to the result, shows a toast and reports the outcome to the caller's callback. The
 * subscription is registered with addDisposable.
 */
package app.documents

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth2.SessionStorage
import app.bridge.NotifyBridge
import app.graphql.ResourceIds
import app.loan.LoanKey
import app.loan.LoanRequirementRequest
import app.loan.LoanType
import app.loans.LoanDetailsLoader
import app.ui.util.setValueIfChanged
import logging.Logger2
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject

class LoanRequestViewModel
constructor(app: Application) : SNBaseViewModel(app) {

    // ******************************  private fields **************************************************

    private var currentMessage = ""
    // Once true, updateMessage still stores the text but leaves both flags alone; nothing here
    // resets it.
    private var frozen = false

    // ******************************  public fields ***************************************************


    var borrowerName: String = ""


    val hasLoanApp = MutableLiveData<Boolean>()
    val hasLoan = MutableLiveData<Boolean>()

    // ******************************  injected fields *************************************************

    init {
        // Injection runs at construction, so the lateinit fields below are set before any method
        // reads them.
        GlobalApplication.appComponent().inject(this)
    }

    @Inject lateinit var loanRequestUtils: LoanDetailsLoader
    @Inject lateinit var helper: SessionStorage
    @Inject lateinit var toaster: NotifyBridge

    // ******************************  private methods *************************************************

    private fun readHasLoan(): Boolean = if (currentMessage.isBlank()) false else hasLoan.value ?: false
    private fun readHasLoanApp(): Boolean = if (currentMessage.isBlank()) false else hasLoanApp.value ?: false
    private fun createRequest(): LoanRequirementRequest = LoanRequirementRequest(borrowerName, currentMessage, readHasLoanApp(), readHasLoan())


    // ******************************  public methods **************************************************

    fun freeze() {
        this.frozen = true
    }


    fun updateMessage(message: String) {
        this.currentMessage = message

        if (!frozen && !message.isBlank()) {
            // non-blank text: set both flags
            setValueIfChanged(hasLoanApp, true)
            setValueIfChanged(hasLoan, true)
        } else if (!frozen && message.isBlank()) {
            // blank text: clear both flags
            setValueIfChanged(hasLoanApp, false)
            setValueIfChanged(hasLoan, false)
        }
    }


    fun submitRequest(loanID: LoanKey, note: String?, onComplete: Function1<Boolean, Unit>) {
        // Users who can create tasks get a task: the LoanKey guid fills the loan or loan-app slot
        // by its type. In this branch, hasLoan and hasLoanApp drive email and notification without
        // the blank-message check.
        val completable = if (userPermissions.canCreateTasks()) {
            loanRequestUtils.createTask(
                    loanGuid = if (loanID.loanType == LoanType.LOAN) loanID.guid else null,
                    taskName = borrowerName,
                    appUserGuid = if (note.isNullOrBlank()) null else note,
                    loanAppGuid = if (loanID.loanType == LoanType.LOAN_APP) loanID.guid else null,
                    body = currentMessage,
                    sendEmail = hasLoan.value ?: false,
                    sendNotification = hasLoanApp.value ?: false)
        } else {
            loanRequestUtils.submitRequest(loanID, createRequest())
        }


        val sub = completable.subscribe({
            // The success toast names the borrower; both callbacks toast before calling onComplete
            // with the outcome.
            val completion = getApplication<Application>().getString(ResourceIds.loan_request_sent, borrowerName)
            toaster.showToast(completion)
            onComplete(true)
        }, {
            Logger2.logError(it)
            val msg = getApplication<Application>().getString(ResourceIds.loan_request_failed)
            toaster.showToast(msg)
            onComplete(false)
        })

        // Registering the subscription lets the base view model dispose of it.
        addDisposable(sub)
    }
}
