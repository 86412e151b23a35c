/*
 * Loads one loan for display by trying an in-memory cache, then a disk cache, then the network,
 * and posts the first loan found to loanLiveData. The repository supplies all three sources and
 * the preferences. The init block must inject the fields before loadLoan runs. When the loan found
 * is a local loan, its guid is saved as the last loan guid, and a later call without a guid falls
 * back to it. Failures are logged and publish null.
 */
package app.preview3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import logging.Logger2
import app.loan.AbstractLoan
import app.loan.Loan2
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.loans.LoanDetailsLoader
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.prefs.StringPref
import app.ui.util.maybeOf
import app.ui.util.safeSetValue
import app.ui.util.tagMaybe
import app.data.loans.CachedLoanAppFilter
import app.data.loans.CachedLoanFilter
import app.data.loans.LoanGetter
import app.data.loans.LoanRepository
import app.data.loans.LoanStoreFunction

/**
 * View model for loan details.
 */
class LoanDetailsViewModel(context: Application) : SNBaseViewModel(context) {

    @Inject
    lateinit var loanRequestUtils: LoanDetailsLoader

    @Inject
    lateinit var loansRepository: LoanRepository

    init {
        // Fills the lateinit fields; reading loansRepository before this runs would throw.
        GlobalApplication.appComponent().inject(this)
    }

    //----------------------------------------------------------------------------------------------
    // PRIVATE
    //----------------------------------------------------------------------------------------------
    private val _loanLiveData = MutableLiveData<Loan2?>()

    //----------------------------------------------------------------------------------------------
    // READ ACCESSOR
    //----------------------------------------------------------------------------------------------
    val loanLiveData: LiveData<Loan2?>
        get() = _loanLiveData

    /**
     * The refresh flag is passed to both cache filters, which decide whether a cached value may be
     * used; the result arrives later through loanLiveData.
     */
    fun loadLoan(loanID: LoanKey, refresh: Boolean = false) {
        loansRepository.run repository@{
            // A key without a guid is replaced by a LOAN key built from the saved last guid, or an
            // empty guid when none is saved.
            val key = when {
                loanID.hasGuid() -> loanID
                else -> LoanKey(
                    LoanType.LOAN,
                    prefs.getString(StringPref.LAST_LOAN_GUID) ?: ""
                )
            }
            
            // Inside this run block `this` is the repository, so the filter is given the
            // repository; inside the nested runs `this` is the Maybe, hence the repository label
            // used below.
            maybeOf(inMemoryLoanCache[key.guid] as AbstractLoan?)
                .filter(CachedLoanAppFilter(refresh, this)::invoke)
                .tagMaybe("LOAN_RETRIEVED", "FROM MEMORY")
            .run fromMemory@{
                Maybe.just(key)
                    .filter(CachedLoanFilter(refresh, this@repository)::invoke)
                    .flatMap(LoanGetter(this@repository.cache)::invoke)
                    .doOnSuccess(LoanStoreFunction(inMemoryLoanCache)::invoke)
                    .tagMaybe("LOAN_RETRIEVED", "FROM DISK")
                    .run {
                        // concat subscribes to each source only after the previous one completes
                        // empty, and firstElement stops at the first Loan2, so disk and network
                        // are reached only on misses.
                        Maybe.concat(
                            this@fromMemory,
                            this,
                            loadByType(key).tagMaybe("LOAN_RETRIEVED", "FROM NETWORK")
                        )
                            .filter { it is Loan2 }
                            .ofType(Loan2::class.java)
                            .firstElement()
                            .doOnSuccess { loan ->
                                when (loan) {
                                    is Loan2.LocalLoan -> prefs.putString(StringPref.LAST_LOAN_GUID, loan.status.guid)
                                    else -> Unit
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .run {
                                // Success posts the loan; an error from any source ends the whole
                                // chain, so later sources are not tried and null is posted
                                // instead.
                                addDisposable(subscribe({ _loanLiveData.safeSetValue(it) }, {
                                    Logger2.e(it)
                                    _loanLiveData.safeSetValue(null)
                                }))
                            }
                    }
            }
        }
    }
}
