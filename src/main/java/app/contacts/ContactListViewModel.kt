/*
 * Gives each contact source a paged contact list, its latest network error and its loading state
 * as LiveData, all fed by one shared search query. A query posted by updateSearchQuery flows into
 * searchQuery, which each source maps to a fresh PagedContactsResult from the repository, and
 * ContactPageData switches its three streams to that result. Page data is built once per source
 * and kept in pageCache. fetchOwnerObservable loads an owner's contacts through GraphQL, apart
 * from the paged lists.
 */
package app.contacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.contacts2.ContactRepository2
import app.contacts3.ContactSource
import app.graphql.ContactsQuery
import app.profile.ProfileRepository
import api.ApiClients
import contacts.AbstractContact
import contacts.PagedContactsResult
import com.ralmetia.GlobalApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import com.apollographql.apollo3.rx2.Rx2Apollo

class ContactListViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var contactsRepository: ContactRepository2
    @Inject
    lateinit var snServiceProvider: ApiClients
    @Inject
    lateinit var dataStore: ProfileRepository

    init {
        GlobalApplication.appComponent().inject(this)
    }

    private val searchQuery = MutableLiveData<String>()

    // Follows the LiveData held by the latest PagedContactsResult of a source: its pages, its
    // latest error and whether it is loading.
    class ContactPageData(pagedResults: LiveData<PagedContactsResult>) {
        // Switches to the contacts LiveData of each new result, so a list stops following an older
        // search's pages once a new query arrives.
        val first = pagedResults.switchMap { it.contacts }
        // The latest network error, as a Throwable (its cause when it has one), or null.
        val second = pagedResults.switchMap { result ->
            result.networkErrors.map { errors -> errors.lastOrNull()?.let { it.cause ?: Throwable(it.message) } }
        }
        // Whether the source's current request is still loading.
        val third = pagedResults.switchMap { result -> result.requestStatus.map { it.isLoading } }
    }

    private val pageCache: MutableMap<ContactSource, ContactPageData> = mutableMapOf()

    /**
     * The first call for a source fixes its servicerGuid and assigningNetwork, and later calls get
     * the cached data whatever they pass. Example: getLiveData(CLIENTS, "g1") and then
     * getLiveData(CLIENTS, "g2") both search with "g1".
     */
    private fun getOrCreatePageData(source: ContactSource, servicerGuid: String = "", assigningNetwork: Boolean = false): ContactPageData =
            pageCache[source] ?: createPageData(source, servicerGuid, assigningNetwork)

    /**
     * Checks the cache again under the lock, so two threads that both missed the unlocked lookup
     * above still build only one ContactPageData per source.
     */
    @Synchronized
    private fun createPageData(source: ContactSource, servicerGuid: String, assigningNetwork: Boolean): ContactPageData =
            pageCache[source] ?: ContactPageData(searchQuery.map { searchString ->
                contactsRepository.searchContacts(source, searchString, servicerGuid, assigningNetwork)
            }).also { pageCache[source] = it }

    override fun onCleared() {
        disposables.dispose()
    }

    fun getLiveData(source: ContactSource, servicerGuid: String = "", assigningNetwork: Boolean = false) =
            getOrCreatePageData(source, servicerGuid, assigningNetwork).first

    /** A source's contacts, page by page, as its list shows them. */
    fun pagedContacts(source: ContactSource) = getLiveData(source)

    /** A source's contacts, page by page, as the share wizard's partner list shows them. */
    fun getContacts(source: ContactSource) = getLiveData(source)

    /** Reloads a source's contacts from the server. */
    fun refreshContacts(source: ContactSource) = resetSource(source)

    /**
     * Like getSecondaryLiveData, this builds the source's page data with an empty servicerGuid and
     * assigningNetwork false if none exists yet.
     */
    fun getPrimaryLiveData(source: ContactSource) = getOrCreatePageData(source).second
    fun getSecondaryLiveData(source: ContactSource) = getOrCreatePageData(source).third

    fun updateSearchQuery(queryString: String) {
        // postValue delivers the query to the main thread later, while the repository is told at
        // once, so updateSearch is called before the lists search.
        this.searchQuery.postValue(queryString)
        contactsRepository.updateSearch(queryString)
    }

    /** The search field's text, sent to every contact list. */
    fun setSearchQuery(queryString: String) = updateSearchQuery(queryString)

    /** The search field's text, sent to every contact list. */
    fun issueSearchRequest(queryString: String) = updateSearchQuery(queryString)

    private val disposables = CompositeDisposable()

    /**
     * Refreshes the source, deleting its existing contacts if asked, then saves its contacts. Save
     * errors are printed and turned into completion, so they never reach the caller.
     */
    fun resetSource(source: ContactSource, deleteExisting: Boolean = false) {
        contactsRepository.refreshSource(source, deleteExisting)
        contactsRepository.saveSourceContacts(source).observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete { it.printStackTrace(); true }
                .subscribe()
    }

    fun assignServicer(source: ContactSource, servicerGuid: String) {
        contactsRepository.setServicerGuid(source, servicerGuid)
    }

    /**
     * Returns Observable.empty() when source is null or either string is empty, and null for any
     * source other than PROSPECTS, CLIENTS and APP_USERS. Otherwise it returns one emission of the
     * query's edges mapped to contacts.
     */
    fun fetchOwnerObservable(source: ContactSource?, ownerGuid: String, ownerType: String): Observable<out List<AbstractContact>?>? {
        if (source != null &&
                ownerGuid.isNotEmpty() &&
                ownerType.isNotEmpty()) {
            // Owner type as the GraphQL query expects it
            val type = when {
                // Matched without regard to case, so "SERVICER" becomes "ServicerProfile"; any
                // other owner type is sent as an empty string.
                ownerType.equals("partner", true) -> "Partner"
                ownerType.equals("servicer", true) -> "ServicerProfile"
                else -> ""
            }
            return when (source) {
                ContactSource.PROSPECTS -> {
                    Rx2Apollo.single(snServiceProvider.graphQlClient()
                            .query(ContactsQuery(ownerGuid, type, "prospect")))
                            .toObservable()
                            .map { response ->
                                response.data?.contacts?.edges?.map {
                                    AbstractContact.ProspectContact.edgeMapper().invoke(it)
                                }
                            }
                }
                // CLIENTS and APP_USERS share the same "app_user" query and mapper.
                ContactSource.CLIENTS, ContactSource.APP_USERS -> {
                    Rx2Apollo.single(snServiceProvider.graphQlClient()
                            .query(ContactsQuery(ownerGuid, type, "app_user")))
                            .toObservable()
                            .map { response ->
                                response.data?.contacts?.edges?.map {
                                    AbstractContact.AppUserContact.edgeMapper().invoke(it)
                                }
                            }
                }
                else -> null
            }
        }
        return Observable.empty()
    }
}
