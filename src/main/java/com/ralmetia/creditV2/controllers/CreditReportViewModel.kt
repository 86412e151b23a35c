/*
 * Backs the credit report screens: it loads a loan's credit status and borrowers, sends consent,
 * credit pull, authorization request and reminder mutations over GraphQL, and polls while an order
 * is pending. loadLoanDetails has to run first, because it sets loanID and
 * availableCreditReportTypes, which the entry points and creditReportTypes read;
 * selectedBorrowerType and selectedConsentType must also be set before the calls that read them.
 * Each of the four mutation helpers raises loadingMutable, launches through baseTryLaunchDefault,
 * and posts its outcome to borrowerState. The refresh, submit and request entry points pass
 * loanID.guid as loanGuid or loanAppGuid according to loanID.loanType and leave the other one
 * null.
 */
package com.ralmetia.creditV2.controllers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.Applicant
import model.Borrower
import model.MessageState
import app.graphql.GetCreditLoanAppBorrowersQuery
import app.graphql.GetCreditLoanBorrowersQuery
import app.graphql.GetCreditStatusQuery
import app.graphql.GiveCreditAuthConsentMutation
import app.graphql.PullCreditMutation
import app.graphql.RequestCreditAuthMutation
import app.graphql.ResourceIds
import app.graphql.SendCreditAuthReminderMutation
import app.loan.LoanKey
import app.loan.LoanType
import app.ui.util.DateFormatter
import app.ui.util.ValueUtils
import app.ui.util.getString
import app.ui.util.postOrSetValue
import app.ui.util.reemitValue
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.delay
import lending.BorrowerConsent
import lending.BorrowerInformationType
import lending.ConsentTypeEnum
import lending.CreditBorrowerType
import lending.CreditState
import lending.CreditType

class CreditReportViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Runs injection from the application object when the view model is built, before any of the
     * methods below can be called.
     */
    init {
        GlobalApplication.get().inject(this)
    }

    companion object {
        /**
         * Keys of availableCreditReportTypes, one for each kind of credit check that the status
         * query reports.
         */
        enum class ConsentLevel {
            SOFT, HARD
        }
    }

    /**
     * Borrower then co-borrower, whichever of the two exist, rebuilt on each load and changed in
     * place by updateBorrower.
     */
    private val borrowersMutable = MutableLiveData<List<Borrower>>()
    val borrowersLive: LiveData<List<Borrower>> get() = borrowersMutable
    /**
     * Applicants built from the loaded credit reports, keeping only those whose creditReportType
     * is set; it is exposed under the name loadingLive.
     */
    private val consentSentMutable = MutableLiveData<List<Applicant>>()
    val loadingLive: LiveData<List<Applicant>> get() = consentSentMutable
    val orderStatusLive = MutableLiveData<CreditState>()
    val loadingMutable = MutableLiveData<Boolean>(false)
    val borrowerState = MessageState()
    /**
     * True while pollOrderStatus is running and false again once its loop ends.
     */
    val consentGivenMutable = MutableLiveData<Boolean>(false)
    val pendingConsentMutable = MutableLiveData<Boolean?>(null)
    /**
     * Filled only when a load finishes, so reading it, or creditReportTypes, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var availableCreditReportTypes: Map<ConsentLevel, Boolean?>
    /**
     * Must be set through setSelectedBorrowerType before requestCreditReport or
     * submitBorrowerUpdate reads it.
     */
    lateinit var selectedBorrowerType: CreditBorrowerType
    lateinit var selectedConsentType: String
    lateinit var loanID: LoanKey
    /**
     * Updated date of the first credit report, or an empty string when there is none.
     */
    lateinit var lastUpdatedDate: String
    lateinit var retryMethod: () -> Unit
    /**
     * Holds the label of the chosen credit check, and submitConsent turns it back into a
     * CreditType.
     */
    var consentText = ""
    /**
     * Set by pollOrderStatus when it hits its attempt cap.
     */
    var isRetrying = false

    /**
     * Wait in milliseconds between status reloads while polling.
     */
    val pollDelay = 4000L
    /**
     * The loop stops once the counter goes past this value, so it makes at most 11 reloads, about
     * 44 seconds of waiting in total.
     */
    val maxPollAttempts = 10


    /**
     * Gives consent for selectedBorrowerType, using the contact method from resolveContactMethod.
     */
    private fun requestCreditReport(loanGuid: String?, loanAppGuid: String?) {
        loadingMutable.postOrSetValue(true)
        baseTryLaunchDefault {
            val authResponse = serviceProvider.apiClient.mutation(
                GiveCreditAuthConsentMutation(
                    loanGuid = Optional.Present(loanGuid),
                    loanAppGuid = Optional.Present(loanAppGuid),
                    creditBorrowerConsentInputType = listOf(BorrowerConsent(selectedBorrowerType, resolveContactMethod()))
                )
            ).execute()
            // An empty message means success. A falsy success flag sets the first returned error
            // instead, or a generic message when no error is returned.
            val errorMsg = if (ValueUtils.isFalsy(authResponse.data?.creditAuthorizationConsent?.success)) (authResponse.errors?.firstOrNull()?.message ?: getString(ResourceIds.generic_error)) else ""
            borrowerState.setMessage(errorMsg)
            loadingMutable.postOrSetValue(false)
        }
    }

    /**
     * Runs inside loadLoanDetails' coroutine, so the borrower list is posted before the rest of
     * the status fields are written.
     */
    private suspend fun fetchBorrowerList(status: GetCreditStatusQuery.Data?) {
        val borrowersResponse =
            serviceProvider.apiClient.query(GetCreditLoanBorrowersQuery(loanID.guid))
                .execute()

        // Pairs each borrower with the authorization state of the matching role from the status
        // query; a null status gives a null state.
        val loanBorrower =
            borrowersResponse.data?.loan?.borrower?.creditLoanBorrowerFragment?.let {
                Borrower.fromLoanBorrower(
                    it,
                    CreditBorrowerType.BORROWER,
                    status?.creditState?.borrowerAuthorizationState?.authorizationState
                )
            }
        val loanCoBorrower =
            borrowersResponse.data?.loan?.co_borrower?.creditLoanBorrowerFragment?.let {
                Borrower.fromLoanBorrower(
                    it,
                    CreditBorrowerType.CO_BORROWER,
                    status?.creditState?.coBorrowerAuthorizationState?.authorizationState
                )
            }

        // listOfNotNull drops a missing role, so the list has 0, 1 or 2 entries, with the borrower
        // first.
        borrowersMutable.postOrSetValue(listOfNotNull(loanBorrower, loanCoBorrower))
    }

    /**
     * The same as fetchBorrowerList, but for a loan application, whose borrowers come through
     * userLoanApp and its coBorrower field.
     */
    private suspend fun fetchLoanBorrowerList(status: GetCreditStatusQuery.Data?) {
        val borrowersResponse =
            serviceProvider.apiClient.query(GetCreditLoanAppBorrowersQuery(loanID.guid))
                .execute()

        val loanAppBorrower =
            borrowersResponse.data?.userLoanApp?.borrower?.creditLoanAppBorrowerFragment?.let {
                Borrower.fromLoanAppBorrower(
                    it,
                    CreditBorrowerType.BORROWER,
                    status?.creditState?.borrowerAuthorizationState?.authorizationState
                )
            }
        val loanAppCoBorrower =
            borrowersResponse.data?.userLoanApp?.coBorrower?.creditLoanAppBorrowerFragment?.let {
                Borrower.fromLoanAppBorrower(
                    it,
                    CreditBorrowerType.CO_BORROWER,
                    status?.creditState?.coBorrowerAuthorizationState?.authorizationState
                )
            }

        borrowersMutable.postOrSetValue(listOfNotNull(loanAppBorrower, loanAppCoBorrower))
    }

    /**
     * Maps the consent type string set by the screen to the API enum, for example "mail" gives
     * MAIL, while any other text such as "email" gives UNKNOWN__.
     */
    private fun resolveContactMethod(): ConsentTypeEnum {
       return when (selectedConsentType) {
            "face_to_face" -> ConsentTypeEnum.FACE_TO_FACE
            "mail" -> ConsentTypeEnum.MAIL
            "phone" -> ConsentTypeEnum.PHONE
            else -> ConsentTypeEnum.UNKNOWN__
        }
    }

    private fun submitConsent(loanGuid: String?, loanAppGuid: String?) {
        loadingMutable.postOrSetValue(true)


        // Takes the borrower list on the calling thread before the launch; if nothing has been
        // loaded yet, the later fallback sends an empty list.
        val pullCreditBorrowers = this.borrowersMutable.value?.map {
            BorrowerInformationType(
                Optional.Present(it.borrowerType),
                DateFormatter.format(it.dob),
                it.firstName, it.lastName,
                it.ssn, it.userGuid
            )
        }

        val btnText = consentText
        // The type comes from matching the label against the localized strings, for example after
        // loading a loan whose first report is HARD, consentText holds the hard check string and
        // the pull is sent as HARD; any other text sends UNKNOWN__.
        val creditType = if (btnText == getString(ResourceIds.soft_credit_check)) {
            CreditType.SOFT
        } else if (btnText == getString(ResourceIds.hard_credit_check)) {
            CreditType.HARD
        } else CreditType.UNKNOWN__

        baseTryLaunchDefault {
            val orderResponse = serviceProvider.apiClient.mutation(
                PullCreditMutation(
                    Optional.Present(loanGuid),
                    Optional.Present(loanAppGuid),
                    creditBorrowerInformationType = pullCreditBorrowers ?: emptyList(),
                     creditType
                )
            ).execute()
            // The same rule as the consent mutation, where an empty message means success, read
            // from pullCredit.success.
            val errorMsg = if (ValueUtils.isFalsy(orderResponse.data?.pullCredit?.success)) (orderResponse.errors?.firstOrNull()?.message ?: getString(ResourceIds.generic_error)) else ""
            borrowerState.setMessage(errorMsg)

            loadingMutable.postOrSetValue(false)
        }
    }

    /**
     * Asks for credit authorization from selectedBorrowerType only, sending the given description
     * with the request.
     */
    private fun submitBorrowerUpdate(loanGuid: String?, loanAppGuid: String?, description: String) {
        loadingMutable.postOrSetValue(true)
        baseTryLaunchDefault {
            val authResponse = serviceProvider.apiClient.mutation(
                RequestCreditAuthMutation(
                    Optional.Present(loanGuid),
                    Optional.Present(loanAppGuid),
                    creditBorrowerType = listOf(selectedBorrowerType),
                    description = description
                )
            ).execute()
            val errorMsg = if (ValueUtils.isFalsy(authResponse.data?.requestCreditAuthorization?.success)) (authResponse.errors?.firstOrNull()?.message ?: getString(ResourceIds.generic_error)) else ""
            borrowerState.setMessage(errorMsg)
            loadingMutable.postOrSetValue(false)
        }
    }

    /**
     * Sends the SendCreditAuthReminderMutation for the current loan or application.
     */
    private fun submitCreditPull(loanGuid: String?, loanAppGuid: String?) {
        loadingMutable.postOrSetValue(true)
        baseTryLaunchDefault {
            val authResponse = serviceProvider.apiClient.mutation(
                SendCreditAuthReminderMutation(
                    Optional.Present(loanGuid),
                    Optional.Present(loanAppGuid),
                )
            ).execute()
            val errorMsg = if (ValueUtils.isFalsy(authResponse.data?.sendCreditAuthorizationReminder?.success)) (authResponse.errors?.firstOrNull()?.message ?: getString(ResourceIds.generic_error)) else ""
            borrowerState.setMessage(errorMsg)
            loadingMutable.postOrSetValue(false)
        }
    }

    /**
     * Stores loanID before launching, so the entry points see the new loan even while the load is
     * still running; a value of false for shouldShowLoading lets polling reload without showing
     * the spinner.
     */
    fun loadLoanDetails(loanID: LoanKey, shouldShowLoading: Boolean = true) {
        loadingMutable.postOrSetValue(shouldShowLoading)

        this.loanID = loanID
        baseTryLaunchDefault {
            // The same status query is keyed by loan guid for loans and remote loans, and by
            // loanAppGuid for loan applications.
            val result = when(loanID.loanType) {
                LoanType.LOAN, LoanType.REMOTE_LOAN -> serviceProvider.apiClient.query(GetCreditStatusQuery(Optional.Present(loanID.guid)))
                    .execute()
                LoanType.LOAN_APP -> serviceProvider.apiClient.query(GetCreditStatusQuery(loanAppGuid = Optional.Present(loanID.guid)))
                    .execute()
            }

            val status = result.data
            when(loanID.loanType) {
                // Suspends until the borrower list is fetched and posted, and only then fills the
                // fields below.
                LoanType.LOAN, LoanType.REMOTE_LOAN -> this@CreditReportViewModel.fetchBorrowerList(status)
                LoanType.LOAN_APP -> this@CreditReportViewModel.fetchLoanBorrowerList(status)
            }
            availableCreditReportTypes = mapOf(
                ConsentLevel.SOFT to status?.creditTypes?.softCreditCheck,
                ConsentLevel.HARD to status?.creditTypes?.hardCreditCheck
            )
            lastUpdatedDate =
                status?.creditReports?.firstOrNull()?.updatedDate ?: ""

            consentText = when (status?.creditReports?.firstOrNull()?.creditType){
                CreditType.SOFT -> getString(ResourceIds.soft_credit_check)
                CreditType.HARD -> getString(ResourceIds.hard_credit_check)
                else -> ""
            }

            // An empty list is posted when the status has no reports, so observers still get a
            // value.
            consentSentMutable.postOrSetValue(
                status?.creditReports?.map { Applicant.fromCreditReport(it) }
                    ?.filter { it.creditReportType != null }
                    ?: emptyList()
            )
            // A missing status or state is reported as UNKNOWN_ERROR_RECEIVED, which also ends any
            // polling loop.
            orderStatusLive.postOrSetValue(status?.creditState?.state ?: CreditState.UNKNOWN_ERROR_RECEIVED)
            loadingMutable.postOrSetValue(false)
        }
    }

    /**
     * Requires loanID, so it throws if no load has been started.
     */
    fun refreshCreditReport() {
        when(loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> this.requestCreditReport(loanID.guid, null)
            LoanType.LOAN_APP -> this.requestCreditReport(null, loanID.guid)
        }
    }

    fun refreshConsent(){
        when(loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> this.submitConsent(this.loanID.guid, null)
            LoanType.LOAN_APP -> this.submitConsent(null, this.loanID.guid)
        }
    }

    /**
     * Marks consent as given, then reloads every pollDelay while the posted state is HARD_ORDERED
     * or SOFT_ORDERED.
     */
    fun pollOrderStatus() {

        consentGivenMutable.postOrSetValue(true)
        baseTryLaunchDefault {
            var ix = 0
            // Reads orderStatusLive again on every pass, so a load that posts any other state ends
            // the loop.
            while (orderStatusLive.value == CreditState.HARD_ORDERED || orderStatusLive.value == CreditState.SOFT_ORDERED) {
                // The counter starts at 0, so the check first fails at 11, after 11 reloads have
                // been made.
                if (ix > this@CreditReportViewModel.maxPollAttempts){
                    this@CreditReportViewModel.isRetrying = true
                    break
                }
                delay(this@CreditReportViewModel.pollDelay)
                // Each reload runs in its own launch, and the next check sees whatever state has
                // been posted by then.
                this@CreditReportViewModel.loadLoanDetails(loanID = loanID, shouldShowLoading = false)
                ix++
            }
            consentGivenMutable.postOrSetValue(false)
        }
    }

    fun submitDescription(description: String) {
        when(loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN  -> this.submitBorrowerUpdate(this.loanID.guid, null, description)
            LoanType.LOAN_APP -> this.submitBorrowerUpdate(null, this.loanID.guid, description)
        }
    }

    fun requestCreditPull() {
        when(loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> this.submitCreditPull(this.loanID.guid, null)
            LoanType.LOAN_APP -> this.submitCreditPull(null, this.loanID.guid)
        }
    }

    /**
     * Finds the entry with the same borrower type and updates it in place; when none matches,
     * nothing changes but the list is still re-emitted.
     */
    fun updateBorrower(borrower: Borrower){
        val existing = this.borrowersMutable.value?.firstOrNull { it.borrowerType == borrower.borrowerType }
        existing?.update(borrower)
        // The list keeps the same reference after the in-place update, so it is emitted again for
        // its observers.
        this.borrowersMutable.reemitValue()
    }

    // The state above under the names the credit screens read and set it by. The setter and getter
    // functions carry their own JVM names, apart from the property accessors of the same name.
    val loading: LiveData<Boolean> get() = loadingMutable
    val orderStatus: LiveData<CreditState> get() = orderStatusLive
    val consentTypeLive: LiveData<Boolean> get() = consentGivenMutable
    /**
     * Reads the lateinit map, so it needs a load that has already finished.
     */
    val creditReportTypes: Map<ConsentLevel, Boolean?> get() = availableCreditReportTypes
    @get:JvmName("readBorrowerNames")
    val borrowerNames: String get() = getBorrowerNames()
    val descriptionText: String get() = consentText

    /** The applicant whose earlier report is open. */
    val consentSent = MutableLiveData<Applicant?>()

    /** Sets the loan the screens work on and loads its credit details. */
    @JvmName("setLoanIDAndLoad")
    fun setLoanID(loanKey: LoanKey) = loadLoanDetails(loanKey)

    @JvmName("assignConsentText")
    fun setConsentText(text: String) { consentText = text }

    @JvmName("assignRetryMethod")
    fun setRetryMethod(method: () -> Unit) { retryMethod = method }

    @JvmName("assignSelectedBorrowerType")
    fun setSelectedBorrowerType(type: CreditBorrowerType) { selectedBorrowerType = type }

    @JvmName("assignSelectedConsentType")
    fun setSelectedConsentType(type: String) { selectedConsentType = type }

    @JvmName("readBorrowersLive")
    fun getBorrowersLive(): LiveData<List<Borrower>> = borrowersLive

    @JvmName("readBorrowerState")
    fun getBorrowerState(): MessageState = borrowerState

    @JvmName("readDescriptionText")
    fun getDescriptionText(): String = descriptionText

    @JvmName("readLastUpdatedDate")
    fun getLastUpdatedDate(): String = lastUpdatedDate

    @JvmName("readIsRetrying")
    fun isRetrying(): Boolean = isRetrying

    /**
     * Gives an empty string when no borrower list has been posted, and a single name when only one
     * borrower exists.
     */
    fun getBorrowerNames() = borrowersLive.value?.joinToString(" & ") { it.displayName } ?: ""
}
