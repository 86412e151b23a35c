/*
 * Holds the letters for one loan, loads them with a GraphQL query on the IO dispatcher, and
 * publishes each result as an immutable state through a read-only flow. loadLetters must run
 * before reload, because reload reuses the stored loan key, and reading that lateinit key earlier
 * throws. Server errors, thrown exceptions and empty results all end in the same state: not
 * loading, not refreshing and no letters. The screen therefore cannot tell these cases apart from
 * this flow alone.
 */
package app.letters.nav

import android.app.Application
import app.graphql.DynamicLettersQuery
import letter.Letter
import app.loan.LoanKey
import app.loan.LoanType
import app.mapper2.PhaseMapper
import app.ui.util.launchSafely
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class LettersViewModel(
    app: Application
) : SNBaseViewModel(app){

    init {
        // Injection runs in init, so it is finished before loadLetters can be called.
        GlobalApplication.Companion.appComponent().inject(this)
    }

    /**
     * Starts with loading set to true, so a new screen shows progress until the first load
     * finishes.
     */
    data class LettersScreenState(
        val letters: List<Letter> = emptyList(),
        val loading: Boolean = true,
        val refreshing: Boolean = false
    ) {


        /**
         * Every load result passes through here, which clears both loading and refreshing in one
         * copy.
         */
        fun withLetters(
            letters: List<Letter>
        ): LettersScreenState {
            return copy(
                letters = letters,
                loading = false,
                refreshing = false
            )
        }


    }

    lateinit var loanID: LoanKey

    /**
     * The mutable source stays private; outside code sees only stateFlow.
     */
    private val state = MutableStateFlow(LettersScreenState())

    val stateFlow : StateFlow<LettersScreenState> = state

    fun loadLetters(
        loanID: LoanKey
    ) {
        this.loanID = loanID

        launchSafely(
            viewModel = this,
            dispatcher = Dispatchers.IO,
            block = {

                val query = when (loanID.loanType) {

                    // Loan and remote loan keys send the guid as loanGuid, and loan applications
                    // send it as loanAppGuid. A null guid leaves the argument absent instead of
                    // sending null.
                    LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                        DynamicLettersQuery(
                            loanGuid = Optional.presentIfNotNull(loanID.guid)
                        )
                    }

                    LoanType.LOAN_APP -> {

                        DynamicLettersQuery(
                            loanAppGuid = Optional.presentIfNotNull(loanID.guid)
                        )
                    }

                }

                val result = serviceProvider.apiClient().query(query).execute()

                if (!result.errors.isNullOrEmpty()) {
                    //Got bad data back from server
                    state.update {
                        // Emit it to the screen as not loading with empty result set
                        it.withLetters(
                            letters = emptyList()
                        )
                    }

                } else {
                    //Data is good

                    val letters = result.data
                        ?.dynamicLetters
                        ?.let { it.map { StatusInfo -> PhaseMapper.toStatusInfo(StatusInfo) } }
                        ?: listOf()

                    // Emit it to the screen as not loading
                    if( letters.isEmpty()) {
                        //No letters came back
                        state.update {
                            // Emit it to the screen with empty result set
                            it.withLetters(
                                letters = emptyList()
                            )
                        }
                    } else {

                        state.update {
                            // Emit the loaded letters to the screen
                            it.withLetters(
                                letters = letters
                            )
                        }

                    }
                }
            },
            onError = { throwable ->
                //Handle errors thrown while loading
                state.update {
                    // Emit it to the screen as not loading with empty result set
                    it.withLetters(
                        letters = emptyList()
                    )
                }
            }
        )
    }

    fun reload() {
        // Replaces the whole state rather than copying it, so the current letters are dropped and
        // the list is empty while the refresh runs.
        state.update { LettersScreenState(
            loading = true,
            refreshing = true
        ) }

        // Reuses the key from the most recent loadLetters call.
        loadLetters(loanID)
    }
}
