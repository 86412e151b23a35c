/*
 * Holds the review screen state in a StateFlow: setScreenContent fills title, subtitle and
 * assignment, and loadAssignment submits the assignment on the IO dispatcher and stores the
 * returned redirect response. Both lateinit dependencies are set by the injection in init.
 */
package twofactor.ui

import android.app.Application
import app.auth2.SessionStorage
import app.loan.Assignment2
import app.loans.AssignmentRepository
import app.ui.util.launchWithDispatcher
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.awaitSingleOrNull

class ReviewViewModel(app: Application) : SNBaseViewModel(app) {

    lateinit var assignmentProvider: AssignmentRepository
    lateinit var  sessionStorage: SessionStorage

    private val _uiState = MutableStateFlow(ReviewScreenState.EMPTY)
    val uiState = _uiState.asStateFlow()

    /**
     * Built lazily, so the token is read from session storage on first use and kept after that.
     */
    private val headers: Map<String, String> by lazy {
        mapOf("Authorization" to "Token token=${sessionStorage.getString("token")}")
    }

    init {
        GlobalApplication.appComponent.inject(this)
    }

    fun loadAssignment(assignment: Assignment2) {
        // Clears any earlier response before submitting, so observers don't act on a stale
        // redirect while loading is true.
        _uiState.update { currentState ->
            currentState.copy(assignmentRedirectResponse = null, loading = true)
        }
        launchWithDispatcher(Dispatchers.IO, {
            val assignmentRedirectResponse = assignmentProvider.submitAssignment(assignment).awaitSingleOrNull()
            _uiState.update { currentState ->
                currentState.copy(assignmentRedirectResponse = assignmentRedirectResponse, loading = false)
            }
        }, {
            // Only turns loading off, so the response stays null from the reset above.
            _uiState.update { currentState ->
                currentState.copy(loading=false)
            }
        })
    }

    fun setScreenContent(title: String, subtitle: String, assignment: Assignment2){
        _uiState.update { currentState ->
            currentState.copy(title=title, subtitle=subtitle, assignment = assignment)
        }
    }
}
