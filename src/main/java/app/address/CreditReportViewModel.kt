/*
 * Holds one state flow for a credit-report liability screen. It loads properties (addresses) and
 * liabilities for a report ID through Apollo queries, applies edits to four text fields and to the
 * selected liability, and submits a liability update mutation. Every change goes through
 * mutableState.update using LiabilityScreenState helpers. Network work runs on Dispatchers.IO
 * inside launchWithErrorHandler, whose second lambda records the failure. loadReport reads the
 * report ID that loadReportById stores, so the ID should be set first.
 */
package app.address

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import app.emptystate.SNUISnackbarData
import app.emptystate.SNUISnackbarDisplayData
import app.emptystate.showSnackbar
import app.graphql.LiabilitiesQuery
import app.graphql.LiabilityPropertiesQuery
import app.graphql.ResourceIds
import app.graphql.UpdateLiabilityMutation
import app.domain.Liability
import app.mapper3.toApiLiability
import app.mapper3.toApiProperty
import app.mapper3.toDomainLiabilities
import app.mapper3.toDomainLiability
import app.mapper3.toDomainProperties
import app.ui.util.getString2
import app.ui.util.launchWithErrorHandler
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.apollographql.apollo3.api.Optional
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CreditReportViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * All screen data lives in this one flow, and callers only see the read-only view exposed as
     * state.
     */
    private val mutableState = MutableStateFlow(LiabilityScreenState.getDefault())
    val state = mutableState.asStateFlow()

    init {
        GlobalApplication.get().inject(this)
    }

    /**
     * The host state is read from the current state when the snackbar is shown. After setLiability
     * installs a new error host, later errors go to that new host.
     */
    private fun showError() {
        launch(Dispatchers.IO) {
            showSnackbar(
                hostState = mutableState.value.snackbarErrorHostState,
                data = SNUISnackbarData(
                    SNUISnackbarDisplayData(
                        message = getString2(ResourceIds.updateErrorMessage),
                        showCloseIcon = true,
                        snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.ERROR,
                    )
                ),
            )
        }
    }

    private fun showSuccess() {
        launch(Dispatchers.IO) {
            showSnackbar(
                hostState = mutableState.value.snackbarSuccessHostState,
                data = SNUISnackbarData(
                    SNUISnackbarDisplayData(
                        message = getString2(ResourceIds.updateSuccessMessage),
                        showCloseIcon = true,
                        snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.SUCCESS
                    )
                ),
            )
        }
    }

    /**
     * The four numbered text fields map to high credit, current balance, past due and monthly
     * amount, in that order.
     */
    fun updateFirstTextField(newTextField: TextFieldValue) {
        mutableState.update { it.withHighCredit(newTextField) }
    }

    fun updateSecondTextField(newTextField: TextFieldValue) {
        mutableState.update { it.withCurrentBalance(newTextField) }
    }

    fun updateLiability(liability: Liability) {
        mutableState.update { it.replaceLiability(liability) }
    }

    fun updateThirdTextField(newTextField: TextFieldValue) {
        mutableState.update { it.withPastDue(newTextField) }
    }

    fun updateFourthTextField(newTextField: TextFieldValue) {
        mutableState.update { it.withMonthlyAmount(newTextField) }
    }

    fun loadReport() {
        // The ID is captured before launching, so a later ID change does not redirect a request
        // that is already in flight.
        val reportId = mutableState.value.currentCreditID
        mutableState.update { it.withAddressesLoading() }
        launchWithErrorHandler(Dispatchers.IO, {
            val apolloResponse = serviceProvider.apiClient()
                .query(LiabilityPropertiesQuery(reportId))
                .execute()
            // If the response has no data, result is null and orEmpty turns it into an empty
            // address list.
            val result = apolloResponse.data?.let { data -> data.toDomainProperties() }
            mutableState.update { it.withAddresses(result.orEmpty()) }
        }, {
            mutableState.update { it.withAddressesFailed() }
        })
    }

    fun loadReportIfEmpty() {
        val addresses = mutableState.value.addressList
        // A successful load that returns no addresses leaves the list empty, so the next call
        // fetches again.
        if (addresses.isEmpty()) loadReport()
    }

    /**
     * With no argument, the default is the stored ID, so the call reloads the same report.
     */
    fun loadReportById(creditReportId: String = state.value.currentCreditID) {
        mutableState.update { it.withCurrentCreditId(creditReportId) }
        launchWithErrorHandler(Dispatchers.IO, {
            // The loading flag is set inside the coroutine, after the ID update has already been
            // applied.
            mutableState.update { it.withLiabilitiesLoading() }
            val apolloResponse = serviceProvider.apiClient().query(LiabilitiesQuery(creditReportId)).execute()
            val result = apolloResponse.data?.let { data -> data.toDomainLiabilities() }
            mutableState.update { it.withLiabilities(result.orEmpty()) }
        }, {
            mutableState.update { it.withLiabilitiesFailed() }
        })
    }

    fun submitLiability(liability: Liability, onDone: suspend CoroutineScope.() -> Unit) {
        mutableState.update { it.withLiabilitiesLoading() }
        launchWithErrorHandler(Dispatchers.IO, {
            val property = liability.property?.toApiProperty()
            val apolloResponse = serviceProvider.apiClient()
                .mutate(
                    UpdateLiabilityMutation(
                        liability = liability.toApiLiability(),
                        property = Optional.presentIfNotNull(property),
                    )
                )
                .execute()
            val response = apolloResponse.data?.updateLiability
            // A missing payload and success == false are handled the same way: an error snackbar
            // is shown and the loading flag is cleared.
            if (response == null || response.success.not()) {
                showError()
                mutableState.update { it.copy(isLiabilitiesLoading = false) }
            } else {
                // A fresh state is built that keeps only the liabilities list and the report ID,
                // and every other field takes its constructor default. The liability returned by
                // the server wins over the one that was submitted.
                mutableState.update {
                    LiabilityScreenState(
                        liability = response.updatedLiability?.liabilityFragment?.toDomainLiability()
                            ?: liability,
                        liabilitiesList = mutableState.value.liabilitiesList,
                        currentCreditID = mutableState.value.currentCreditID,
                        isLiabilitiesLoading = false
                    )
                }
                // onDone runs in the IO coroutine before the success snackbar is launched.
                onDone()
                showSuccess()
            }
        }, {
            // An exception takes the same path as a rejected update.
            showError()
            mutableState.update { it.copy(isLiabilitiesLoading = false) }
        })
    }

    /**
     * Resets the state around the chosen liability and keeps only the list and the ID. It also
     * creates a new error snackbar host.
     */
    fun setLiability(liability: Liability) {
        mutableState.update {
            LiabilityScreenState(
                liabilitiesList = mutableState.value.liabilitiesList,
                currentCreditID = mutableState.value.currentCreditID,
                liability = liability,
                snackbarErrorHostState = SnackbarHostState(),
            )
        }
    }

    fun setPendingLiability(liability: Liability) {
        mutableState.update { it.withChangedLiability(liability) }
    }
}
