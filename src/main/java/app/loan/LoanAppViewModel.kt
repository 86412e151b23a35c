/*
 * Holds the loan application in view and a loading flag as LiveData, with LoanAppManager injected
 * from the app component in init. Setting a new loan app replaces the single repository
 * subscription that keeps the flag in step with that app's status, and onCleared disposes it.
 */
package app.loan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.data.loans.LoanAppManager
import app.model.LoanAppSlot
import app.ui.util.postOrSetValue
import com.ralmetia.GlobalApplication
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class LoanAppViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var loanAppsRepository: LoanAppManager

    private val currentLoanApp = MutableLiveData<LoanApp>()

    fun getCurrentLoanApp(): LoanApp? = currentLoanApp.value

    private var loadingState = MutableLiveData<Boolean>()

    val isLoading: Boolean
        get() = loadingState.value ?: false

    /**
     * Prefers the app's phaseLabels. Otherwise it builds one LoanAppSlot per index: totalPhases 3
     * gives slots 0, 1 and 2, and no current app gives an empty list.
     */
    fun getLoanSlots(): List<LoanAppSlot> {
        return getCurrentLoanApp()?.phaseLabels
                ?: (0 until (getCurrentLoanApp()?.totalPhases ?: 0)).map { LoanAppSlot(it) }
    }

    fun observeCurrentLoanApp(owner: LifecycleOwner, observer: Observer<LoanApp?>) {
        currentLoanApp.observe(owner, observer)
    }

    fun setCurrentLoanApp(newLoanApp: LoanApp) {
        currentLoanApp.postOrSetValue(newLoanApp)
        loadingState.postOrSetValue(newLoanApp.allowEdit)
        // Drops the previous app's stream first, so only one subscription writes loadingState at a
        // time.
        subscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        val loanAppObservable = loanAppsRepository.observeLoanApp(newLoanApp.status)
        subscription = loanAppObservable.subscribe({ loading ->
            if (loadingState.value != loading) {
                loadingState.postOrSetValue(loading)
            }
        }) { throwable ->
            throwable.printStackTrace()
            // On error the flag is reset to false, so isLoading does not stay true after the
            // stream fails.
            loadingState.postOrSetValue(false)
        }
    }

    private var subscription: Disposable? = null

    override fun onCleared() {
        // Ends the repository stream when the view model is destroyed, so it stops updating
        // LiveData that nothing observes any more.
        subscription?.dispose()
        super.onCleared()
    }

    init {
        GlobalApplication.appComponent.inject(this)
    }
}
