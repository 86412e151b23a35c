/*
 * Keeps the address form in one immutable AddressScreenState, exposed read-only through a
 * StateFlow, and sends it to the server as a GraphQL mutation. Each setter copies the state with
 * one field replaced, so observers always receive whole snapshots. saveAddress raises isLoading,
 * runs the mutation on the IO dispatcher, and always clears isLoading again afterwards. Only a
 * response with data and no errors calls onDone; every failure path posts an error snackbar
 * instead. setID should run before saveAddress, because the credit ID is read from live state when
 * the request is built.
 */
package app.address

import android.app.Application
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.showSnuiSnackbar
import app.graphql.CreateLiabilityPropertyMutation
import app.graphql.ResourceIds
import app.ui.util.getResourceString
import app.ui.util.launchSafely
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.apollographql.apollo3.api.Optional
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddressViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Every write goes through update, which retries on conflict, so setters and the background
     * save cannot overwrite each other's changes.
     */
    private val _stateFlow = MutableStateFlow(AddressScreenState())
    val stateFlow: StateFlow<AddressScreenState> = _stateFlow.asStateFlow()

    init {
        GlobalApplication.component.inject(this)
    }

    fun clear() {
        _stateFlow.update {
            it.clear()
        }
    }

    /**
     * The two localized messages are handed to validate, which sets the error fields that
     * hasErrors later reads.
     */
    fun resetLabels() {
        _stateFlow.update {
            it.validate(
                getApplication<Application>().getString(ResourceIds.string.validation_error_message),
                getApplication<Application>().getString(ResourceIds.string.validation_secondary_error_message)
            )
        }
    }

    /**
     * Post a snackbar message.
     */
    private fun postErrorMessage() {
        launch(Dispatchers.IO) {
            this.run {
                val data = SNUISnackbarData(
                    SNUISnackbarDisplayData(
                        message = getResourceString(ResourceIds.string.save_address_error_message),
                        showCloseIcon = true,
                        snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.ERROR,
                    )
                )
                // The snackbar is shown through the host stored in the current state, not one
                // owned by this class.
                _stateFlow.value.snackbarErrorHostState.showSnuiSnackbar(data)
            }
        }
    }

    fun hasErrors(): Boolean {
        return _stateFlow.value.run {
            street1ErrorMessage != null ||
                cityErrorMessage != null ||
                stateErrorMessage != null ||
                zipErrorMessage != null
        }
    }

    fun saveAddress(onDone: () -> Unit) {
        // Form fields are captured here, so edits made while the request runs are not sent;
        // currentCreditID is read later from live state instead.
        val state = _stateFlow.value
        _stateFlow.update {
            it.copy(isLoading = true)
        }
        launchSafely(Dispatchers.IO, {
            val response = serviceProvider.graphQl()
                .mutation(
                    CreateLiabilityPropertyMutation(
                        _stateFlow.value.currentCreditID,
                        Optional.presentIfNotNull(state.street1TextField.text),
                        Optional.presentIfNotNull(state.street2TextField.text),
                        Optional.presentIfNotNull(state.cityTextField.text),
                        Optional.presentIfNotNull(state.selectedState),
                        Optional.presentIfNotNull(state.zipTextField.text),
                    )
                )
                .execute()
            val data = response.data
            // Missing data and GraphQL errors are handled alike, and returning here skips onDone.
            if (data == null || response.hasErrors()) {
                postErrorMessage()
                _stateFlow.update {
                    it.copy(isLoading = false)
                }
                return@launchSafely
            }
            _stateFlow.update {
                it.copy(isLoading = false)
            }
            onDone()
        }, {
            // This second block repeats the failure branch, so isLoading never stays true after an
            // error.
            postErrorMessage()
            _stateFlow.update {
                it.copy(isLoading = false)
            }
        })
    }

    fun setCity(newCity: TextFieldValue) {
        _stateFlow.update {
            it.copy(cityTextField = newCity)
        }
    }

    fun setZip(newZip: TextFieldValue) {
        _stateFlow.update {
            it.copy(zipTextField = newZip)
        }
    }

    /**
     * The state is a plain String, unlike the text-field values set by the other setters.
     */
    fun setState(newState: String) {
        _stateFlow.update {
            it.copy(selectedState = newState)
        }
    }

    fun setID(newID: String) {
        _stateFlow.update {
            it.copy(currentCreditID = newID)
        }
    }

    fun setStreet(newStreet: TextFieldValue) {
        _stateFlow.update {
            it.copy(street1TextField = newStreet)
        }
    }
    fun setStreetLine2(newStreet: TextFieldValue) {
        _stateFlow.update {
            it.copy(street2TextField = newStreet)
        }
    }
}
