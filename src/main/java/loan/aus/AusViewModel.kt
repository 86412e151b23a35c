/*
 * Runs automated underwriting for a loan through GraphQL calls on the IO dispatcher and publishes
 * the outcome through four LiveData streams: a findings request guid, a DU summary, detailed
 * findings and a status state. Each public method starts its own coroutine with
 * launchWithErrorHandler, whose second lambda turns a thrown error into an error or NoResult
 * status. fetchLoanRef and fetchLoanNumber post a findings request guid, and fetchFindingsStatus
 * maps a request guid's state onto the status stream. submitUnderwriting chains into submitAus on
 * success, and submitAusAndRefresh either shows stored findings or hands off to runAus for fresh
 * ones.
 */
package loan.aus

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import lending.AusRequestStateType
import lending.AutomatedUnderwritingSystem
import app.du.message.AusFindingDetails
import app.du.message.DuSummary
import app.graphql.AusActiveRequestForLoanQuery
import app.graphql.AusFetchNewFindingsForLoanMutation
import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import app.graphql.AusFindingsForLoanQuery
import app.graphql.AusRunMutation
import app.graphql.FindingsRequest
import app.graphql.UnderwritingRequest
import app.ui.util.isFalsy
import app.ui.util.isTruthy
import app.ui.util.launchWithErrorHandler
import app.ui.util.postOrSetValue

class AusViewModel(app: Application) : SNBaseViewModel(app) {
    init {
        // The init block comes before the property declarations, so injection runs before any of
        // the LiveData fields below are initialised.
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * Holds a findings request guid written by fetchLoanNumber and fetchLoanRef; null is posted
     * as-is when the response carries no guid.
     */
    private val mutableFindings = MutableLiveData<String?>()
    val findings: LiveData<String?> = mutableFindings

    private val mutableRecommendation = MutableLiveData<DuSummary?>()
    val recommendation: LiveData<DuSummary?> = mutableRecommendation

    private val mutableAusResult = MutableLiveData<AusFindingDetails?>()
    val ausResult: LiveData<AusFindingDetails?> = mutableAusResult

    private val mutableStatus = MutableLiveData<AusState>()
    val status: LiveData<AusState> = mutableStatus

    /**
     * The two error variants keep apart failures from the findings calls (publishFindings) and
     * from the summary or request calls, which all use AUS_SUMMARY_ERROR.
     */
    sealed class AusState {
        object Idle : AusState()
        data class AUS_FINDINGS_ERROR(val err: String?) : AusState()
        data class AUS_SUMMARY_ERROR(val msg: String?) : AusState()
        object Loading: AusState()
        object NoResult: AusState()
        object Completed : AusState()
    }

    /**
     * Posts an error only when the joined text is truthy, so a null list leaves the status
     * unchanged; for example, ["a", "b"] becomes "a\nb", and a null entry is joined as the text
     * "null".
     */
    private fun publishFindings(errors: List<String?>?) {
        val joinedMsg = errors?.joinToString("\n")
        if (joinedMsg.isTruthy()) {
            mutableStatus.postOrSetValue(AusState.AUS_FINDINGS_ERROR(joinedMsg))
        }
    }

    /**
     * Unlike publishFindings, this always posts AUS_SUMMARY_ERROR: an empty list joins to "" and
     * is posted with that message, while a null list posts a null message.
     */
    private fun publishFindingsIfPresent(errors: List<String?>?) {
        val joinedMsg = errors?.joinToString("\n")
        if (joinedMsg != null) {
            mutableStatus.postOrSetValue(AusState.AUS_SUMMARY_ERROR(joinedMsg))
        } else {
            mutableStatus.postOrSetValue(AusState.AUS_SUMMARY_ERROR(null))
        }
    }

    private fun runAus(loanGuid: String, ausType: AutomatedUnderwritingSystem) =
        launchWithErrorHandler(Dispatchers.IO, {
            val mutation = AusFetchNewFindingsForLoanMutation(loanGuid, ausType)

            val response = serviceProvider.graphQl().mutate(mutation).execute()

            // Errors are published without stopping, so the findings payload is still processed
            // and may post details after an error status.
            publishFindings(response.errors?.map { it.message })

            val findings = response.data?.fetch_new_findings
            publishFindings(findings?.errors?.mapNotNull { it.message })
            val ausFindings = findings?.aus_findings?.ausFindingsType

            // Only the details stream is updated on success; the status is not moved to Completed
            // here.
            if (ausFindings != null) {
                val details = AusFindingDetails.mapper().invoke(ausFindings)
                mutableAusResult.postOrSetValue(details)
            } else {
                mutableStatus.postOrSetValue(AusState.NoResult)
            }
        }, {
            // Any thrown error is reported as NoResult rather than as an error message.
            mutableStatus.postOrSetValue(AusState.NoResult)
        })

    fun submitUnderwriting(loanGuid: String) =
        launchWithErrorHandler(Dispatchers.IO, {
            // The underwriting system is fixed to DESKTOP_UNDERWRITER here, whatever system the
            // other methods are given.
            val mutation = UnderwritingRequest(loanGuid, AutomatedUnderwritingSystem.DESKTOP_UNDERWRITER)

            val response = serviceProvider.graphQl().query(mutation).execute()

            // On success, submitAus starts a separate coroutine, so its failures reach its own
            // handler. Otherwise, the recommendation in this response is shown, or the status
            // returns to Idle when there is none.
            if (response.data?.underwriting?.success.isTruthy()) {
                submitAus(loanGuid, AutomatedUnderwritingSystem.DESKTOP_UNDERWRITER)
            } else {
                val rec = response.data?.underwriting?.recommendation?.model
                if (rec != null) {
                    val summary = DuSummary.mapper().invoke(rec)
                    mutableRecommendation.postOrSetValue(summary)
                } else {
                    mutableStatus.postOrSetValue(AusState.Idle)
                }
            }
        }, {
            mutableStatus.postOrSetValue(AusState.AUS_SUMMARY_ERROR(it.message))
        })

    fun submitAus(loanGuid: String, ausSystem: AutomatedUnderwritingSystem) =
        launchWithErrorHandler(Dispatchers.IO, {
            val mutation = AusFetchNewFindingsSummaryForLoanMutation(loanGuid, ausSystem)
            val response = serviceProvider.graphQl().mutate(mutation).execute()

            // The summary is mapped from the findings' summary; a null value resets the
            // status to Idle.
            val rec = response.data?.fetch_new_findings?.aus_findings?.ausFindingsSummaryType

            if (rec != null) {
                val summary = DuSummary.mapper().invoke(rec)
                mutableRecommendation.postOrSetValue(summary)
            } else {
                mutableStatus.postOrSetValue(AusState.Idle)
            }
        }, {
            mutableStatus.postOrSetValue(AusState.AUS_SUMMARY_ERROR(it.message))
        })

    fun submitAusAndRefresh(loanGuid: String, ausSystem: AutomatedUnderwritingSystem) =
        launchWithErrorHandler(Dispatchers.IO, {
            val query = AusFindingsForLoanQuery(loanGuid, ausSystem)
            val response = serviceProvider.graphQl().query(query).execute()

            publishFindings(response.errors?.map { it.message })

            val loan = response.data?.loan
            val isDuFindingAvailable = loan?.new_du_findings_available
            // When the loan reports no new DU findings, the most recent stored findings are shown,
            // or NoResult if there are none.
            if (isDuFindingAvailable.isFalsy) {
                val ausFindings = loan
                    ?.most_recent_aus_findings
                    ?.ausFindingsType
                if (ausFindings != null) {
                    mutableAusResult.postOrSetValue(AusFindingDetails.mapper().invoke(ausFindings))
                } else {
                    mutableStatus.postOrSetValue(AusState.NoResult)
                }
            }
            // Newer findings exist on the server: fetch them instead of showing the stored ones
            if (isDuFindingAvailable.isTruthy()) {
                // runAus launches its own coroutine, so a failure there posts NoResult from
                // runAus's handler, not from this one.
                runAus(loanGuid, ausSystem)
            }
        }, {
            mutableStatus.postOrSetValue(AusState.NoResult)
        })

    fun fetchFindingsStatus(requestGuid: String) =
        launchWithErrorHandler(Dispatchers.IO, {
            val query = FindingsRequest(requestGuid)
            val response = serviceProvider.graphQl().query(query).execute()
            val findingsRequest = response.data?.findingsRequest
            if (findingsRequest != null) {
                // RUNNING maps to Loading and FINISHED to Completed; every other state is treated
                // as a failure whose findings list becomes the AUS_SUMMARY_ERROR message.
                when (findingsRequest.state) {
                    AusRequestStateType.RUNNING -> mutableStatus.postOrSetValue(AusState.Loading)
                    AusRequestStateType.FINISHED -> mutableStatus.postOrSetValue(AusState.Completed)
                    else -> publishFindingsIfPresent(findingsRequest.findings)
                }
            } else {
                // A response without a findings request is reported as a summary error with no
                // message.
                mutableStatus.postOrSetValue(AusState.AUS_SUMMARY_ERROR(null))
            }
        }, {
            mutableStatus.postOrSetValue(AusState.AUS_SUMMARY_ERROR(it.message))
        })

    fun fetchLoanNumber(loanGuid: String) =
        launchWithErrorHandler(Dispatchers.IO, {
            val query = AusActiveRequestForLoanQuery(loanGuid)
            val response = serviceProvider.graphQl().query(query).execute()

            // Reads the guid of the request that is already active for the loan; unlike
            // fetchLoanRef, this posts no Loading state first.
            val findingsRequestGuid = response.data?.ausActiveRequestQuery?.guid
            mutableFindings.postOrSetValue(findingsRequestGuid)
        }, {
           mutableStatus.postOrSetValue(AusState.AUS_SUMMARY_ERROR(it.message))
        })

    fun fetchLoanRef(loanGuid: String) =
        launchWithErrorHandler(Dispatchers.IO, {
            // Loading is posted before the run mutation is sent, so observers see progress while
            // the request is created; the returned request guid is then posted to findings.
            mutableStatus.postOrSetValue(AusState.Loading)
            val response = serviceProvider.graphQl().mutate(AusRunMutation(loanGuid)).execute()
            val findingsRequestGuid = response.data?.ausRun?.request?.guid
            mutableFindings.postOrSetValue(findingsRequestGuid)
        }, {
            mutableStatus.postOrSetValue(AusState.AUS_SUMMARY_ERROR(it.message))
        })
}
