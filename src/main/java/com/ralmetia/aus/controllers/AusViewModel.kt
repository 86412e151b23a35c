/*
 * Holds the state behind an AUS screen for one loan and fills it from GraphQL calls made on the IO
 * dispatcher. loadLoan must run first: it stores the loan key, clears the borrower results, starts
 * one status query per provider the user's permissions allow, and starts one borrower query chosen
 * by loan type. The provider status list is shared by fetchProviderStatus, pollProviderStatus and
 * setProviderError, which find a provider's entry by searching the list and replace it in place.
 * Finding lists and single findings load on demand into findings and providerResult, and the nav
 * bar state changes only through setNavBar.
 */
package com.ralmetia.aus.controllers

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.graphql.AusFindingQuery
import app.graphql.AusFindingsQuery
import app.graphql.AusLoanBorrowersQuery
import app.graphql.AusStateQuery
import app.graphql.GetAUSLoanAppBorrowersQuery
import app.graphql.OrderAusMutation
import app.graphql.ResourceIds
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lending.AusProvider
import app.loan.LoanKey
import app.loan.LoanType
import app.mapper2.LoanMappers
import app.aus.AusFinding
import app.aus.AusResult
import app.aus.EntityType
import app.aus.ProviderStatus
import app.ui.util.getString2
import app.ui.util.launchWithErrorHandler
import model.AusTask

class AusViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Set only by loadLoan; every fetch reads it, so calling any fetch or poll before loadLoan
     * throws because the property is uninitialized.
     */
    private lateinit var loanID : LoanKey

    init {
        GlobalApplication.component.inject(this)
    }

    enum class AusProviderType(val displayName: String) {
        DU("Desktop Underwriter"),
        LPA("Loan Product Advisor")
    }
    val subtitle = mutableStateOf("")
    val title = mutableStateOf(getString2(ResourceIds.defaultTitle))
    val tasks = mutableStateListOf<AusTask>()
    private val results = mutableStateListOf<AusResult>()
    /**
     * Recomputed on each read, e.g. labels "A" and "B" give "A & B"; with no results it is the
     * empty string.
     */
    val resultSummary get() = results.joinToString(" & ") { it.label }
    private val resultsCopy = results
    private val providerStatuses = mutableStateListOf<ProviderStatus>()
    /**
     * The same list object as providerStatuses, so every replacement made below shows through this
     * name.
     */
    val providerStatusList = providerStatuses
    val loading = MutableStateFlow(false)
    val progress = mutableStateOf(0)
    /** The text shown under the open task's title; empty shows the title alone. */
    val detailText = mutableStateOf("")

    /**
     * Default values give the state the nav bar shows before setNavBar changes any field.
     */
    data class NavBarState(
        val title: String = "AUS",
        val subtitle: String = "",
        val showBackIcon: Boolean = false,
        val showElevation: Boolean = false,
        val showTabs: Boolean = true
    )
    /**
     * Clearing the results first stops a second call from adding a new loan's borrowers to the old
     * ones. Loan types other than the three listed load provider statuses only and no borrower
     * results.
     */
    fun loadLoan(abstractLoanID: LoanKey) {
        loanID = abstractLoanID
        results.clear()
        initProviderStatuses()

        when (loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> fetchLpaResults()
            LoanType.LOAN_APP -> fetchDuResults()
            else -> {
            }
        }
    }
    /**
     * Adds one result for each of the borrower and co-borrower that comes back with its fragment,
     * so a missing co-borrower adds nothing. Only the subtitle is set, from the joined result
     * labels.
     */
    private fun fetchDuResults() {
        launchWithErrorHandler(context = Dispatchers.IO, action = {
            val userLoan = apiClient.apolloClient.query(GetAUSLoanAppBorrowersQuery(loanID.guid)).execute()
            val loanApp = userLoan.data?.user_loan_app

            val borrowerResult = loanApp?.borrower?.aUSLoanAppBorrowerFragment?.let{ AusResult.fromLoanAppBorrower(it)  }
            val coBorrowerResult = loanApp?.co_borrower?.aUSLoanAppBorrowerFragment?.let{ AusResult.fromLoanAppBorrower(it)  }
            results.addAll(listOfNotNull(borrowerResult, coBorrowerResult))
            setNavBar(subtitle = resultSummary)
        }, error = { e -> handleError(e) })
    }
    /**
     * Unlike the loan-app path, this also sets title and subtitle, falling back to an empty string
     * when the loan or the field is missing.
     */
    private fun fetchLpaResults() {
        launchWithErrorHandler(context = Dispatchers.IO, action = {
            val response = apiClient.apolloClient.query(AusLoanBorrowersQuery(loanID.guid)).execute()
            val loan = response.data?.loan
            val borrowerResult = loan?.borrower?.fragment?.let{ AusResult.fromLoanBorrower(it)  }
            val coBorrowerResult = loan?.coBorrower?.fragment?.let{ AusResult.fromLoanBorrower(it)  }
            results.addAll(listOfNotNull(borrowerResult, coBorrowerResult))
            title.value = loan?.loanPurpose ?: ""
            subtitle.value = loan?.loanNumber ?: ""
            setNavBar(subtitle = resultSummary)
        }, error = { e -> handleError(e) })
    }


    /**
     * Only this class can assign a new flow; callers read it or change it through setNavBar.
     */
    var navBarState = MutableStateFlow(NavBarState())
        private set

    /**
     * Each enabled provider starts as LOADING with no loan data. The list is cleared and refilled
     * in one step before the fetches start, so every fetch finds its own entry. With neither
     * permission the list stays empty and no query runs.
     */
    private fun initProviderStatuses() {
        val statuses = mutableListOf<ProviderStatus>()
        if (userPermissions.isEnabled("du_enabled")) {
            statuses.add(ProviderStatus(provider = AusProviderType.DU, status = EntityType.LOADING, loanData = null))
        }
        if (userPermissions.isEnabled("lpa_enabled")) {
            statuses.add(ProviderStatus(provider = AusProviderType.LPA, status = EntityType.LOADING, loanData = null))
        }
        providerStatuses.clear()
        providerStatuses.addAll(statuses)


        providerStatuses.forEach {  fetchProviderStatus(it.provider) }
    }

    /**
     * The provider must already have an entry, since indexOfFirst gives -1 otherwise. The new
     * entry is built only from the provider and ERROR, so no earlier loan data carries over.
     * errorMessage is shared by all providers, so the latest error wins.
     */
    private fun setProviderError(ausProviderType: AusProviderType, message: String) {
        val index = providerStatuses.indexOfFirst { it.provider == ausProviderType }
        providerStatuses[index] = ProviderStatus(
            provider = ausProviderType,
            status = EntityType.ERROR
        )
        errorMessage.value = message
    }

    val findings: MutableList<AusFinding> = mutableStateListOf()
    val providerResult = mutableStateOf<AusFinding?>(null)

    val errorMessage = mutableStateOf("")

    /** The finding opened from the full list: its list record until [fetchResultByGuid] brings the full one. */
    val selectedFinding = providerResult

    /**
     * The list record shows at once. When the finding has an address, fetchResultByGuid later
     * swaps in the full record, or null if the response has none.
     */
    fun selectFinding(finding: AusFinding) {
        selectedFinding.value = finding
        finding.address?.let { fetchResultByGuid(it) }
    }

    /**
     * [action] runs on [context] in this view model's scope; an exception it throws goes to
     * [error].
     */
    private fun launchWithErrorHandler(
        context: CoroutineContext,
        action: suspend CoroutineScope.() -> Unit,
        error: (Exception) -> Unit
    ) = launchWithErrorHandler(this, context, action, error)

    /**
     * Sends the loan key in whichever slot matches its type and an empty string in the other. Both
     * values go as Optional.Present even when empty.
     */
    private fun fetchProviderStatus(ausProviderType: AusProviderType) {
        launchWithErrorHandler(
            context = Dispatchers.IO,
            action = {
                val (loanApp, loan) = when (loanID.loanType) {
                    LoanType.LOAN -> "" to loanID.guid
                    LoanType.LOAN_APP ->  loanID.guid to ""
                    LoanType.REMOTE_LOAN -> "" to loanID.guid
                    else -> "" to ""
                }
                val result = apiClient.apolloClient.query(
                    AusStateQuery(
                        loanAppGuid = Optional.Present(loanApp),
                        loanGuid = Optional.Present(loan),
                        provider = ausProviderType.toApiProvider()
                    )
                ).execute()

                if (!result.errors.isNullOrEmpty()) {
                    // Only the first GraphQL error's message is kept, or an empty string when it
                    // has none.
                    setProviderError(ausProviderType, result.errors?.firstOrNull()?.message ?: "")
                    return@launchWithErrorHandler
                }
                val fetchStatus = result.data?.latestFinding
                val providerUI  = if (fetchStatus == null) {
                    // No latest finding means the provider has never been run for this loan.
                    ProviderStatus(provider = ausProviderType, status = EntityType.NOT_RUN)
                } else {
                    val latestFinding = fetchStatus.ausFinding?.let { LoanMappers.toLoan(it) }
                    // Zero when the response has no getListQuery.
                    val listQueries = result.data?.getListQuery?.size ?: 0
                    // The status comes from the mapped finding, so it is null when latestFinding
                    // has no ausFinding.
                    ProviderStatus(provider = ausProviderType, status = latestFinding?.status, loanData = latestFinding,listQueriesCount=listQueries)
                }

                val index = providerStatuses.indexOfFirst { it.provider == ausProviderType }
                providerStatuses[index] = providerUI

            },
            error = { e -> setProviderError(ausProviderType, e.message.toString())
                handleError(e) }
        )
    }

    /**
     * The entry becomes RUNNING before the coroutine starts, so the loop below sees RUNNING on its
     * first check. The index is found once, so it assumes the list is not rebuilt while polling
     * runs.
     */
    fun pollProviderStatus(providerType: AusProviderType) {

        val index = providerStatuses.indexOfFirst { it.provider == providerType }
        providerStatuses[index] = providerStatuses[index].copy(status = EntityType.RUNNING)

        launchWithErrorHandler(
            context = Dispatchers.IO,
            action = {

                val (loanApp, loan) = when (loanID.loanType) {
                    LoanType.LOAN -> "" to loanID.guid
                    LoanType.LOAN_APP ->  loanID.guid to ""
                    LoanType.REMOTE_LOAN -> "" to loanID.guid
                    else -> "" to ""
                }

                val result = apiClient.apolloClient.mutation(
                    OrderAusMutation(
                        loanAppGuid = Optional.Present(loanApp),
                        loanGuid = Optional.Present(loan),
                        provider = providerType.toApiProvider()
                    )
                ).execute()

                if (!result.errors.isNullOrEmpty()) {
                    // When ordering fails, the entry becomes ERROR and no polling happens.
                    setProviderError(providerType, result.errors?.firstOrNull()?.message ?: "")
                    return@launchWithErrorHandler
                }

                val initialInterval = 20_000L
                val incrementPerAttempt = 5
                val maxAttempts = 20


                // Re-fetch the status with a growing delay while the order is still running
                var attempt = 0
                var intervalMillis = initialInterval

                while (attempt <= maxAttempts && providerStatuses[index].status == EntityType.RUNNING) {
                    // The increment is in milliseconds and grows with the attempt count, e.g.
                    // 20000, 20005 and 20015 for attempts 0, 1 and 2. Across attempts 0 to 20, the
                    // longer waits add up to 427700 ms, plus 21 one-second pauses.
                    intervalMillis += attempt * incrementPerAttempt
                    delay(intervalMillis)
                    attempt++
                    fetchProviderStatus(providerType)
                    delay(1000)

                }
            },
            error = { e -> setProviderError(providerType, e.message.toString())
                handleError(e)
            }
        )
    }



    /**
     * The current findings are replaced only when the response has a list. A null list leaves the
     * previous findings in place, even if they came from another provider.
     */
    fun fetchFindings(ausProviderType: AusProviderType) {
        launchWithErrorHandler(
            context = Dispatchers.IO,
            action = {
                val (loanApp, loan) = when (loanID.loanType) {
                    LoanType.LOAN -> "" to loanID.guid
                    LoanType.LOAN_APP ->  loanID.guid to ""
                    LoanType.REMOTE_LOAN -> "" to loanID.guid
                    else -> "" to ""
                }
               val ausfindings = apiClient.apolloClient.query(AusFindingsQuery(
                   loanAppGuid = Optional.Present(loanApp),
                   loanGuid = Optional.Present(loan),
                   provider = ausProviderType.toApiProvider()
               )).execute()
                ausfindings.data?.getListQuery?.let { queryList ->
                    findings.clear()
                    // Each row is built from the lite record, so it is a summary; selectFinding
                    // loads the full finding.
                    findings.addAll(queryList.map { rawResult ->
                        LoanMappers.toSummary(rawResult.ausFindingLite)
                    })
                }

            },
            error = { e -> setProviderError(ausProviderType, e.message.toString())
                handleError(e)
            }
        )
    }

    /**
     * The when covers every enum constant with no else branch, so a new AusProviderType fails to
     * compile until it is mapped here.
     */
    private fun AusProviderType.toApiProvider(): AusProvider = when (this) {
        AusProviderType.DU -> AusProvider.DU
        AusProviderType.LPA -> AusProvider.LPA
    }

    /**
     * The value is set even when the record is missing, so a failed lookup clears providerResult
     * to null, while an exception leaves it as it was.
     */
    fun fetchResultByGuid(guid: String) {
        launchWithErrorHandler(
            context = Dispatchers.IO,
            action = {
                val result = apiClient.apolloClient.query(AusFindingQuery(
                    ausFindingGuid = guid
                )).execute()
                providerResult.value = result.data?.ausFindingRecord?.ausFinding?.let { LoanMappers.toLoan(it) }
            },
            error = { e -> handleError(e) }
        )
    }


    /**
     * Each default reads the current state, so a call passes only the fields it changes, e.g.
     * setNavBar(subtitle = x) keeps the title, icons and tabs.
     */
    fun setNavBar(
        title: String = navBarState.value.title,
        subtitle: String = navBarState.value.subtitle,
        showBackIcon: Boolean = navBarState.value.showBackIcon,
        showElevation: Boolean = navBarState.value.showElevation,
        showTabs: Boolean = navBarState.value.showTabs
    ) {
        // update applies the copy atomically to the flow's current value, and collectors get the
        // new NavBarState.
        navBarState.update {
            it.copy(
                title = title,
                subtitle = subtitle,
                showBackIcon = showBackIcon,
                showElevation = showElevation,
                showTabs = showTabs
            )
        }
    }
}
