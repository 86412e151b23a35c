/*
 * Holds the display labels for the two LoanType2 sources, resolved from string resources once at
 * construction, and returns the matching LiveData for a requested source.
 */
package app.loans3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.loan.LoanType2
import app.ui.util.getString2
import app.ui.util.postOrSetValue
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel

class LoanSourceViewModel(
    app: Application
) : SNBaseViewModel(app) {

    private val loanAppsLiveData = MutableLiveData<String>()
    private val loansLiveData = MutableLiveData<String>()

    init {
        // Each label is resolved once here, before injection runs.
        loanAppsLiveData.postOrSetValue(getString2(LoanType2.LOAN_APPS.label))
        loansLiveData.postOrSetValue(getString2(LoanType2.LOANS.label))
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * The when has no else branch, so it compiles only while LOANS and LOAN_APPS cover every
     * LoanType2 case.
     */
    fun getLiveData(source: LoanType2): LiveData<String> = when(source) {
        LoanType2.LOANS -> loansLiveData
        LoanType2.LOAN_APPS -> loanAppsLiveData
    }

}
