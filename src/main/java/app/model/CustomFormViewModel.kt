/*
 * Drives a borrower picker for a custom form. loadForm resolves a loan and flattens its borrower
 * pairs into SelectedBorrower entries held in LiveData; submitSelected then sends the chosen
 * borrowers' guids as a form request. The app component fills the injected dependencies in init,
 * before any method can run. loadForm must run before submitSelected, because it sets the lateinit
 * formType and loanID that submission reads; calling submitSelected first throws
 * UninitializedPropertyAccessException. UI code watches the list through observe and reads it back
 * through the index getters.
 */
package app.model

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.bridge.NotifyBridge
import app.data.forms.FormRequestRepository
import app.data.loans.CachedLoanAppFilter
import app.data.loans.CachedLoanFilter
import app.data.loans.LoanGetter
import app.data.loans.LoanRepository
import app.data.loans.LoanStoreFunction
import app.graphql.ResourceIds
import app.loan.AbstractLoan
import app.loan.BorrowerPair
import app.loan.Loan2
import app.loan.LoanBorrower
import app.loan.LoanKey
import app.loan.LoanType
import app.prefs.StringPref
import app.ui.util.maybeOf
import app.ui.util.postOrSetValue
import app.ui.util.tagMaybe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class CustomFormViewModel(
    app: Application
) : SNBaseViewModel(app) {

    @Inject
    lateinit var loansRepository: LoanRepository
    @Inject
    lateinit var customFormRequestsRepository: FormRequestRepository
    @Inject
    lateinit var toaster: NotifyBridge
    private lateinit var loanID: LoanKey
    lateinit var formType: CustomFormType

    init {
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * Holds a null value until the first loan resolves, and the getters below treat that as no
     * borrowers.
     */
    private val selectedBorrowers: MutableLiveData<List<SelectedBorrower>> = MutableLiveData()

    fun observe(owner: LifecycleOwner, obs: Observer<List<SelectedBorrower>>) {
        this.selectedBorrowers.observe(owner, obs)
    }

    /**
     * Each pair yields zero to two entries, borrower before co-borrower. For example, a pair with
     * both present gives a borrower entry with isCoBorrower false, then a co-borrower entry with
     * true, both carrying the pair id, or an empty id when pairId is null.
     */
    private fun toSelectedBorrowers(pair: BorrowerPair): List<SelectedBorrower> {
        val list: MutableList<SelectedBorrower> = ArrayList<SelectedBorrower>()
        if (pair.borrower != null) {
            list.add(
                CustomFormViewModel.SelectedBorrower(
                    pair.pairId ?: "",
                    false,
                    pair.borrower
                )
            )
        }
        if (pair.coborrower != null) {
            list.add(
                CustomFormViewModel.SelectedBorrower(
                    pair.pairId ?: "",
                    true,
                    pair.coborrower
                )
            )
        }
        return list
    }

    fun loadForm(formType: CustomFormType, loanID: LoanKey) {
        // Replaces the whole list with the entries from every borrower pair, in pair order.
        fun observeLoanChanges(loan: Loan2) {
            this.selectedBorrowers.postOrSetValue(
                loan.getBorrowerPairs().flatMap { pair -> this.toSelectedBorrowers(pair) }
            )
        }

        this.formType = formType
        // This keeps the key as passed, unless loading falls back to the last loan guid below, in
        // which case submitSelected uses that fallback key.
        this.loanID = loanID
        val repository = this.loansRepository
        var key = loanID
        // Without a usable key, fall back to the last opened loan.
        if (!key.isValid) {
            key = LoanKey(LoanType.LOAN, repository.preferences.getString(StringPref.LAST_LOAN_GUID) ?: "")
            this.loanID = key
        }
        // Keeps the cached loan only if it passes CachedLoanAppFilter; otherwise this source emits
        // nothing and the disk source is tried.
        val fromMemory = tagMaybe(
            maybeOf(repository.loanCache.get(key.guid) as AbstractLoan?)
                .filter(CachedLoanAppFilter(false, repository)::invoke),
            "LOAN_RETRIEVED",
            "FROM MEMORY"
        )
        // The disk path runs only if CachedLoanFilter accepts the key; a loan read through loanDao
        // is then handed to LoanStoreFunction together with the memory cache.
        val fromDisk = Maybe.just(key)
            .filter(CachedLoanFilter(false, repository)::invoke)
            .flatMap(LoanGetter(repository.loanDao))
            .doOnSuccess(LoanStoreFunction(repository.loanCache))
        // Memory first, then disk, then network; the first loan found wins.
        Maybe.concat(
            fromMemory,
            tagMaybe(fromDisk, "LOAN_RETRIEVED", "FROM DISK"),
            tagMaybe(repository.fetchLoan(key), "LOAN_RETRIEVED", "FROM NETWORK")
        )
            .filter { it is Loan2 }
            .cast(Loan2::class.java)
            .firstElement()
            .doOnSuccess { loan ->
                if (loan is Loan2.LocalLoan) {
                    repository.preferences.putString(StringPref.LAST_LOAN_GUID, loan.key.guid)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::observeLoanChanges,
                Timber.Forest::e
            )
            .also(this::addDisposable)
    }

    /**
     * Sends formType.key, the current loanID (which may be the fallback key) and each selected
     * borrower's loanBorrowerGuid as varargs. The toast appears only on completion, not on error.
     */
    fun submitSelected(selected: List<SelectedBorrower>): Completable =
        this.customFormRequestsRepository.submitForm(
            formType.key,
            this.loanID,
            *selected.map { it.borrower.loanBorrowerGuid }
                .toTypedArray()
        )
            .doOnComplete {
                this.toaster.showToast(this.getApplication<Application>().getString(ResourceIds.form_request_submitted))
            }

    /**
     * These read the current LiveData value directly. Before any load they give an empty list, 0
     * and null; getSelectedBorrower also returns null for an index out of range.
     */
    fun getSelectedBorrowerList(): List<SelectedBorrower> = this.selectedBorrowers.value ?: emptyList()

    fun getSelectedBorrowerCount(): Int = this.selectedBorrowers.value?.size ?: 0

    fun getSelectedBorrower(i: Int): SelectedBorrower? = this.selectedBorrowers.value?.getOrNull(i)

    class SelectedBorrower(
        val pairID: String,
        val isCoBorrower: Boolean,
        val borrower: LoanBorrower
    ) {
        override fun toString(): String =
            "SelectedBorrower(pairID=$pairID, isCoBorrower=$isCoBorrower, borrower=$borrower)"

        // Combines pairID, isCoBorrower and borrower in the order equals checks them, so equal
        // entries hash alike.
        override fun hashCode(): Int = (this.pairID.hashCode() * 31 + (if (this.isCoBorrower) 1 else 0)) * 31 + this.borrower.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is CustomFormViewModel.SelectedBorrower) {
                if (this.pairID != other.pairID) {
                    return false
                }
                if (this.isCoBorrower != other.isCoBorrower) {
                    return false
                }
                if (this.borrower == other.borrower) {
                    return true
                }
            }
            return false
        }
    }
}
