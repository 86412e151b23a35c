package app.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.borrower.AppDatabase
import app.borrower.BorrowerContext
import app.graphql.BorrowerContextCheckQuery
import app.graphql.LoanAppButtonQuery
import app.lifecycle.LiveDataFactory
import app.mapper2.mapResponse
import app.mapper2.toDetails
import app.ui.util.postOrSetValue
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import h7.f0_2
import h7.y_2

class LoanStatusViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        // Must run before the inherited members used below are read.
        GlobalApplication.appComponent().inject(this)
    }

    var loanRepository: AppDatabase = AppDatabase.getInstance(app)
        private set
    private val statusMutable = MutableLiveData<Any?>()
    val statusLiveData: LiveData<Any?> = statusMutable
    private val eventChannel: MutableLiveData<Boolean> = LiveDataFactory.create()
    val loanLiveData = loanRepository.contextFlow().asLiveData()

    fun getEvents() = eventChannel

    fun saveLoanApplication() {
        // With no stored context yet, a default BorrowerContext is used.
        val loanValue = loanLiveData.value ?: BorrowerContext()

        baseTryLaunch {
            // contextId goes in only the slot that matches contextType; the other slot gets
            // f0_2.a_2.
            serviceProvider.graphQlClient().y(BorrowerContextCheckQuery(y_2.a(userPermissions.currentUser().guid()),
                    if (loanValue.contextType === BorrowerContext.LoanContextType.LOAN) f0_2.c_2(loanValue.contextId) else f0_2.a_2,
                    if (loanValue.contextType === BorrowerContext.LoanContextType.LOAN_APP) f0_2.c_2(loanValue.contextId) else f0_2.a_2))
                    .a().let {
                val action = mapResponse(it)
                // An unmapped response emits false and leaves the database untouched.
                if (action == null) {
                    eventChannel.postOrSetValue(false)
                } else {
                    // Saving before emitting true means observers of the event find the action
                    // already stored.
                    loanRepository.save(action)
                    eventChannel.postOrSetValue( true)
                }
            }
        }
    }

    fun updateContactInfo(contactGuid: String? = null, contactType: String? = null) {
        baseTryLaunch {
            serviceProvider.graphQlClient()
                    .y(LoanAppButtonQuery(
                            f0_2.c_2(contactGuid),
                            f0_2.c_2(contactType)
                    ))
                    .a().let {
                        val details = toDetails(it)
                        statusMutable.postOrSetValue(details)
                    }
        }
    }

}
