/*
 * Keeps the stored borrower context from AppDatabase as LiveData and runs two GraphQL queries
 * inside baseTryLaunch. saveLoanApplication sends the current user's guid with the context's id,
 * saves the mapped result to the database and reports the outcome through the event channel.
 * updateContactInfo maps its query's response into the ListItem behind statusLiveData. Injection
 * runs in init, before loanRepository and loanLiveData are set up.
 */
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
import com.apollographql.apollo3.api.Optional
import contacts.ListItem

class LoanStatusViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        GlobalApplication.appComponent().inject(this)
    }

    var loanRepository: AppDatabase = AppDatabase.getInstance(app)
        private set
    private val statusMutable = MutableLiveData<ListItem>()
    val statusLiveData: LiveData<ListItem> = statusMutable
    private val eventChannel: MutableLiveData<Boolean> = LiveDataFactory.create()
    /**
     * asLiveData collects the database flow only while loanLiveData has active observers, so its
     * value stays null until an observed context has arrived.
     */
    val loanLiveData = loanRepository.contextFlow().asLiveData()

    /**
     * Returns the mutable channel itself, not a read-only LiveData.
     */
    fun getEvents() = eventChannel

    fun saveLoanApplication() {
        // Falls back to a default BorrowerContext when no context has arrived yet.
        val loanValue = loanLiveData.value ?: BorrowerContext()

        baseTryLaunch {
            // contextId goes in only the slot that matches contextType; the other slot gets
            // Optional.Absent.
            serviceProvider.graphQlClient().query(BorrowerContextCheckQuery(Optional.presentIfNotNull(userPermissions.currentUser().guid),
                    if (loanValue.contextType === BorrowerContext.LoanContextType.LOAN) Optional.Present(loanValue.contextId) else Optional.Absent,
                    if (loanValue.contextType === BorrowerContext.LoanContextType.LOAN_APP) Optional.Present(loanValue.contextId) else Optional.Absent))
                    .execute().let {
                val action = mapResponse(it)
                // A null mapping posts false and saves nothing; otherwise the action is saved
                // first and true is posted after the save call returns.
                if (action == null) {
                    eventChannel.postOrSetValue(false)
                } else {
                    loanRepository.save(action)
                    eventChannel.postOrSetValue( true)
                }
            }
        }
    }

    fun updateContactInfo(contactGuid: String? = null, contactType: String? = null) {
        baseTryLaunch {
            // Both arguments are wrapped in Optional.Present even when null, so the query sends
            // explicit nulls instead of leaving them out, unlike the user guid above.
            serviceProvider.graphQlClient()
                    .query(LoanAppButtonQuery(
                            Optional.Present(contactGuid),
                            Optional.Present(contactType)
                    ))
                    .execute().let {
                        val details = toDetails(it)
                        statusMutable.postOrSetValue(details)
                    }
        }
    }

    /** Loads the loan-app button for the picked loan or loan application (both null: the user's own). */
    fun selectLoanContext(loanId: String? = null, loanAppId: String? = null) =
        updateContactInfo(loanId, loanAppId)

}
