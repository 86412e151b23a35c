/*
 * Holds the state of a loan-pricing flow as live data: the entry form, a custom form from a failed
 * search, compliance questions, the search quote, the scenario chosen for locking, and a stream of
 * PricingResult states. Each action runs a GraphQL mutation or query through serviceProvider
 * clients, or calls OBUtils, in a coroutine and posts what comes back into private mutable holders
 * that are exposed read-only. Failures and unsuccessful responses are turned into PricingResult
 * values by handleServiceError and postError. Steps depend on earlier ones: requestLock reads the
 * quote that fetchDetails or submitForm posted, and lockLoan reads the scenario that requestLock
 * posted.
 */
package com.ralmetia.pricing.controllers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.pricing.utils.OBUtils
import app.dashboard.fragment.ObActionableErrorFragment
import app.graphql.GetComplianceQuestionsQuery
import app.graphql.ObLockRateMutation
import app.graphql.ObProductSearchMutation
import graphql.R
import app.graphql.SubmitComplianceQuestionsMutation
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import lending.ObActionableErrorTypeEnum
import lending.ObLockedStatusEnum
import livedata.MutableLiveList
import app.loan.LoanKey
import app.model.LoanScenario
import org.json.JSONObject
import app.eligibility.Product
import app.eligibility.Quote
import app.eligibility.QuoteProductScenario
import app.ui.util.getString
import app.ui.util.isFalsy
import app.ui.util.isTruthy
import app.ui.util.launchCoroutine
import app.ui.util.nullIfBlank
import app.ui.util.postOrSetValue

/**
 * Every public action reports its outcome through state rather than by return value, except
 * submitQuote, requestLock and getProductQuote.
 */
class PricingViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Set by the inject call in init, so it is ready before any method that uses it can run.
     */
    @Inject
    lateinit var obUtils: OBUtils

    /**
     * Injection happens at construction, because obUtils is lateinit and any access before this
     * would throw.
     */
    init {
        GlobalApplication.component()
            .inject(this)
    }

    /**
     * Each private mutable holder is exposed through a cast to LiveData, so only this class can
     * write to it.
     */
    private val formInput = MutableLiveData<LoanScenario>()
    val form = formInput as LiveData<LoanScenario>

    private val resultInput = MutableLiveData<LoanScenario>()
    val result = resultInput as LiveData<LoanScenario>

    private val detailsInput = MutableLiveData<LoanScenario>()
    val details = detailsInput as LiveData<LoanScenario>

    private val quoteInput = MutableLiveData<Quote>()
    val quote = quoteInput as LiveData<Quote>

    private val lockInput = MutableLiveData<QuoteProductScenario>()
    val lock = lockInput as LiveData<QuoteProductScenario>

    /**
     * Carries each outcome of the flow as a PricingResult: loading and completion markers,
     * rate-lock results and the error variants.
     */
    private val stateInput =
        MutableLiveList<PricingResult>()

    val state = stateInput as LiveData<PricingResult>

    /**
     * Null until a scenario has been posted by requestLock and delivered, because postValue
     * updates the value later.
     */
    fun getLockedQuote(): Product? =
        lock.value?.product

    /**
     * Three actionable error types map to their own PricingResult, each keeping the server's title
     * and message. Any other type goes to postError, which fills in default strings when either
     * field is null.
     */
    private fun handleServiceError(error: ObActionableErrorFragment) =
        when (error.type) {
            ObActionableErrorTypeEnum.INVALID_PRODUCT_ERROR -> {
                stateInput.postValue(
                    PricingResult.InvalidProductRateLockError(
                        error.title,
                        error.message,
                    ),
                )
            }

            ObActionableErrorTypeEnum.EXPIRED_SEARCH_ERROR -> {
                stateInput.postValue(
                    PricingResult.ExpiredSearchRateLockError(
                        error.title,
                        error.message,
                    ),
                )
            }

            ObActionableErrorTypeEnum.COMPLIANCE_QUESTION_ANSWER_ERROR -> {
                stateInput.postValue(
                    PricingResult.ComplianceError(
                        error.title,
                        error.message,
                    ),
                )
            }

            else ->
                postError(error.title, error.message)
        }

    /**
     * Always posts OBUnknownError. A null title becomes the incomplete-loan-data string and a null
     * message becomes the unexpected-error string.
     */
    private fun postError(title: String? = null, message: String? = null) {
        val titleValue =
            title ?: getString(R.string.incomplete_loan_data)
        val messageValue =
            message ?: getString(R.string.ob_unexpected_error)
        stateInput.postValue(PricingResult.OBUnknownError(titleValue, messageValue))
    }

    /**
     * Only the exception's message is kept, so the title always falls back to the default. An
     * exception with no message gets both defaults.
     */
    private fun postGenericOBError(e: Throwable) =
        postError(null, e.message)

    /**
     * Always returns a Single: the fetch from obUtils for the current quote, or one that fails
     * with OBError when no quote has been delivered yet.
     */
    fun submitQuote() =
        quoteInput.value
            ?.let {
                obUtils.fetchQuote(it)
            }
            ?: Single.error(
                OBUtils.OBError(
                    getString(R.string.ob_unexpected_error),
                ),
            )

    // Falls back to a generic error when there is no quote or no scenario at these indices.
    fun requestLock(
        productIndex: Int,
        scenarioIndex: Int,
    ) =
        quoteInput.value
            ?.getProductScenario(productIndex, scenarioIndex)
            ?.let {
                // postValue returns Unit, so let yields a non-null value here and the elvis branch
                // runs only when the quote or the scenario at these indices is null.
                lockInput.postValue(it)
            }
            ?: postError(null, null)

    /**
     * Delegates straight to obUtils with no state change, so the caller handles whatever it
     * returns.
     */
    fun getProductQuote(
        quote: Quote,
        productId: String,
    ) =
        obUtils.subscribeToProduct(quote, productId)

    /**
     * Runs on Dispatchers.Default and suspends on the Rx Single through await. Any failure,
     * including one from the Single, is caught by onError and shown as a generic error.
     */
    fun loadQuotes(
        refresh: Boolean,
        loanKey: LoanKey?,
    ) =
        launchCoroutine(
            dispatcher = Dispatchers.Default,
            onError = ::postGenericOBError,
            onTry = {
                formInput.postOrSetValue(
                    obUtils.loadForm(
                        refresh,
                        loanKey,
                    ).await(),
                )
            },
        )

    /**
     * Needs a scenario set by requestLock. When lock has no value, no request is sent and no state
     * is posted.
     */
    fun lockLoan(
        loanGuid: String,
    ) {
        lockInput.value
            ?.let {
                // The rate, price and lock_period strings are parsed here. For example, "6.125"
                // becomes 6.125 and "30" becomes 30, but "30.0" makes toInt throw. A parse failure
                // lands in onError and is posted as a generic error.
                launchCoroutine(
                    dispatcher = Dispatchers.IO,
                    onError = ::postGenericOBError,
                    onTry = {
                        val searchId = it.quote.searchId
                        val productId = it.scenario.productId
                        val rate =
                            it.scenario.getValue("rate")
                                .toDouble()
                        val price =
                            it.scenario.getValue("price")
                                .toDouble()
                        val lockPeriod =
                            it.scenario.getValue(
                                "lock_period",
                            )
                                .toInt()
                        val response =
                            serviceProvider.apiClient
                                .mutation(
                                    ObLockRateMutation(
                                        search_id = searchId,
                                        product_id = productId,
                                        loan_guid = loanGuid,
                                        rate = rate,
                                        price = price,
                                        lock_period = lockPeriod,
                                        pull_loan = Optional.Present(false),
                                    ),
                                )
                                .execute()

                        response.data
                            ?.ob_lock_rate
                            ?.let { rate ->
                                if (true == rate.success) {
                                    // A successful response with a null lock_status posts nothing
                                    // to state.
                                    rate.lock_status?.let { status ->
                                        when (status) {
                                            // The lock period comes from the response, not from
                                            // the scenario that was sent, and is converted with
                                            // toInt before posting.
                                            ObLockedStatusEnum.LOCKED -> {
                                                rate.lock_period
                                                    ?.let { period ->
                                                        stateInput.postValue(
                                                            PricingResult
                                                                .RateLockSuccess(period.toInt()),
                                                        )
                                                    }
                                                    ?: postError(
                                                        null,
                                                        "No lock period received."
                                                    )
                                            }

                                            // A pending lock is reported as Cancelled, not as a
                                            // success.
                                            ObLockedStatusEnum.PENDING -> {
                                                stateInput.postValue(PricingResult.Cancelled)
                                            }

                                            else -> {
                                                // Any status other than LOCKED or PENDING is treated
                                                // as a missing status.
                                                postError(
                                                    null,
                                                    "No lock status received.",
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    // When success is false or null and no obError is present,
                                    // nothing is posted.
                                    rate.error
                                        ?.obError
                                        ?.let(::handleServiceError)
                                }
                            }
                        response.errors
                            ?.let {
                                // GraphQL errors are checked separately from data, so a
                                // data-derived state and an error can both be posted. Only the
                                // first error's message is shown.
                                it.firstOrNull()
                                    ?.let { error ->
                                        postError(null, error.message)
                                    }
                            }
                    },
                )
            }
    }

    /**
     * pullLoan and updateValues are always sent, and a null updateValues goes out as an explicit
     * null. businessChannel is left out of the request when null.
     */
    fun fetchDetails(
        loanGuid: String,
        pullLoan: Boolean = true,
        updateValues: String? = null,
        businessChannel: Int? = null,
    ) =
        launchCoroutine(
            dispatcher = Dispatchers.IO,
            onError = ::postGenericOBError,
            onTry = {
                val response =
                    serviceProvider.apiClient
                        .mutation(
                            ObProductSearchMutation(
                                loanGuid = loanGuid,
                                pullLoan = Optional.Present(pullLoan),
                                updateValues = Optional.Present(updateValues),
                                businessChannel =
                                    Optional.presentIfNotNull(businessChannel),
                            ),
                        )
                        .execute()
                response.data
                    ?.ob_product_search
                    ?.let { search ->
                        if (true == search.success) {
                            // The search_results string is parsed as JSON into a Quote before
                            // Completed is posted. If search_results is null, neither value is
                            // posted. Malformed JSON throws and becomes a generic error.
                            search.search_results?.let { results ->
                                quoteInput.postValue(Quote.fromJson(JSONObject(results)))
                                stateInput.postValue(PricingResult.Completed)
                            }
                        } else {
                            // A failed search that returns a custom form posts it to result along
                            // with RequiresMoreInfo.
                            search.custom_form?.let { form ->
                                resultInput.postValue(
                                    LoanScenario.fromJson(JSONObject(form)),
                                )
                                // A null missing_los_fields is treated as false.
                                stateInput.postValue(
                                    PricingResult.RequiresMoreInfo(
                                        search.missing_los_fields == true
                                    )
                                )
                            }
                            // This runs even when a custom form was posted, so state may also
                            // receive an error afterwards.
                            search.error
                                ?.obError
                                ?.let(::handleServiceError)
                        }
                    }
                response.errors
                    ?.let {
                        // As in lockLoan, only the first GraphQL error is shown, and it may follow
                        // a state already posted from data.
                        it.firstOrNull()
                            ?.let { error ->
                                postError(null, error.message)
                            }
                    }
            },
        )

    /**
     * Uses secondaryApiClient. businessChannel is always sent, so a null goes out as an explicit
     * null.
     */
    fun submitAnswers(
        answers: String,
        loanGuid: String,
        businessChannel: Int?,
    ) =
        launchCoroutine(
            dispatcher = Dispatchers.IO,
            onError = ::postGenericOBError,
            onTry = {
                val data =
                    serviceProvider.secondaryApiClient
                        .mutation(
                            SubmitComplianceQuestionsMutation(
                                answers = answers,
                                loanGuid = loanGuid,
                                businessChannel = Optional.Present(businessChannel),
                            ),
                        )
                        .execute()
                        .data
                val success = data?.ob_submit_compliance_questions?.success
                if (success.isTruthy()) {
                    // A truthy success resets state to Idle.
                    stateInput.postValue(PricingResult.Idle)
                }
                if (success.isFalsy) {
                    // When success counts as falsy, the server's obError title and message are
                    // posted if there is an error object. Otherwise a ComplianceError with both
                    // fields null is posted.
                    data?.ob_submit_compliance_questions
                        ?.error
                        ?.let { error ->
                            stateInput.postValue(
                                PricingResult.ComplianceError(
                                    error.obError.title,
                                    error.obError.message,
                                ),
                            )
                        }
                        ?: stateInput.postValue(
                            PricingResult.ComplianceError(null, null),
                        )
                }
            },
        )

    /**
     * Launches on Dispatchers.Default and posts the quote returned by obUtils before Completed.
     * Any failure from submitForm or await goes to the generic error path.
     */
    fun submitForm(form: LoanScenario) =
        launchCoroutine(
            Dispatchers.Default,
            onError = ::postGenericOBError,
            onTry = {
                quoteInput.postOrSetValue(
                    obUtils.submitForm(form)
                        .await(),
                )
                stateInput.postValue(PricingResult.Completed)
            },
        ).also {
            // Set synchronously through setValue right after the launch, so the form updates
            // before the quote arrives. This also means submitForm must be called on the main
            // thread.
            formInput.value = form
        }

    /**
     * Filters the currently delivered quote. With no quote, null is posted, which clears quote.
     */
    fun updateQuote(str: String) {
        quoteInput.postValue(quote.value?.filter(str))
    }

    /**
     * Fetches compliance questions, not a product record. A null or blank result posts Pending,
     * and a non-blank one is parsed into details.
     */
    fun fetchProductDetails(businessChannel: Int?) =
        launchCoroutine(
            dispatcher = Dispatchers.IO,
            onError = ::postGenericOBError,
            onTry = {
                val data =
                    serviceProvider.secondaryApiClient
                        .query(
                            GetComplianceQuestionsQuery(
                                Optional.Present(businessChannel),
                            ),
                        )
                        .execute()
                        .data
                        ?.ob_compliance_questions
                        .nullIfBlank()
                data?.let {
                    // Loading is posted before the JSON is parsed, so a parse failure is followed
                    // by a generic error in state.
                    stateInput.postValue(PricingResult.Loading)
                    detailsInput.postValue(LoanScenario.fromJson(JSONObject(it)))
                } ?: stateInput.postValue(PricingResult.Pending)
            },
        )
}
