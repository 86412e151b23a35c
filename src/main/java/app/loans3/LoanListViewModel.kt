/*
 * Loads loans for a list screen, either by refreshing from the server or by reading the local
 * cache, and publishes the result through a LiveData. The app component fills in the injected
 * repositories during construction, so loadLoans can use them as soon as the view model exists.
 */
package app.loans3

import android.app.Application
import androidx.lifecycle.LiveData
import app.data.loans.LoanAppManager
import app.data.loans.LoanCache
import app.loan.LoanType
import app.prefs.AppPreferences
import app.ui.util.postOrSetValue
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.loan.AbstractLoan
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import livedata.MutableLiveList

class LoanListViewModel(
    app: Application
): SNBaseViewModel(app) {

    @Inject
    lateinit var contactsRepo: AppPreferences
    @Inject
    lateinit var loanAppsRepo: LoanAppManager
    @Inject
    lateinit var loansCache: LoanCache

    /**
     * Written only by loadLoans. getLiveData exposes it as read-only LiveData.
     */
    private val liveData = MutableLiveList<List<AbstractLoan>>()

    init {
        GlobalApplication.appComponent().inject(this)
    }

    fun getLiveData(): LiveData<List<AbstractLoan>> {
        return liveData
    }

    fun loadLoans(fromServer: Boolean) {
        // Runs on the IO dispatcher so the network or cache call stays off the main thread.
        // postOrSetValue then hands the list to liveData.
        baseTryLaunchDefault(Dispatchers.IO) {
            liveData.postOrSetValue(
                when {
                    // When fromServer is true, refreshLoans is called. When it is false, only
                    // cached loans of types LOAN_APP and LOAN are read.
                    fromServer -> loanAppsRepo.refreshLoans()
                    else -> loansCache.getLoansByType(listOf(LoanType.LOAN_APP, LoanType.LOAN))
                }
            )
        }
    }
}
