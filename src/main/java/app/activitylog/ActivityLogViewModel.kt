/*
 * Drives the activity log screen. It keeps the search text, the current loan IDs and a stream of
 * paged log entries for the UI to collect. Typing replaces the text and starts a load filtered by
 * it. Each load swaps in a new pager whose fetchers read the loan IDs when they are created, so
 * updateLoanIds has to run before the load it should affect.
 */
package app.activitylog

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.ui.util.launchTracked

class ActivityLogViewModel(app: Application) : SNBaseViewModel(app) {
    private val screenState: MutableStateFlow<ActivityLogScreenState> = MutableStateFlow(ActivityLogScreenState())
    /**
     * The UI collects the inner flow. Each load replaces it with a new pager flow that is cached
     * in viewModelScope.
     */
    val logState: MutableStateFlow<Flow<PagingData<ActivityLogEntry>>> = MutableStateFlow(ActivityLogFetcher.Companion.INITIAL_STATE)
    private val textStateFlow = MutableStateFlow(TextFieldValue())
    val textState: StateFlow<TextFieldValue> = textStateFlow

    private var loadJob: Job = Job()

    init {
        GlobalApplication.appComponent.inject(this)
    }

    fun setTextState(newTextState: TextFieldValue) {
        textStateFlow.value = newTextState
        // The previous job is handed to launchTracked, and the job it returns is kept for the next
        // call.
        loadJob = launchTracked(
            loadJob,
            onError = { handleError(it) },
        ) {
            // An empty field passes an empty string as the user filter, not null.
            loadActivityLog(newTextState.text)
        }
    }

    fun loadActivityLog(user: String? = null) {
        logState.update {
            // The page size is 25. The Paging library's default initial load is three pages, so
            // the first query asks for 75 entries.
            val config = PagingConfig(25)

            Pager(config) {
                // The loan IDs are read each time the pager creates a fetcher, including on
                // refresh, so an ID update takes effect at the next fetcher.
                ActivityLogFetcher(serviceProvider, user, screenState.value.loanID, screenState.value.loanAppID)
            }.flow.cachedIn(viewModelScope)
        }
    }

    fun updateLoanIds(loanID: String?, loanAppID: String?) {
        screenState.update { it.copy(loanID = loanID, loanAppID = loanAppID) }
    }
}
