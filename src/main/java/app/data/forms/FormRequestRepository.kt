/*
 * Supplies form requests from three layers: an in-memory cache keyed by guid, a database of
 * wrapped entities, and the remote service. Network results are written back to the local layers.
 * A single request is looked up in memory, then the database, then the network. Lists for a loan
 * or a contact skip memory and try the database before the network. Requests returned by the
 * service after an update or completion are stored in both local layers, and clearCache empties
 * both.
 */
package app.data.forms

import api.ApiClients
import app.auth2.SessionStorage
import app.di.providers.AnalyticsTracker
import app.loan.LoanKey
import app.ui.util.ofOptional
import cache.FormRequestCache
import contacts.ContactID
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model.CustomFormRequest
import app.model.CustomFormRequestEntity
import models.CustomFormRequestList
import app.model.LoanScenario

class FormRequestRepository(
    private val requestCache: FormRequestCache,
    private val requestsDB: CustomFormDao,
    private val snServiceProvider: ApiClients,
    private val sessionStorage: SessionStorage,
    private val logUtils: AnalyticsTracker
) {
    // Memory cache first, then the database, then the network; the first source that emits wins.
    fun observeRequest(requestGuid: String, forceReload: Boolean): Maybe<CustomFormRequest> {
        // concat subscribes to each source only after the previous one completes empty, so with
        // firstElement the database and network are not queried once an earlier layer emits.
        // forceReload empties the first two sources, leaving only the network.
        return Maybe.concat(
            requestCache[requestGuid]
                .ofOptional()
                .filter { !forceReload },
            Maybe.just(requestGuid)
                .filter { !forceReload }
                .flatMap(requestsDB::findByGuid)
                .map(CustomFormRequestEntity::customFormRequest)
                .doOnSuccess { requestCache.put(it.guid, it) },
            snServiceProvider.service
                .getFormRequest(requestGuid)
                .doOnSuccess(::store))
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadLoanForms(loanID: LoanKey, forceReload: Boolean): Single<List<CustomFormRequest>> {
        return loadRequests(RequestData(loanID.guid, RequestOwnerType.LOAN, forceReload))
    }

    fun loadContactForms(appUserID: ContactID, forceReload: Boolean): Single<List<CustomFormRequest>> {
        return loadRequests(RequestData(appUserID.guid, RequestOwnerType.CONTACT, forceReload))
    }

    fun loadCurrentUserForms(forceReload: Boolean): Single<List<CustomFormRequest>> {
        // The contact id comes from session storage, so the result follows whatever session is
        // stored there.
        return loadContactForms(sessionStorage.contactId, forceReload)
    }

    fun submitForm(formType: String, loanID: LoanKey, vararg borrowerGuids: String): Completable {
        return snServiceProvider.service
            .createFormRequest(formType, loanID.guid, arrayOf(*borrowerGuids))
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateForm(requestGuid: String, form: LoanScenario): Single<CustomFormRequest> {
        return snServiceProvider.service.saveFormRequest(requestGuid, form)
            .doOnSuccess(::store)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike updateForm, this completes the request and, after storing it, logs an analytics event
     * built from its type; for example, type X gives FORM_REQUEST_complete_X.
     */
    fun saveForm(requestGuid: String, form: LoanScenario): Single<CustomFormRequest> {
        return snServiceProvider.service
            .completeFormRequest(requestGuid, form)
            .doOnSuccess(::store)
            .doOnSuccess(::logFormRequestComplete)
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Stored requests unless a reload is forced, otherwise (or when none are stored) the network.
    private fun loadRequests(data: RequestData): Single<List<CustomFormRequest>> {
        // The database branch is dropped when forceReload is set or the stored list is empty, and
        // the network list then answers instead. That list is written to the database only, not to
        // the memory cache.
        return Single.just(data)
            .filter { !it.forceReload }
            .flatMap {
                when (it.type) {
                    RequestOwnerType.CONTACT -> requestsDB.findByContactGuid(it.guid)
                    RequestOwnerType.LOAN -> requestsDB.findByLoanGuid(it.guid)
                }
            }
            .filter { !it.isEmpty() }
            .map(::fromEntityList)
            .concatWith(
                snServiceProvider.service.getFormRequests(data.contactGuid, data.loanGuid)
                    .map(CustomFormRequestList::requests)
                    .doOnSuccess(::store))
            .first(emptyList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun fromEntityList(list: List<CustomFormRequestEntity>) = list.map { it.customFormRequest }

    fun clearCache() {
        // Both calls run directly on the calling thread, with no scheduler applied.
        requestCache.clear()
        requestsDB.deleteAll()
    }

    private data class RequestData(
        val guid: String,
        val type: RequestOwnerType,
        val forceReload: Boolean
    ) {
        /**
         * Exactly one of these is non-null. For example, a LOAN request for guid g gives loanGuid
         * g and contactGuid null, and that choice decides the filter sent to getFormRequests.
         */
        val loanGuid = if (type == RequestOwnerType.LOAN) guid else null
        val contactGuid = if (type == RequestOwnerType.CONTACT) guid else null
    }

    private fun logFormRequestComplete(formRequest: CustomFormRequest) {
        logUtils.logEvent("FORM_REQUEST_complete_${formRequest.formType}")
    }

    /**
     * List results go only to the database, while the single-request overload below also fills the
     * memory cache.
     */
    private fun store(list: List<CustomFormRequest>) {
        requestsDB.insertAll(list.map(this::toEntity))
    }

    private fun store(request: CustomFormRequest) {
        requestCache.put(request.guid, request)
        requestsDB.insert(request.wrap())
    }

    private fun CustomFormRequest.wrap(): CustomFormRequestEntity {
        return CustomFormRequestEntity(this)
    }

    private fun toEntity(it: CustomFormRequest) = it.wrap()

    private enum class RequestOwnerType {
        LOAN, CONTACT
    }
}
