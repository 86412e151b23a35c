/*
 * Keeps the screen state for one assignment and submits that assignment for a redirect response.
 * setAssignmentDetails fills in the title, subtitle and assignment, and loadAssignment marks the
 * state as loading, requests the response on the IO dispatcher and writes the result back.
 * Observers read everything through the read-only state flow. Each change goes through update,
 * which copies the current value and keeps any fields the change does not name.
 */
package app.dorrito

import android.app.Application
import app.auth2.SessionStorage
import app.loan.Assignment2
import app.loan.AssignmentRedirectResponse
import app.loans.AssignmentRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.ui.util.launchWithCatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.awaitSingleOrNull

class DorriToViewModel(app: Application) : SNBaseViewModel(app) {
    /**
     * Both lateinit fields stay unset until init passes this view model to the runtime component,
     * and reading either one before then throws UninitializedPropertyAccessException.
     */
    lateinit var assignmentProvider: AssignmentRepository
    lateinit var sessionStorage: SessionStorage

    private val stateFlow = MutableStateFlow(DorriToScreenState.getEmpty())
    val state: StateFlow<DorriToScreenState> = stateFlow.asStateFlow()
    private val sessionHeaders by lazy { mapOf("Authorization" to "Token token=${sessionStorage.getString("token")}") }

    init {
        GlobalApplication.runtimeComponent.inject(this@DorriToViewModel)
    }

    fun loadAssignment(assignment: Assignment2) {
        // Clearing the old response first means a pending or failed request never leaves the
        // previous result on screen.
        stateFlow.update { currentState: DorriToScreenState ->
            currentState.copy(assignmentRedirectResponse = null, loading = true)
        }

        launchWithCatch(this@DorriToViewModel, Dispatchers.IO,
            block = {
                assignmentProvider.submitAssignment(assignment).awaitSingleOrNull().also { response: AssignmentRedirectResponse? ->
                    stateFlow.update { currentState: DorriToScreenState ->
                        currentState.copy(assignmentRedirectResponse = response, loading = false)
                    }
                }

            },
            doOnError = {
                stateFlow.update { currentState: DorriToScreenState ->
                    currentState.copy(loading = false)
                }

            }
        )
    }

    fun getStateFlow() = state

    fun setAssignmentDetails(title: String, subtitle: String, assignment: Assignment2) {
        stateFlow.update { currentState: DorriToScreenState ->
            currentState.copy(
                title = title,
                subtitle = subtitle,
                assignment = assignment
            )
        }
    }
}
