/*
 * Loads one loan's SylaVio overview over GraphQL and publishes every outcome as a whole new
 * SylaVioState. loadOverview picks the query by loan type and maps the response with LoanMapper.
 * On success it builds the sheet options from permissions and preferences; otherwise it publishes
 * an error state. refresh reloads with the key that loadOverview stored, so it needs an earlier
 * load.
 */
package sylavio

import android.app.Application
import app.ui.util.launchSafely
import app.graphql.GetLoanAppSylaVioQuery
import app.graphql.GetSylaVioQuery
import app.loan.LoanKey
import app.loan.LoanType
import app.mapper2.LoanMapper
import app.prefs.AppPreferences
import app.prefs.StringPref
import com.apollographql.apollo3.api.Error
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class SylaVioViewModel(app: Application) : SNBaseViewModel(app) {

    lateinit var prefs: AppPreferences
    /**
     * Set by loadOverview; refresh reads it, so calling refresh before any load throws.
     */
    lateinit var loanID: LoanKey

    private val mutableState: MutableStateFlow<SylaVioState> =
        MutableStateFlow(SylaVioState())
    val state: StateFlow<SylaVioState> = mutableState

    init {
        GlobalApplication.appComponent.inject(this)
    }

    fun loadOverview(loanID: LoanKey) {
        this.loanID = loanID
        // Stays null if the query throws before returning, which leaves errorMessage null.
        var errors: List<Error>? = null
        // The second block replaces the state with an error state but keeps the previous
        // errorMessage.
        launchSafely(Dispatchers.IO, {
            // REMOTE_LOAN and LOAN share one query; LOAN_APP uses its own query and mapper.
            val sylaVio = when (loanID.loanType) {
                LoanType.REMOTE_LOAN,
                LoanType.LOAN -> {
                    val response = serviceProvider.graphQl.query(
                        GetSylaVioQuery(loanID.guid)
                    ).execute()
                    errors = response.errors
                    // Missing data at any level yields null and falls to the error branch.
                    response.data?.loan?.sylaVio?.let {
                        LoanMapper.mapLoan(it)
                    }
                }
                LoanType.LOAN_APP -> {
                    val response = serviceProvider.graphQl.query(
                        GetLoanAppSylaVioQuery(loanID.guid)
                    ).execute()
                    errors = response.errors
                    response.data?.userLoanApp?.loanAppSylaVio?.let {
                        LoanMapper.mapLoanApp(it)
                    }
                }
            }
            if (sylaVio != null) {
                // Pricing is offered only for LOAN keys and only when a pricing vendor preference
                // is stored.
                val servicesState = LoanDetailsSheetState(
                    userPermissions.loanTypeEnabled(loanID.loanType),
                    userPermissions.isEnabled("aus_enabled") || userPermissions.isEnabled("du_enabled"),
                    prefs.hasKey(StringPref.PRICING_VENDOR) && loanID.loanType == LoanType.LOAN,
                    userPermissions.isEnabled("voie_enabled"),
                    userPermissions.isEnabled("hasVoa"),
                    userPermissions.isEnabled("loan_details_activity_log"),
                )
                mutableState.update {
                    SylaVioState(
                        sylaVio = sylaVio,
                        loading = false,
                        refreshing = false,
                        error = false,
                        errorMessage = null,
                        servicesState = servicesState
                    )
                }
            } else {
                // Error messages are joined newest first, each on its own line
                val errorMessage = errors?.let {
                    if (it.isNotEmpty()) {
                        // With errors [A, B] this gives "\nB\nA", so the message starts with a
                        // line break.
                        it.reversed().joinToString("") { error -> "\n${error.message}" }
                    } else {
                        ""
                    }
                }
                // The new state drops any earlier sylaVio and sheet options.
                mutableState.update {
                    SylaVioState(
                        loading = false,
                        refreshing = false,
                        error = true,
                        errorMessage = errorMessage
                    )
                }
            }
        }, { _ ->
            mutableState.update { current ->
                SylaVioState(
                    loading = false,
                    error = true,
                    errorMessage = current.errorMessage
                )
            }
        })
    }

    /**
     * Resets to a default state, loading and without data, before reloading.
     */
    fun refresh(refreshing: Boolean) {
        mutableState.update { SylaVioState(refreshing = refreshing) }
        loadOverview(loanID)
    }
}

/** The loan application of the response, under the name the overview reads it by. */
private val GetLoanAppSylaVioQuery.Data.userLoanApp: GetLoanAppSylaVioQuery.User_loan_app?
    get() = user_loan_app
