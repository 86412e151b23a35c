/*
 * Loads one loan and its dynamic-letter documents through the Apollo GraphQL client on the IO
 * dispatcher and publishes the results as LiveData. loadLoan runs FullLoanQuery and fills both the
 * loan and the transaction built from that one response. loadDocs runs DynamicLettersForLoanQuery
 * and maps each artifact to a LoanRequestItem. Both go through launchTracked, so failures reach
 * handleError. A failed loan load also resets the loan and transaction values to null.
 */
package app.loans3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.graphql.DynamicLettersForLoanQuery
import app.graphql.FullLoanQuery
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import app.loan.Loan2
import app.loan.LoanKey
import app.loan.LoanRequestItem
import app.loans.LoanDetailsLoader
import transactions.Transaction
import app.transaction.mapper.TransactionMappers
import app.ui.util.launchSafely
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import app.ui.util.postOrSetValue

class LoanViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var loanRepository: LoanDetailsLoader

    init {
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * Runs block on dispatcher in the view model's scope; a failure other than cancellation goes
     * to onError.
     */
    private fun launchTracked(
        viewModel: ViewModel,
        dispatcher: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
        onError: (Exception) -> Unit
    ): Job = viewModel.viewModelScope.launchSafely(dispatcher, block, onError)

    /**
     * Null means either no loan in the response or a failed load, since the error path posts null.
     */
    private val loanMutable = MutableLiveData<Loan2.LocalLoan?>()
    val loanLiveData: LiveData<Loan2.LocalLoan?> = loanMutable

    private val paymentsMutable = MutableLiveData<Transaction?>()
    val paymentsLiveData: LiveData<Transaction?> = paymentsMutable

    /** The loan's details (borrower, milestones, task count, related contacts) from the same load. */
    val loanDetailLiveData: LiveData<Transaction?>
        get() = paymentsMutable

    private val docsMutable = MutableLiveData<List<LoanRequestItem>>()
    val docsLiveData: LiveData<List<LoanRequestItem>> = docsMutable

    /**
     * Both values come from one response. If the loan fragment is missing, the loan is posted as
     * null while the transaction is still built from the response. The block runs on IO, so values
     * go out through postOrSetValue.
     */
    fun loadLoan(loanID: LoanKey, forceReload: Boolean) {
        launchTracked(
            viewModel = this,
            dispatcher = Dispatchers.IO,
            block = {
                val resp = serviceProvider.apolloClient.query(FullLoanQuery(Optional.Present(loanID.guid))).execute()
                val loan = resp.data?.loan?.fullLoanFragment?.let { Loan2.LocalLoan.fromFullLoanFragment(it) }
                postOrSetValue(loanMutable, loan)
                postOrSetValue(paymentsMutable, TransactionMappers.buildTransaction(resp))
            },
            onError = ::handleLoanLoadError
        )
    }

    /**
     * Posts null to both values so observers get an empty result instead of keeping data from an
     * earlier successful load.
     */
    private fun handleLoanLoadError(e: Exception) {
        handleError(e)
        postOrSetValue(loanMutable, null)
        postOrSetValue(paymentsMutable, null)
    }

    /**
     * A missing data field or artifact list becomes an empty list, which is still posted. Null
     * string fields become empty strings. Unlike loadLoan, a failure only calls handleError and
     * leaves the previous list in place.
     */
    fun loadDocs(loanID: LoanKey) {
        launchTracked(
            viewModel = this,
            dispatcher = Dispatchers.IO,
            block = {
                val artifacts = serviceProvider.apolloClient.query(
                    DynamicLettersForLoanQuery(loanID.guid)
                ).execute().data?.dynamicLetterArtifacts ?: emptyList()

                val items = artifacts.map { artifact ->
                    LoanRequestItem(
                        id = artifact.dynamicLetter?.guid ?: "",
                        artifactId = artifact.guid,
                        createdAt = artifact.createdAt,
                        updatedAt = artifact.updatedAt,
                        letterName = artifact.letterName ?: "",
                        letterAmount = artifact.letterAmount ?: "",
                        borrowerFullName = artifact.borrowerFullName ?: "",
                        imageUrl = artifact.imageUrl ?: ""
                    )
                }

                postOrSetValue(docsMutable, items)
            },
            onError = { handleError(it) }
        )
    }
}
