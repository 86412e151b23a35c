package app.contacts2

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import api.ApiClients
import app.api.model.GraphqlMeta
import app.auth2.UserPermissions
import app.contacts3.ContactSource
import app.data.loans.LoanSyncManager
import app.di.providers.AnalyticsTracker
import app.graphql.ExternalContactsQuery
import app.graphql.GetHermesContactsQuery
import app.graphql.GroupsQuery
import app.graphql.MembersQuery
import app.graphql.PartnersQuery
import app.graphql.ProspectsQuery
import app.profile.ProfileRepository
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType
import contacts.NetworkController
import contacts.PagedContactsResponse
import contacts.RequestInfo
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import contacts2.ContactRepository as PhoneContactRepository

/** The pager of one contact source, as ContactRepository2 names it. */
typealias ContactsPager = PageLoader

/**
 * Loads the contacts of one [source] page by page from the server into the contact cache, as the
 * paged list reaches its end. Each contact type of the source has its own [Loader], which keeps
 * the type's page meta in [pagedContactsHistory] and stops once the server has no next page.
 */
open class PageLoader(
    val source: ContactSource,
    private val snServiceProvider: ApiClients,
    private val cache: ContactRepository,
    private val phoneContactsPuller: PhoneContactRepository,
    private val pagedContactsHistory: ContactMetaStore,
    private val loansPuller: LoanSyncManager,
    private val profileProvider: ProfileRepository,
    private val logUtils: AnalyticsTracker,
    private val userPermissions: UserPermissions,
    search: String,
    servicerGuid: String,
    forceRefresh: Boolean
) : PagedList.BoundaryCallback<AbstractContact>() {

    var search: String = search
        private set
    var servicerGuid: String = servicerGuid
        private set
    private var forceRefresh: Boolean = forceRefresh

    /** Errors of the page loads, newest last. */
    val networkState = MutableLiveData<List<NetworkController.Error>>(emptyList())

    /** Status of the latest load. */
    val refreshState = MutableLiveData<RequestInfo>()

    private val disposables = CompositeDisposable()
    private val loaders = source.contactTypes.map { Loader(this, it) }

    fun setForceRefresh(forceRefresh: Boolean) {
        this.forceRefresh = forceRefresh
    }

    /** A new search starts every type again from its first page. */
    fun updateSearch(search: String) {
        if (this.search == search) return
        this.search = search
        refresh(true)
    }

    fun updateServicerGuid(servicerGuid: String) {
        this.servicerGuid = servicerGuid
        refresh(true)
    }

    /**
     * With [resourceRefreshOldValues] the stored page meta is dropped first, so loading starts
     * again from the first page (a type whose page load is in flight starts again once it ends);
     * otherwise the next page of each type is loaded.
     */
    fun refresh(resourceRefreshOldValues: Boolean) {
        if (resourceRefreshOldValues) {
            loaders.forEach { pagedContactsHistory.clearContactMeta(it.key()) }
        }
        loaders.forEach { it.load(resourceRefreshOldValues) }
    }

    override fun onZeroItemsLoaded() {
        if (forceRefresh) {
            forceRefresh = false
            refresh(true)
        } else {
            loaders.forEach { it.loadWhenEmpty() }
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: AbstractContact) {
        loaders.filter { it.key() == itemAtEnd.contactID.contactType }.ifEmpty { loaders }.forEach { it.load() }
    }

    private fun onError(type: ContactType, throwable: Throwable) {
        val error = NetworkController.Error.from(type, throwable)
        networkState.postValue((networkState.value ?: emptyList()) + error)
        refreshState.postValue(RequestInfo.error(error.message))
    }

    /**
     * Fetches the next page of [type]: builds the request from the stored meta, maps the answer
     * with the type's page mapper and saves it.
     */
    private fun fetchPage(loader: Loader, meta: GraphqlMeta?): Completable {
        val after = meta?.after ?: ""
        val apollo = snServiceProvider.apolloClient
        val search = Optional.presentIfNotNull(search.ifBlank { null })
        return when (loader.key()) {
            ContactType.PARTNER -> Rx2Apollo.single(apollo.query(PartnersQuery(
                first = 20,
                after = after,
                servicerGuid = Optional.presentIfNotNull(servicerGuid.ifBlank { null }),
                search = search
            ))).flatMapCompletable(ContactPageMapper(meta, this, loader))
            ContactType.PROSPECT -> Rx2Apollo.single(apollo.query(ProspectsQuery(20, after, search, Optional.Absent)))
                .flatMapCompletable(ClientPageMapper(meta, loader))
            ContactType.APP_USER -> Rx2Apollo.single(apollo.query(MembersQuery(20, after)))
                .flatMapCompletable(MemberPageMapper(meta, loader))
            ContactType.SERVICER -> Rx2Apollo.single(apollo.query(GroupsQuery(20, after)))
                .flatMapCompletable(GroupPageMapper(meta, loader))
            ContactType.EXTERNAL -> Rx2Apollo.single(apollo.query(ExternalContactsQuery(search, Optional.Present(20),
                Optional.presentIfNotNull(after.ifBlank { null }), Optional.Absent)))
                .flatMapCompletable(ProfilePageMapper(meta, loader))
            ContactType.HERMES -> Rx2Apollo.single(apollo.query(GetHermesContactsQuery(first = Optional.Present(20),
                after = Optional.presentIfNotNull(after.ifBlank { null }))))
                .flatMapCompletable { response ->
                    response.data?.hermesContactsQuery?.let { ResultPageMapper(meta, loader).invoke(it) }
                        ?: Loader.toPage(loader, GraphqlMeta(hasNextPage = false), emptyList())
                }
            // The device contacts come as one page, which loadContacts has already saved.
            ContactType.PHONE_CONTACT -> phoneContactsPuller.loadContacts()
                .flatMapCompletable { page -> Completable.fromAction { SavedNotifier(this, loader).invoke(page.meta) } }
            else -> Completable.fromAction { Loader.setLoading(loader, false) }
        }
    }

    /**
     * The loader of one contact [type] of the pager; at most one page load runs at a time.
     */
    class Loader(private val pager: PageLoader, private val type: ContactType) {

        @Volatile
        private var loading = false

        // The list was found empty while a page load was in flight.
        private var emptied = false

        // The type was to start again from its first page while a page load was in flight.
        private var restarted = false

        // A contact of the pages loaded since the first page, as the cache keeps it.
        @Volatile
        private var loadedContact: ContactID? = null

        fun key(): ContactType = type

        /**
         * The list shows no rows. A refresh of the source clears the cached contacts of its types
         * on a thread of its own, and a page may be written before that clear: when the contacts
         * the stored meta stands for are gone from the cache, the meta is dropped and the type
         * loads again from its first page. A load in flight is waited for.
         */
        fun loadWhenEmpty() {
            synchronized(this) {
                if (loading) {
                    emptied = true
                    return
                }
            }
            val contactID = loadedContact
            if (contactID == null || pager.pagedContactsHistory.getContactMeta(type) == null) {
                load()
                return
            }
            pager.disposables.add(
                pager.cache.getContactById(contactID).isEmpty
                    .subscribeOn(Schedulers.io())
                    .subscribe({ cleared ->
                        synchronized(this) {
                            // A page loaded since the look stands for itself.
                            if (cleared && !loading && loadedContact === contactID) pager.pagedContactsHistory.clearContactMeta(type)
                        }
                        load()
                    }, pager.logUtils::logException)
            )
        }

        /** With [fromFirstPage] a load in flight is followed by one from the first page. */
        fun load(fromFirstPage: Boolean = false) {
            synchronized(this) {
                if (loading) {
                    if (fromFirstPage) restarted = true
                    return
                }
                val meta = pager.pagedContactsHistory.getContactMeta(type)
                // The last page was reached: nothing more to load.
                if (meta != null && !meta.hasNextPage) return
                if (meta == null) loadedContact = null
                loading = true
            }
            pager.refreshState.postValue(RequestInfo.LOADING)
            val meta = pager.pagedContactsHistory.getContactMeta(type)
            pager.disposables.add(
                pager.fetchPage(this, meta)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        pager.refreshState.postValue(RequestInfo.SUCCESS)
                        loaded(true)
                    }, {
                        loaded(false)
                        pager.onError(type, it)
                    })
            )
        }

        /**
         * Ends the load; a list found empty meanwhile is looked at again once the page is in, and a
         * type started again meanwhile drops the meta the load stored and loads its first page.
         */
        private fun loaded(success: Boolean) {
            val (emptied, restarted) = synchronized(this) {
                if (this.restarted) pager.pagedContactsHistory.clearContactMeta(type)
                loading = false
                (this.emptied to this.restarted).also { this.emptied = false; this.restarted = false }
            }
            if (restarted) load() else if (success && emptied) loadWhenEmpty()
        }

        companion object {
            /** Records the page's meta and one of its contacts, and saves its contacts to the cache. */
            @JvmStatic
            fun toPage(loader: Loader, meta: GraphqlMeta, contacts: List<AbstractContact>): CompletableSource {
                contacts.firstOrNull()?.let { loader.loadedContact = it.contactID }
                loader.pager.pagedContactsHistory.put(loader.type, meta)
                return loader.pager.cache.saveContactBatch(PagedContactsResponse(meta, loader.type, contacts))
            }

            @JvmStatic
            fun setLoading(loader: Loader, loading: Boolean) {
                loader.loading = loading
            }
        }
    }

    companion object {
        @JvmStatic
        fun metaStore(pageLoader: PageLoader): ContactMetaStore = pageLoader.pagedContactsHistory

        @JvmStatic
        fun repository(pageLoader: PageLoader): ContactRepository = pageLoader.cache
    }
}
