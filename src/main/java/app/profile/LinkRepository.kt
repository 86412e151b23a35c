/*
 * Serves contact link lists from three layers (an in-memory LRU of results, the LinksRepository
 * store and the API service) and keeps them in step. Reads go through loadLinks (Rx) or
 * fetchLinksSuspend (coroutines). Both key every layer by the request, and both choose stored or
 * network data from the merged flag and the request's last network refresh, which is kept in
 * preferences. Writes send the request to the server, then save the server's answer to the store
 * and the memory cache.
 */
package app.profile

import android.annotation.SuppressLint
import android.util.LruCache
import app.auth2.SessionStorage
import app.prefs.AppPreferences
import app.prefs.KeyPrefix
import app.prefs.StringPref
import app.ui.util.maybeOf
import api.ApiClients
import com.ralmetia.GlobalApplication
import contacts.AbstractContact
import contacts.AbstractLink
import contacts.ContactID
import contacts.ContactItem
import contacts.ContactScopedRequest
import contacts.DeleteLinksRequest
import contacts.GetLinksRequest
import contacts.LinkResult
import contacts.UpdateLinksRequest
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

class LinkRepository constructor(
    private val prefs: AppPreferences,
    private val linksDb: LinksRepository,
    private val serviceProvider: ApiClients,
    private val sessionStorage: SessionStorage,
    private val app: GlobalApplication,
) {

    companion object {
        /**
         * Maximum number of cached results, because each entry counts as size 1.
         */
        private const val CACHE_SIZE = 5
    }

    private val cache = LinkCache()

    /**
     * An empty Maybe, meaning no layer produced links, becomes an empty list rather than an error.
     */
    fun getLinksSingle(
        merged: Boolean, contact: ContactID?
    ): Single<List<ContactItem>> =
        requestLinks(merged, contact ?: sessionStorage.currentContact)
            .map { it.links }
            .toSingle(emptyList())

    fun requestLinks(
        merged: Boolean,
        contact: ContactID? = null
    ): Maybe<LinkResult> =
        loadLinks(
            GetLinksRequest(contact ?: sessionStorage.currentContact),
            merged
        )
    /** The signed-in contact's links, the home screen's quick links. */
    fun getQuickLinks(merged: Boolean): Maybe<LinkResult> = requestLinks(merged)

    /**
     * The links [request] asks for. A request that may not use the cache goes straight to the
     * server; [background_load] runs the lookup off the main thread (the result still arrives on
     * it).
     */
    fun fetchLinks(request: GetLinksRequest, background_load: Boolean): Maybe<LinkResult> =
        loadLinks(request, merged = !request.useCache).let { links ->
            if (background_load) links.subscribeOn(Schedulers.io()) else links
        }

    /**
     * merged true skips cache and store and, when online, always goes to the network. Example:
     * merged false with a refresh 2 h ago tries cache, then store, then network, and the first hit
     * wins. Merged false with a refresh 25 h ago while online goes to the network only.
     */
    fun loadLinks(request: ContactScopedRequest, merged: Boolean): Maybe<LinkResult> {
        val firstFetch = maybeOf(request)
            .filter { merged.not() }
            .flatMap {
                return@flatMap maybeOf(cache.getLink(it))
            }

        // An empty stored result counts as a miss, so the chain moves on. A hit is copied into
        // memory.
        val memoryLoad: Maybe<LinkResult> = maybeOf(request)
            .filter { merged.not() }
            .flatMap { linksDb.findLink(request) }
            .filter(LinkResult::isNotEmpty)
            .flatMap { cacheResult(request, it) }

        // Runs on the io scheduler, then saves, caches and stamps the refresh time. A missing
        // contact field or activation code is sent as an empty string.
        val actual: Maybe<LinkResult> =
            serviceProvider.service.getLinks(
                request.contact?.contactType?.key ?: "",
                request.contact?.guid ?: "",
                request.isMerged.not(),
                prefs.getStringValue(StringPref.ACTIVATION_CODE) ?: ""
            )
                .subscribeOn(Schedulers.io())
                .flatMap { links ->
                    linksDb.saveLink(request, links)
                }.flatMap { links ->
                    cacheResult(request, links)
                }.doAfterSuccess {
                    // The stamp is keyed by the request's hashCode and read back below and in
                    // fetchLinksSuspend.
                    prefs.setPrefixed(
                        KeyPrefix.LAST_LINKS_UPDATE,
                        request.hashCode().toString(),
                        System.currentTimeMillis().toString()
                    )
                }

        // Links are refreshed from the network at most once a day.
        val freshTime =
            (prefs.getPrefixed(KeyPrefix.LAST_LINKS_UPDATE, request.hashCode().toString())
                ?: "0").toLong() >= System.currentTimeMillis() - 86_400_000L

        // Offline, the layered chain serves even merged requests, so stored data can still answer.
        return (if ((merged.not() && freshTime) || app.isOnline().not()) {
            // concat subscribes to the next source only after the previous one completes empty,
            // and firstElement stops at the first value, so a cache or store hit avoids the
            // network call.
            Maybe.concat(firstFetch, memoryLoad, actual).firstElement()
        } else {
            actual
        }).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Coroutine counterpart of loadLinks. It returns an empty LinkResult instead of completing
     * empty.
     */
    private suspend fun fetchLinksSuspend(
        request: ContactScopedRequest,
        merged: Boolean
    ): LinkResult = withContext(Dispatchers.IO) {
        val cachedLinks = cache.getLink(request)
        if (merged.not() && cachedLinks != null) {
            cachedLinks
        } else {
            // Store and network lookups start together, so the request may already be sent before
            // the branch below picks one.
            val memoryFetch = async {
                linksDb.findLink(request).awaitSingleOrNull().also { result ->
                    if (result != null) {
                        cache.putLink(request, result)
                    }
                }
            }

            val actual = async {
                if (app.isOnline()) {
                    serviceProvider.service.getLinks(
                        request.contact?.contactType?.key ?: "",
                        request.contact?.guid ?: "",
                        request.isMerged.not(),
                        prefs.getStringValue(StringPref.ACTIVATION_CODE) ?: ""
                    ).awaitSingleOrNull()?.also {
                        // The store save is awaited before caching.
                        linksDb.saveLink(request, it).awaitSingleOrNull()
                        cache.putLink(request, it)
                    }
                } else {
                    null
                }
            }

            // Unlike loadLinks, this flag is true when the data is stale: the last refresh is over
            // 86,400,000 ms (one day) old, or was never recorded ("0").
            val freshTime =
                (prefs.getPrefixed(KeyPrefix.LAST_LINKS_UPDATE, request.hashCode().toString())
                    ?: "0").toLong().let { it < System.currentTimeMillis() - 86_400_000L }

            // Merged or stale: network first, then the cached copy, then the store. Otherwise the
            // store comes first and a hit cancels the network call. Example: refresh 3 h ago and
            // stored links present gives the stored answer.
            val result = if ((merged || freshTime)) {
                actual.await() ?: cachedLinks ?: memoryFetch.await()
                ?: LinkResult()
            } else {
                memoryFetch.await()?.also {
                    actual.cancel()
                } ?: actual.await() ?: LinkResult()
            }

            result
        }
    }

    suspend fun loadLinksSuspend(contact: ContactID? = null, merged: Boolean = false): LinkResult =
        fetchLinksSuspend(
            GetLinksRequest(contact ?: sessionStorage.currentContact),
            merged
        )

    /** The current contact's links; forceRefresh prefers the network over the stored copies. */
    suspend fun loadLinksSuspend(forceRefresh: Boolean): LinkResult =
        fetchLinksSuspend(GetLinksRequest(sessionStorage.currentContact), forceRefresh)

    fun fetchContactLinks(
        links: List<ContactItem>,
        abstractContact: AbstractContact
    ): Single<List<ContactItem>> =
        fetchContactLinks(
            links,
            abstractContact.contactKey
        )


    /**
     * The server's answer is stored against the update request but cached under a non-merged
     * GetLinksRequest for the contact, so cached reads can pick it up. An empty answer gives an
     * empty list.
     */
    @SuppressLint("CheckResult")
    fun fetchContactLinks(
        links: List<ContactItem>,
        contactID: ContactID
    ): Single<List<ContactItem>> {
        val request = UpdateLinksRequest(links, contactID)
        return serviceProvider.service.updateLinks(request)
            .flatMap { linksDb.saveLink(request, it) }
            .flatMap { cacheResult(GetLinksRequest(contactID, isMerged = false), it) }
            .map { it.links }
            .toSingle(emptyList())
    }

    /** Stores [links] as [contactID]'s own links; the answer is the links the server now holds. */
    fun save(contactID: ContactID, links: List<AbstractLink>): Single<List<ContactItem>> =
        fetchContactLinks(links.map { it.toContactItem() }, contactID)

    /**
     * Memory is cleared at once. The store clear runs unobserved with its errors dropped, so this
     * returns before it finishes.
     */
    fun clearAndSync() {
        cache.evictAll()
        linksDb.clearLinks()
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Same flow as the update path: server delete, store save of the answer, then caching under a
     * non-merged GetLinksRequest.
     */
    @SuppressLint("CheckResult")
    fun deleteLinks(
        contactID: ContactID,
        linkIds: List<String>
    ): Maybe<LinkResult> {
        val request =
            DeleteLinksRequest(linkIds, contactID, false)
        return serviceProvider.service.deleteLinks(request)
            .flatMap {
                linksDb.saveLink(request, it)
            }.flatMap { cacheResult(GetLinksRequest(contactID, isMerged = false), it) }
    }

    /** Removes the links [item_ids] from [partner]'s own links. */
    fun deleteLinks(item_ids: List<String>, partner: AbstractContact): Maybe<LinkResult> =
        deleteLinks(partner.contactKey, item_ids)

    /**
     * Wraps the result so caching can sit inside a flatMap chain.
     */
    private fun cacheResult(request: ContactScopedRequest, result: LinkResult): Maybe<LinkResult> {
        cache.putLink(request, result)
        return maybeOf(result)
    }

    private class LinkCache {
        private val lru = LinkLruCache()
        fun evictAll(){
            lru.evictAll()
        }

        fun getLink(
            key: ContactScopedRequest
        ): LinkResult? = lru.get(key)

        fun putLink(
            key: ContactScopedRequest,
            value: LinkResult
        ) {
            lru.put(key, value)
        }

        /**
         * sizeOf returns 1, so CACHE_SIZE counts entries. A sixth distinct request evicts the
         * least recently used one.
         */
        private class LinkLruCache :
            LruCache<ContactScopedRequest, LinkResult>(CACHE_SIZE) {
            override fun sizeOf(
                key: ContactScopedRequest,
                value: LinkResult
            ): Int =
                1
        }
    }
}
