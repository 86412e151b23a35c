/*
 * Wraps pricing API calls in RxJava Singles that run on the IO scheduler and deliver on the
 * Android main thread, backed by one shared cache. loadForm reads the form cache by loan guid
 * unless a refresh is forced, and otherwise goes to the network, turning a non-blank error field
 * into a failure. submitForm stores every accepted quote in the cache. fetchQuote and
 * subscribeToProduct reuse the searchId of a quote obtained earlier. clearCache empties only the
 * form entries and leaves the stored quote.
 */
package com.ralmetia.pricing.utils

import android.util.LruCache
import api.ApiClients
import app.eligibility.Quote
import app.loan.LoanKey
import app.model.LoanScenario
import app.prefs.AppPreferences
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OBUtils(private val snServiceProvider: ApiClients) {

    lateinit var quoteSource: AppPreferences

    private fun cacheQuote(quote: Quote) {
        QuoteCache.storeQuote(quote)
    }

    private fun findCachedForm(formId: String): LoanScenario? = QuoteCache.getForm(formId)

    /**
     * Clears the cached forms
     */
    fun clearCache() = QuoteCache.clearAll()

    fun loadForm(forceRefresh: Boolean, loanKey: LoanKey?): Single<LoanScenario> {
        if (!forceRefresh) {
            // A null loan key becomes an empty id, which the cache then looks up under "DEFAULT".
            val cached = findCachedForm(loanKey?.guid ?: "")
            if (cached != null) {
                // A cache hit is emitted as is, without the scheduler switches that the network
                // path applies.
                return Single.just(cached)
            }
        }

        return snServiceProvider.service
            .getNewPricingForm(loanKey?.guid ?: "")
            .flatMap {
                // The response carries its own error text, so a blank field means success.
                if (it.error.isNotBlank()) {
                    Single.error(
                        RuntimeException("Server Error: ${it.error}")
                    )
                } else {
                    Single.just(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun submitForm(requestForm: LoanScenario): Single<Quote> =
        snServiceProvider.service
            .searchOffers(requestForm)
            .flatMap {
                when {
                    // A quote counts as accepted when it has products or at least a search id;
                    // otherwise its errorMessage becomes an OBError.
                    it.hasProducts() || it.searchId.isNotBlank() -> {
                        cacheQuote(it)
                        Single.just(it)
                    }

                    else -> Single.error(
                        OBError(
                            it.errorMessage
                        )
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    fun fetchQuote(q: Quote): Single<Quote> =
        snServiceProvider.service
            .getIneligibleOffers(q.searchId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    fun subscribeToProduct(q: Quote, productId: String) =
        snServiceProvider.service
            .getFeesForProduct(q.searchId, productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    /**
     * A small cache of forms keyed by id, plus the last quote.
     */
    private class QuoteCache constructor(cacheSize: Int) {

        private var quote: Quote = Quote()
        private val cache = FormLruCache(cacheSize)

        // sizeOf returns 1 for every entry, so the size passed in is a count of forms: with 5,
        // adding a sixth evicts the least recently used one.
        class FormLruCache(cacheSize: Int) : LruCache<String, LoanScenario>(cacheSize) {
            override fun sizeOf(key: String, value: LoanScenario): Int {
                return weighEntry(key, value)
            }

            @Suppress("UNUSED_PARAMETER")
            private fun weighEntry(key: String, value: LoanScenario): Int {
                return 1
            }
        }

        private object InstanceHolder {
            /**
             * Holds the single instance, which is created on first access to this object.
             */
            val sharedCache = QuoteCache(5)
        }

        companion object {


            fun storeQuote(quote: Quote) {
                getInstance().quote = quote
            }

            fun getForm(key: String?): LoanScenario? {
                // Null or empty keys map to "DEFAULT", since LruCache rejects null keys.
                return getInstance().cache[if (key.isNullOrEmpty()) "DEFAULT" else key]
            }

            fun clearAll() = getInstance().cache.evictAll()


            /**
             * Returns a singleton Cache
             */
            fun getInstance(): QuoteCache {
                return InstanceHolder.sharedCache
            }

        }
    }

    /**
     * Distinct from the plain RuntimeException of loadForm, so callers can tell a rejected search
     * apart.
     */
    class OBError(msg: String) : RuntimeException(msg)
}
