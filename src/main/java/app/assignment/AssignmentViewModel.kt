/*
 * Holds the screen state for an assignment redirect flow as a StateFlow, filled from the
 * repository on the IO dispatcher and from caller-supplied title data. Dependencies are injected
 * in the init block, so both lateinit fields are set before any method runs. loadAssignment and
 * updateAssignmentInfo both merge into the same state through copy, each leaving the other's
 * fields untouched.
 */
package app.assignment

import android.app.Application
import app.auth2.SessionStorage
import app.loan.Assignment2 as Assignment
import app.loan.AssignmentRedirectResponse
import app.loans.AssignmentRepository
import app.ui.util.launchSafely
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

class AssignmentViewModel(
    app: Application
): SNBaseViewModel(app) {
    @Inject lateinit var assignmentProvider: AssignmentRepository
    @Inject lateinit var sessionStorage: SessionStorage

    init {
        // Runs during construction, so the lateinit fields above are set before fetchUrl,
        // loadAssignment or headers can use them.
        GlobalApplication.Companion.appComponent().inject(this)
    }

    private val mutableState = MutableStateFlow(EsignScreenState.EMPTY)
    val uiState: StateFlow<EsignScreenState> = mutableState.asStateFlow()

    /**
     * Built once on first access, so the token read here stays fixed for this ViewModel's life
     * even if the stored token changes later.
     */
    val headers: Map<String, String> by lazy {
        mapOf("Authorization" to "Token token=${sessionStorage.getString("token")}")
    }

    fun fetchUrl(url: String, onSuccess: (Boolean) -> Unit) {
        launchSafely(
            context = Dispatchers.IO,
            block = {
                serviceProvider.getService().fetchUrl(url).execute().body()
                withContext(Dispatchers.Main) {
                    // The callback gets true only after the call returns without throwing, and it
                    // is switched to the main thread for the caller. A failure is logged by
                    // onError and no callback runs.
                    onSuccess(true)
                }
            },
            onError = { logUtils.logException(it) }
        )
    }

    fun loadAssignment(assignment: Assignment) {
        // Clearing the old response first keeps a previous redirect from showing while the new one
        // loads.
        mutableState.update {
            it.copy(assignmentRedirectResponse = null, loading = true)
        }

        launchSafely(
            context = Dispatchers.IO,
            block = {
                val response: AssignmentRedirectResponse? = assignmentProvider.getRedirect(assignment).awaitSingleOrNull()
                mutableState.update {
                    // A request that yields no item stores null here, the same as the reset above.
                    it.copy(
                        assignmentRedirectResponse = response,
                        loading = false
                    )
                }
            },
            onError = {
                mutableState.update {
                    // On failure only the loading flag is cleared, and the response stays null
                    // from the reset.
                    it.copy(loading = false)
                }
            }
        )
    }

    fun updateAssignmentInfo(title: String, subtitle: String, assignment: Assignment) {
        // Changes only local state and sends no request, so the loading flag and redirect response
        // keep their values.
        mutableState.update {
            it.copy(
                title = title,
                subtitle = subtitle,
                assignment = assignment
            )
        }
    }
}
