/*
 * Holds one form request as a nullable StateFlow, fills it from the injected repository and sends
 * edited loan scenarios back. Both repository calls run on Dispatchers.IO through
 * launchWithErrorHandler, and failures go to handleError. Injection is requested in init.
 */
package app.account.ui

import android.app.Application
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext
import app.model.CustomFormRequest
import app.model.LoanScenario
import app.data.forms.FormRequestRepository
import app.ui.util.launchWithErrorHandler

class FormViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        GlobalApplication.get().inject(this)
    }

    @Inject
    lateinit var formRequestRepository: FormRequestRepository

    /**
     * Stays null until loadForm delivers a response, and becomes null again if the repository
     * source completes without a value.
     */
    private val stateFlow = MutableStateFlow<CustomFormRequest?>(null)
    val state = stateFlow.asStateFlow()

    private var lastGuid: String = ""

    fun submitForm(
        guid: String,
        form: LoanScenario,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        // onSuccess runs on the main dispatcher, and only after the save completes. On failure,
        // onFail is called before handleError.
        launchWithErrorHandler(
            this,
            Dispatchers.IO,
            withBlock = {
                formRequestRepository.saveForm(guid, form).await()
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            },
            exceptionBlock = {
                onFail()
                handleError(it)
            }
        )
    }

    /**
     * forceRefresh is passed to the repository unchanged; the result replaces the whole state
     * value.
     */
    fun loadForm(guid: String, forceRefresh: Boolean = false) {
        launchWithErrorHandler(
            this,
            Dispatchers.IO,
            withBlock = {
                val response = formRequestRepository.observeRequest(guid, forceRefresh).awaitSingleOrNull()

                stateFlow.value = response
            },
            exceptionBlock = {
                 handleError(it)
            }
        )
    }

    /**
     * Does nothing while the state or its form is null. The flag is stored as "1" or "0" by
     * changing the current form in place, without assigning a new state value.
     */
    fun setFieldFlag(key: String, flag: Boolean) {
        stateFlow.value?.form?.setValue(key, if (flag) "1" else "0")
    }
}
