/*
 * Loads contacts by ID, reading the local cache first and falling back to a server query chosen by
 * contact type, then saving what the server returns into the cache. Search results are paged lists
 * built over a cache data source. One ContactsPager per ContactSource is kept in pagersBySource
 * and acts as the boundary callback that asks for more data. Calls that read or change that map
 * lock on the repository. IdleSourceFilter decides whether a cached copy may be used: it allows it
 * unless a refresh is asked for while the network is up.
 */
package app.contacts2

import api.ApiClients
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.contacts3.ContactSource
import app.dashboard.fragment.HermesContactFragment
import app.graphql.AppUserQuery
import app.graphql.ExternalContactQuery
import app.graphql.GetHermesContactQuery
import app.graphql.GetPartnerQuery
import app.graphql.GetTeamMemberQuery
import app.data.loans.LoanSyncManager
import app.di.providers.AnalyticsTracker
import app.mapper2.IdMapper
import app.profile.ProfileRepository
import app.profile.toPartnerContact
import app.profile.toTeamMemberContact
import com.ralmetia.GlobalApplication
import contacts.AbstractContact
import contacts.AddressContact
import contacts.ContactID
import contacts.ContactType
import contacts.PagedContactsResult
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.apollographql.apollo3.rx2.Rx2Apollo
import contacts2.ContactRepository as PhoneContactRepository

/**
 * Joins the server clients, the contact cache and the per-source pagers behind one API for contact
 * screens.
 */
class ContactRepository2(
    private val app: GlobalApplication,
    private val snServiceProvider: ApiClients,
    val cache: ContactRepository,
    private val pagedContactsHistory: ContactMetaStore,
    private val loansPuller: LoanSyncManager,
    private val phoneContactsPuller: PhoneContactRepository,
    private val profileProvider: ProfileRepository,
    private val logUtils: AnalyticsTracker,
    private val sessionStorage: SessionStorage,
    private val userPermissions: UserPermissions
) {

    /**
     * Holds one pager per source, reused across searches so that search text, servicer GUID and
     * refresh flags reach the pager a list is already bound to.
     */
    private val pagersBySource = LinkedHashMap<ContactSource, ContactsPager>()

    /**
     * Picks the server request from the contact type. Borrower, prospect and phone contact types
     * complete empty, so callers get cached data only. A partner response without a partner yields
     * PartnerContact.empty() instead of empty. The team member query is keyed by the session
     * user's ID, turned into a global ID, rather than by contactID.id.
     */
    private fun fetchByContactType(contactID: ContactID): Maybe<out AbstractContact> = when (contactID.contactType) {
        ContactType.BORROWER -> Maybe.empty()
        ContactType.PROSPECT -> Maybe.empty()
        ContactType.PHONE_CONTACT -> Maybe.empty()
        ContactType.SERVICER -> this.snServiceProvider.service.getServicer(contactID.id)
        ContactType.PARTNER -> Rx2Apollo.single(this.snServiceProvider.apolloClient.query(GetPartnerQuery(contactID.id))).toMaybe()
            .map { response -> response.data?.partner?.partnerFragment?.let { it.toPartnerContact() } ?: AbstractContact.PartnerContact.empty() }
        ContactType.APP_USER -> Rx2Apollo.single(this.snServiceProvider.apolloClient.query(AppUserQuery(contactID.id))).toMaybe()
            .map { response -> AbstractContact.AppUserContact.fromFragment(response.data?.app_user?.loanAppUserFragment) }
        ContactType.EXTERNAL -> Rx2Apollo.single(this.snServiceProvider.apolloClient.query(ExternalContactQuery(contactID.id))).toMaybe()
            .map { response -> AbstractContact.ExternalContact.fromFragment(response.data?.contacts?.edges?.firstOrNull()?.node) }
        ContactType.HERMES -> Rx2Apollo.single(this.snServiceProvider.apolloClient.query(GetHermesContactQuery(contactID.id))).toMaybe()
            .map { response -> response.data?.hermesContactQuery?.hermesContactFragment }
            .map { fragment: HermesContactFragment -> AbstractContact.HermesContact.fromFragment(fragment) }
        ContactType.TEAM_MEMBER -> Rx2Apollo.single(this.snServiceProvider.apolloClient.query(GetTeamMemberQuery(IdMapper.toGlobalId(this.sessionStorage.session.userId)))).toMaybe()
            .map { response -> response.data?.app_user?.team_members?.lOProfileTeamMemberFragment?.let { it.toTeamMemberContact() } }
            .map { teamMember: AbstractContact.TeamMemberContact -> teamMember }
    }

    val application: GlobalApplication
        get() = app

    /** The contact cache. */
    val contactCache: ContactRepository
        get() = cache

    /** Whether the cached copy of [contactID] may be used, as in [loadContact]. */
    fun useCache(contactID: ContactID, refresh: Boolean): Boolean = IdleSourceFilter(refresh, app).isEligible(contactID)

    /**
     * Same result as fetchContact: a server read that does not touch the cache.
     */
    fun fetch(contactID: ContactID): Maybe<out AbstractContact> = fetchContact(contactID)

    /** Saves a fetched contact to the cache and gives it back. */
    fun lookup(contact: AbstractContact): Maybe<AbstractContact> = cache.insertContact(contact)

    /** The contact as the server has it now, without reading or writing the cache. */
    fun fetchContact(contactID: ContactID): Maybe<out AbstractContact> = fetchByContactType(contactID)

    /**
     * The cached contact when [matcher] accepts it, else (with [allowRemote]) the contact fetched
     * from the server, which is saved to the cache before it is emitted. Empty when neither is
     * found or the contact is not a [T].
     */
    inline fun <reified T : AbstractContact> getContact(
        contactID: ContactID,
        allowRemote: Boolean = true,
        noinline matcher: (AbstractContact) -> Boolean = { true }
    ): Maybe<T> {
        // A blank guid skips both cache and server, so the result completes empty.
        if (contactID.guid.isBlank()) return Maybe.empty()
        val cached = cache.getContactById(contactID).filter(matcher)
        // The server copy is written to the cache first, and the value emitted is whatever
        // insertContact returns.
        val fetched = if (allowRemote) fetchContact(contactID).flatMap { cache.insertContact(it) } else Maybe.empty()
        // concat subscribes to fetched only after cached completes. firstElement then cancels once
        // a T arrives. A cached contact that fails the matcher or is not a T is dropped, and the
        // server copy is tried instead.
        return Maybe.concat(cached, fetched)
            .ofType(T::class.java)
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Caches the partner the server returns, not the one passed in. If createPartner fails,
     * nothing is saved.
     */
    fun resolvePartner(partner: AbstractContact.PartnerContact): Maybe<AbstractContact.PartnerContact> = this.snServiceProvider.service.createPartner(partner)
        .flatMap { it: AbstractContact.PartnerContact -> this.cache.savePartner(it) }

    fun searchContacts(source: ContactSource, query: String, servicerGuid: String, refresh: Boolean): PagedContactsResult {
        // Whitespace is removed from the query, so "ann smith" searches as "annsmith". Only the
        // source's contact types are matched.
        val filter = this.cache.searchContacts(query.filter { !it.isWhitespace() }, source.contactTypes)
        return this.buildPagedResult(factory = filter, source = source, servicerGuid = servicerGuid, forceRefresh = refresh)
    }

    /**
     * Only sources that already have a pager get the new text. Later pagers start with an empty
     * search.
     */
    fun updateSearch(search: String) {
        synchronized(this) {
            for (entry in pagersBySource.entries) {
                entry.value.updateSearch(search)
            }
        }
    }

    fun setServicerGuid(source: ContactSource, servicerGuid: String) {
        synchronized(this) {
            // With no pager for the source, null differs from any GUID, but the safe call below
            // does nothing. A matching GUID skips the update and the reload it may cause.
            if (pagersBySource[source]?.servicerGuid != servicerGuid) {
                val pager = pagersBySource[source]
                pager?.updateServicerGuid(servicerGuid)
            }
        }
    }

    fun deleteContact(contactID: ContactID): Completable {
        // The cache entry is removed only after the server delete completes. If that call fails,
        // andThen never runs and the cached copy stays.
        return this.snServiceProvider.service.deletePartner(contactID.id)
            .andThen(this.cache.deleteContact(contactID))
    }

    fun saveSourceContacts(source: ContactSource): Completable {
        // Runs on the io scheduler. Paging metadata is cleared for each of the source's types
        // before their cached contacts are removed.
        return Completable.create {
            for (type in source.contactTypes) {
                pagedContactsHistory.clearContactMeta(type)
            }

            cache.clearContactsOfTypes(source.contactTypes)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    fun fetchContactsForRequests(requestList: List<ContactID>, resourceRefreshOldValues: Boolean): Single<List<AbstractContact>> {
        // concatMap keeps request order. Blank or unresolved IDs emit nothing, so the list can be
        // shorter than requestList: three IDs with one blank give at most two contacts.
        return Observable.fromIterable(requestList)
            .concatMap { recordID: ContactID ->
                val contact: Maybe<AbstractContact> = if (recordID.id.isBlank()) {
                    Maybe.empty()
                } else {
                    // cached copy first, then the copy fetched from the server
                    val cached = Maybe.just(recordID)
                        .filter { IdleSourceFilter(resourceRefreshOldValues, app).isEligible(it) }
                        .flatMap { cache.getContactById(it) }
                    // Types with no server request complete empty here. Such a contact is found
                    // only when the cache is eligible and holds it.
                    val fetched = fetchByContactType(recordID)
                        .flatMap { fetchedContact -> cache.insertContact(fetchedContact) }
                    Maybe.concat(cached, fetched)
                        .filter { true }
                        .ofType(AbstractContact::class.java)
                        .firstElement()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
                // The Maybe becomes an Observable of zero or one item, so toList can collect it.
                contact.toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
            .toList()
    }

    /**
     * Same cache-then-server lookup as fetchContactsForRequests, applied to a single ID.
     */
    fun loadContact(contactID: ContactID, resourceRefreshOldValues: Boolean): Maybe<AddressContact> {
        val contact: Maybe<AbstractContact> = if (contactID.id.isBlank()) {
            Maybe.empty()
        } else {
            // cached copy first, then the copy fetched from the server
            val cached = Maybe.just(contactID)
                .filter { IdleSourceFilter(resourceRefreshOldValues, app).isEligible(it) }
                .flatMap { cache.getContactById(it) }
            val fetched = fetchByContactType(contactID)
                .flatMap { fetchedContact -> cache.insertContact(fetchedContact) }
            Maybe.concat(cached, fetched)
                .filter { true }
                .ofType(AbstractContact::class.java)
                .firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        // A contact that is not an AddressContact completes empty instead of failing.
        return contact
            .ofType(AddressContact::class.java)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun refreshSource(contactSource: ContactSource, resourceRefreshOldValues: Boolean) {
        synchronized(this) {
            val pager = pagersBySource[contactSource]
            // Does nothing when no list has been built for the source yet.
            pager?.refresh(resourceRefreshOldValues)
        }
    }

    private fun buildPagedResult(
        factory: DataSource.Factory<Int, AbstractContact>,
        source: ContactSource,
        servicerGuid: String,
        forceRefresh: Boolean
    ): PagedContactsResult {
        // May reuse and reconfigure a pager that earlier results for this source are still bound
        // to.
        val pager = this.getOrCreatePager(source, servicerGuid, forceRefresh)
        val networkState = pager.networkState
        // Pages hold 20 items with no placeholders. A prefetch distance of 2 starts the next load
        // when the user is within 2 items of the loaded end. When the cache runs out of rows, the
        // pager is asked to fetch more.
        val config = PagedList.Config.Builder().setPrefetchDistance(2).setPageSize(20).setEnablePlaceholders(false).build()
        val pagedList = LivePagedListBuilder(factory, config).setBoundaryCallback(pager).build()
        // networkState and refreshState belong to the shared pager, so every result for the same
        // source sees the same states.
        return PagedContactsResult(source, pagedList, networkState, pager.refreshState)
    }

    private fun getOrCreatePager(source: ContactSource, servicerGuid: String, forceRefresh: Boolean): ContactsPager {
        return synchronized(this) {
            synchronized(this) {
                var pager = pagersBySource[source]
                // There are three cases. An existing pager with another GUID gets the new flag and
                // then the new GUID. A pager with the same GUID only gets the flag. No pager means
                // a new one with empty search text is built and stored.
                if (pager != null && pager.servicerGuid != servicerGuid) {
                    pager.setForceRefresh(forceRefresh)
                    pager.updateServicerGuid(servicerGuid)
                } else if (pager?.servicerGuid == servicerGuid) {
                    // The branch is reached only when pager is non-null, because
                    // null?.servicerGuid equals servicerGuid only if servicerGuid were null, and
                    // it is a non-null String.
                    pager!!.setForceRefresh(forceRefresh)
                } else {
                    pager = ContactsPager(
                        source,
                        snServiceProvider,
                        cache,
                        phoneContactsPuller,
                        pagedContactsHistory,
                        loansPuller,
                        profileProvider,
                        logUtils,
                        userPermissions,
                        "",
                        servicerGuid,
                        forceRefresh
                    )
                    pagersBySource[source] = pager
                }
                // The pager is returned while still holding the lock, so the map write above is
                // visible to other callers of this method.
                pager
            }
        }
    }
}
