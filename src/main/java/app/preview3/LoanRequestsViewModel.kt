/*
 * Backs a loan bottom sheet: loadLoanDetails queries the loan over GraphQL and, only when the loan
 * fragment is present, starts loadRequests, whose combined result feeds the pending count and the
 * two count texts. loadLoanHistory separately queries the loan's dynamic letters and publishes
 * them as LoanRequestItem rows. The coroutine loads run through launchSafely on the main
 * dispatcher, while the request counts come from an Rx stream registered with addDisposable. The
 * count texts hold a placeholder string until the first combined result arrives.
 */
package app.preview3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import logging.Logger2
import app.loan.CombinedLoanRequests
import app.loan.Loan2
import app.loan.LoanKey
import app.loan.LoanRequestItem
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.loans.LoanDetailsLoader
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import app.ui.util.launchSafely
import app.ui.util.safeSetValue
import app.graphql.BottomSheetLoanQuery
import app.graphql.DynamicLettersForLoanQuery
import app.graphql.ResourceIds
import app.data.loans.LoanRepository

class LoanRequestsViewModel(application: Application) : SNBaseViewModel(application) {
    @Inject
    lateinit var loanRequestUtils: LoanDetailsLoader

    @Inject
    lateinit var loansRepository: LoanRepository

    /**
     * Injection must run before any load call, since both loaders are lateinit.
     */
    init {
        GlobalApplication.appComponent().inject(this)
    }

    // Fetching
    private val _loanLiveData: MutableLiveData<Loan2.BottomSheetLoan?> = MutableLiveData()
    private val _loanListLiveData: MutableLiveData<List<LoanRequestItem>?> = MutableLiveData()
    private val _pendingRequests: MutableLiveData<Int> = MutableLiveData()
    //----------------------------------------------------------------------------------------------
    // READ ACCESSOR
    //----------------------------------------------------------------------------------------------
    val loanLiveData
        get(): LiveData<Loan2.BottomSheetLoan?> = _loanLiveData

    /**
     * Same object as loanListLiveData, but typed as mutable so callers can write to it.
     */
    val loanListData
        get(): MutableLiveData<List<LoanRequestItem>?> = _loanListLiveData

    //----------------------------------------------------------------------------------------------
    // READ ACCESSOR
    //----------------------------------------------------------------------------------------------
    val loanListLiveData
        get(): LiveData<List<LoanRequestItem>?> = _loanListLiveData

    //----------------------------------------------------------------------------------------------
    // READ ACCESSOR
    //----------------------------------------------------------------------------------------------
    val pendingRequests
        get(): LiveData<Int> =
            _pendingRequests

    /** Set by the request list once its rows are shown, for the other screens of the activity. */
    val requestsLoaded: MutableLiveData<Boolean> = MutableLiveData()

    private val requestStatus: MutableLiveData<Int> = MutableLiveData()
    /**
     * Both texts start with the placeholder string so observers have a value before any counts
     * load.
     */
    private val primaryCountText: MutableLiveData<String> = createPlaceholderLiveData()
    private val secondaryCountText: MutableLiveData<String> = createPlaceholderLiveData()

    val primaryCountLiveData: LiveData<String>
        get() = primaryCountText

    val secondaryCountLiveData: LiveData<String>
        get() = secondaryCountText

    /**
     * Each text formats a pair of counts for the current role with countFormat; for example, a
     * documentCount of 3 and a totalCount of 5 are passed as the two format arguments in that
     * order.
     */
    private fun handleLoanRequests(values: CombinedLoanRequests) {
        _pendingRequests.safeSetValue(values.formDifference)
        requestStatus.safeSetValue(values.pageDifference)
        primaryCountText.safeSetValue(
            app.getString(
                ResourceIds.countFormat,
                values.documentCount(userPermissions.currentRole()),
                values.totalCount(userPermissions.currentRole())
            )
        )
        secondaryCountText.safeSetValue(
            app.getString(
                ResourceIds.countFormat,
                values.unpaidCount(userPermissions.currentRole()),
                values.totalAlternate(userPermissions.currentRole())
            )
        )
    }

    private fun createPlaceholderLiveData(): MutableLiveData<String> = MutableLiveData<String>().also {
        it.value = app.getString(ResourceIds.countPlaceholder)
    }

    /**
     * Errors are only logged, so the counts keep their previous values or the placeholder.
     */
    private fun loadRequests(loanID: LoanKey, refresh: Boolean) {
        loanRequestUtils.loadLoans(loanID, refresh).apply {
            addDisposable(subscribe({ combined ->
                handleLoanRequests(combined)
            }, { error ->
                Logger2.e(error)
            }))
        }
    }

    fun loadLoanDetails(loanID: LoanKey, refresh: Boolean) {
        launchSafely(
            this@LoanRequestsViewModel,
            Dispatchers.Main,
            {
                // The guid is sent as a present optional value, never as absent.
                val result = serviceProvider.graphQlClient().query(BottomSheetLoanQuery(Optional.Present(loanID.guid))).execute()
                _loanLiveData.safeSetValue(
                    result.data?.loan?.bottomSheetLoanFragment?.let {
                        // Requests load only when the fragment exists, and they start before the
                        // mapper runs.
                        loadRequests(loanID, refresh)
                        // Credit state and submission time may each be null here; when the data or
                        // the fragment is null the LiveData receives null instead.
                        Loan2.BottomSheetLoan.mapper
                            .invoke(
                                it,
                                result.data?.creditState?.state,
                                result.data?.latestFinding?.submissionAt
                            )
                    }
                )
            },
            { t ->
                Logger2.e(t)
                // A failed query posts null, the same value as a missing fragment.
                _loanLiveData.safeSetValue(null)
            }
        )
    }

    fun loadLoanHistory(loanID: LoanKey?) {
        // A null key returns without changing the list LiveData.
        if (loanID == null) {
            return
        }
        launchSafely(this, Dispatchers.Main, {
            // Missing text fields become empty strings, while the guid and timestamps pass through
            // as given. When the artifact list is absent the LiveData gets null. On error
            // handleError runs and the list is left unchanged.
            serviceProvider.graphQlClient().query(DynamicLettersForLoanQuery(loanID.guid)).execute().let { resp ->
                _loanListLiveData.safeSetValue(resp.data?.dynamicLetterArtifacts?.map { it ->
                    LoanRequestItem(
                        it.dynamicLetter?.guid ?: "",
                        it.guid,
                        it.createdAt,
                        it.updatedAt,
                        it.letterName ?: "",
                        it.letterAmount ?: "",
                        it.borrowerFullName ?: "",
                        it.imageUrl ?: ""
                    )
                })
            }
        }, { t ->
            handleError(t)
        })
    }
}
