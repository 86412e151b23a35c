package app.loans2

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.auth2.SessionStorage
import app.format.TextFilters
import app.loan.LoanFilter
import app.loan.LoanType2
import app.loans.LoanFilterRepository
import app.paging.buildFlow
import app.selection.LoSelectorSource
import app.selection.LoSelectorState
import app.selection.SelectableLo
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoansViewModel(
    app : Application
) : SNBaseViewModel(app) {

    @Inject
    lateinit var loanFiltersRepo : LoanFilterRepository

    @Inject
    lateinit var sessionStorage: SessionStorage

    //we hold and expose the interaction states for the loan selector here.
    private val state = MutableStateFlow<LoSelectorState>(LoSelectorState.empty)
    val stateFlow = state as StateFlow<LoSelectorState>

    //hold a copy of the current job for handling search debounces
    private var searchJob : Job = SupervisorJob()

    //the current user, offered as a selectable loan officer when permitted.
    private val currentUser : SelectableLo?


    private var loanType = LoanType2.LOANS

    private val selectedLoans  : HashMap<String,LoanFilter> = hashMapOf()

    //----------------------------------------------------------------------------------------------------------------------------

    init {
        // Injection must run first, because the lateinit sessionStorage is read just below and
        // would throw if unset.
        GlobalApplication
            .getAppComponent()
            .inject(this)

        currentUser = if (userPermissions.isAdmin()){
            val firstName = sessionStorage.getString("first_name")
            val lastName = sessionStorage.getString("last_name")
            val contactId = sessionStorage.getString("contact_id")
            // All three session values must be non-empty, otherwise even an admin gets no entry
            // for themselves.
            if  ( !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() && !contactId.isNullOrEmpty()){
                 SelectableLo("$firstName $lastName",contactId, true)
            }
            else null
        } else {
            null
        }


        //start with an empty search term but include current user for admins.
        state.update {
            it.withPagingData(
                LoSelectorSource.create(snServiceProvider = serviceProvider, currentUser = currentUser)
                    .buildFlow(scope = viewModelScope)
            )
        }


    }

    private fun searchLoans(query : String?){
        // Cancelling the pending job restarts the 300 ms wait, so typing "abc" quickly runs one
        // search, for "abc".
        if (searchJob.isActive) searchJob.cancel()
        searchJob = launch(Dispatchers.IO) {
            delay(300)
            //command the UI to fetch a new flow
            state.update {
                it
                    .withPagingData(LoSelectorSource.create(query, serviceProvider,currentUser)
                    .buildFlow(viewModelScope))
            }


        }
    }

    fun selectLoan(lo: SelectableLo){
        state.update { it.selectGuid(lo.id) }
        // selectedLoans mirrors the state's selected ids, keyed by lo.id, so both must change
        // together.
        selectedLoans[lo.id] = lo.toItem()
    }

    fun clearSelection(){
        state.update { it.clearSelection() }
        selectedLoans.clear()
    }



    fun onSearchChanged(textField: TextFieldValue){
        // Only a new term starts a search; the field state is updated either way.
        val (newTerm, newField) = TextFilters.filterState(
            proposedState = textField,
            originalState = state.value.searchState
        )

        //update our text fields state in response to the new event;
        //in this case, the "newField" is the modified version of the incoming data.
        state.update { it.withSearchState(newField) }

        //trigger any side effects related to the sequence of new user inputs
        if (newTerm) searchLoans(newField.text)


    }

    fun deselectLoan(lo: SelectableLo){
        state.update { it.deselectGuid(lo.id) }
        selectedLoans.remove(lo.id)
    }

    fun saveFilters(){

        // Saved under the type set by the last loadFilters call, or LOANS if it was never called.
        loanFiltersRepo.setFilters(loanType, selectedLoans)
    }

    /**
     * load filters using the given filter type
     */
    fun loadFilters(source: LoanType2){
        loanType = source

        // Read once, so later changes to the stored filters are not picked up here.
        val storedSet = loanFiltersRepo.getFilterFlow(loanType).value

        val allFilters = hashSetOf<String>()


        // selectedLoans is replaced by the stored entries, and selectedGuids becomes exactly the stored
        // keys.
        state.update {
            //fill in previously selected loans

            //.update does not emit until the lambda it is using has finished executing
            selectedLoans.clear()
            storedSet.forEach { filter ->
                selectedLoans[filter.key] = filter.value
                allFilters.add(filter.component1())
            }

            it.copy(
                selectedGuids = allFilters
            )
        }


    }
}
