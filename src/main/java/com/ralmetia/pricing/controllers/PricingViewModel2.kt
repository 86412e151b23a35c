/*
 * Holds the pricing screen's state and fetches it over GraphQL on the IO dispatcher. fetchRates
 * loads a stored form definition into rates, and submitCustomForm sends a LoanScenario to the
 * search for the vendor chosen in preferences and stores the parsed Quote in locks. requestQuote
 * then picks one product scenario from that Quote into quote, which selectedProduct reads.
 * loadQuote and loadScenario expose parts of these cached results as Single values. Outcomes and
 * failures are reported through pricingState.
 */
package com.ralmetia.pricing.controllers

import android.app.Application
import androidx.annotation.AnyRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.pricing.utils.OBUtils
import app.eligibility.FeeList
import app.eligibility.PricingScenario
import app.eligibility.Product
import app.eligibility.Quote
import app.eligibility.QuoteProductScenario
import app.eligibility.SearchResult
import app.ui.util.getString
import app.ui.util.launchSafely
import app.ui.util.postOrSetValue
import app.graphql.GetPricingFormQuery
import app.graphql.ProductSearchQuery
import app.graphql.ResourceIds
import lending.PricingMortechProductSearchParams as MortechScenarioInput
import lending.PricingSupremeProductSearchParams as SupremeScenarioInput
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import livedata.MutableLiveList
import app.model.LoanScenario
import org.json.JSONObject
import app.prefs.AppPreferences
import app.prefs.StringPref

class PricingViewModel2(app: Application) : SNBaseViewModel(
    app
) {
    /**
     * Runs at construction, before any method can be called, so the lateinit prefs is set by the
     * time submitCustomForm reads it.
     */
    init {
        GlobalApplication.appComponent().inject(this)
    }

    @Inject
    lateinit var prefs: AppPreferences

    private val mutableRates = MutableLiveData<LoanScenario>()
    val rates: LiveData<LoanScenario> = mutableRates

    private val mutableLocks = MutableLiveData<Quote>()
    val locks: LiveData<Quote> = mutableLocks

    private val mutableQuote = MutableLiveData<QuoteProductScenario>()
    val quote: LiveData<QuoteProductScenario> = mutableQuote

    /**
     * Exposed as LiveData so outside code can only observe; only this view model writes pricing
     * states.
     */
    private val mutablePricingState = MutableLiveList<PricingResult>()
    val pricingState: LiveData<PricingResult> = mutablePricingState

    // region Private Methods

    private fun handlePricingError(e: Throwable) {
        e.message.apply {
            if (this != null) postError(this) else postGenericError()
        }
    }

    private fun postGenericError() {
        postResourceError(ResourceIds.genericError)
    }

    private fun postResourceError(@AnyRes stringId: Int) {
        mutablePricingState.postOrSetValue(
            PricingResult.GenericPricingError(
                getString(
                    stringId
                )
            )
        )
    }

    private fun postError(error: String) {
        mutablePricingState.postOrSetValue(PricingResult.GenericPricingError(error))
    }

    // endregion

    // region Methods

    fun requestQuote(searchId: Int, resultId: Int) {
        val scenario = locks.value?.getProductScenario(searchId, resultId)
        if (scenario != null) {
            mutableQuote.postValue(scenario)
        } else {
            postGenericError()
        }
    }

    /**
     * Uses GraphQL to run a live search
     *
     * @param customForm Loan scenario to search with
     */
    fun submitCustomForm(customForm: LoanScenario): Job {
        val selectedVendor = prefs.getStringValue(StringPref.PRICING_VENDOR)
        return launchSafely(
            Dispatchers.IO,
            {
                val apolloClient = serviceProvider.pricingClient()
                // Lowercasing with Locale.ROOT makes the match case-insensitive regardless of
                // device language: a stored "Mortech" yields a Mortech input and a null Supreme
                // input, while a vendor matching neither leaves both null.
                val mortechInput: MortechScenarioInput? =
                    if (selectedVendor?.lowercase(
                            Locale.ROOT
                        ) == "mortech"
                    ) LoanScenario.mapper.toMortechInput(
                        customForm
                    ) else null
                val supremeInput: SupremeScenarioInput? =
                    if (selectedVendor?.lowercase(
                            Locale.ROOT
                        ) == "supreme"
                    ) LoanScenario.mapper.toSupremeInput(
                        customForm
                    ) else null
                // Optional.Present wraps even a null input, so Apollo sends an explicit null for
                // the unused vendor rather than omitting the argument.
                val response = apolloClient.query(
                    ProductSearchQuery(
                        mortechSearchParams = Optional.Present(mortechInput),
                        supremeSearchParams = Optional.Present(supremeInput)
                    )
                ).execute()

                // The safe cast turns a missing or non-string productsJson into null, which takes
                // the generic error branch.
                val locks = response
                    .data?.pricing?.products?.productsJson as? String

                if (locks != null) {
                    mutableLocks.postValue(
                        Quote.jsonParser().invoke(
                            JSONObject(
                                locks
                            )
                        )
                    )
                    // Completed is posted after the parsed Quote, so observers are signalled once
                    // the search result has been handed to locks.
                    mutablePricingState.postValue(PricingResult.Completed)
                } else {
                    postGenericError()
                }

                // Checked after the data branch, so a GraphQL error message is posted after
                // Completed or the generic error, even when data was present.
                response.errors?.firstOrNull()?.apply {
                    postError(this.message)
                }

            },
            onError = ::handlePricingError
        )
    }

    /**
     * Stays null until requestQuote has posted a scenario.
     */
    val selectedProduct: Product?
        get() = quote.value?.product

    /**
     * Turns a missing fee list into a failed Single carrying the generic message, so callers
     * handle absence through the error path.
     */
    fun loadScenario(scenario: PricingScenario): Single<FeeList> {
        return scenario.feeDetails?.let { Single.just(it) }
            ?: Single.error(OBUtils.OBError(getString(ResourceIds.genericError)))
    }

    /**
     * Reads the ineligible products from the last Quote; fails the same way when no search has
     * completed or that field is null.
     */
    fun loadQuote(): Single<SearchResult> {
        return locks.value?.ineligibleProducts?.let { Single.just(it) }
            ?: Single.error(OBUtils.OBError(getString(ResourceIds.genericError)))
    }

    /**
     * Uses GraphQL and checks to see if a custom
     * form definition exists
     */
    fun fetchRates(
        orgGuid: String? = null,
        loanGuid: String? = null,
        loanAppGuid: String? = null,
    ): Job {
        return launchSafely(
            Dispatchers.IO,
            {
                val apolloClient = serviceProvider.formClient()
                // Null GUIDs left at their defaults are sent as explicit nulls, since each is
                // wrapped in Optional.Present.
                val response = apolloClient.query(
                    GetPricingFormQuery(
                        Optional.Present(
                            orgGuid
                        ),
                        Optional.Present(
                            loanGuid
                        ),
                        Optional.Present(
                            loanAppGuid
                        )
                    )
                ).execute()

                val existingCustomForm = response
                    .data?.pricing?.form?.definition as? String

                // On success only rates changes; here pricingState is written only for the generic
                // error or by handlePricingError.
                if (existingCustomForm != null) {
                    mutableRates.postValue(
                        LoanScenario.mapper
                            .jsonParser()
                            .invoke(JSONObject(existingCustomForm))
                    )
                } else {
                    postGenericError()
                }

            },
            onError = ::handlePricingError
        )
    }

    // endregion
}
