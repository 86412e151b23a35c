/*
 * Provides the loan-officer profile, keyed by device id, from a memory cache, a disk cache or a
 * GraphQL query. It offers an Rx version (`getProfile`) and a coroutine version (`syncProfile`).
 * When the session is logged in, the query sends the activation code and the user guid; otherwise
 * it uses the public query with the activation code alone. Each network result goes through
 * `storeProfile`, which fills both caches, the update time, the default state and the session's
 * feature flags.
 */
package app.profile

import api.ApiClients
import app.auth2.SessionStorage
import app.contacts2.ProfileCache
import app.graphql.GetLoProfileQuery
import app.graphql.GetPublicLOProfileQuery
import app.loans.RxSchedulers
import app.prefs.AppPreferences
import app.prefs.LongPref
import app.prefs.StringPref
import app.rxcall.toSingleDefault
import app.ui.util.maybeOf
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import contacts.LOProfile
import com.apollographql.apollo3.api.Optional
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ProfileRepository(
    private val application: GlobalApplication,
    private val prefs: AppPreferences,
    private val sessionStorage: SessionStorage,
    private val serviceProvider: ApiClients,
    private val profileCache: ProfileCache
) {
    /**
     * Runs on the IO dispatcher and turns any exception into null, so a failed request looks the
     * same as one that returned no data. A missing activation code is sent as an empty string.
     */
    private suspend fun fetchActivatedProfileSuspend(): LOProfile? = withContext(Dispatchers.IO) {
        try {
            val sessionId = prefs.getStringValue(StringPref.ACTIVATION_CODE) ?: ""
            return@withContext if (sessionStorage.isLoggedIn()) {
                val guid = sessionStorage.getSession().appUserGuid
                val optionalGuid = Optional.presentIfNotNull(guid)
                val response = serviceProvider.getApolloClient().query(
                    GetLoProfileQuery(sessionId, optionalGuid)
                ).execute()
                response.data?.toLoProfile()
            } else {
                val response = serviceProvider.getApolloClient().query(
                    GetPublicLOProfileQuery(sessionId)
                ).execute()
                response.data?.toLoProfile()
            }
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Reads through `loadProfile` only; the in-memory cache is not consulted here.
     */
    fun getCachedProfile(): LOProfile? = profileCache.loadProfile(prefs.getOrCreateDeviceId())

    /** The stored profile, or null before one was loaded. */
    val profile: LOProfile?
        get() = getCachedProfile()

    // Memory, then disk, then network unless a refresh is forced; a network result is stored.
    fun getProfile(forceRefresh: Boolean): Maybe<LOProfile> {
        val deviceId = prefs.getOrCreateDeviceId()
        val memory = maybeOf(profileCache.getCached(deviceId))
        // Completes empty when nothing is stored on disk. A disk hit is copied into the memory
        // cache so the next call finds it there.
        val disk = RxSchedulers.maybeFromEmitter<LOProfile> { emitter ->
            val profile = profileCache.loadProfile(deviceId)
            profile?.let(emitter::onSuccess) ?: emitter.onComplete()
        }.doOnSuccess { profileCache.cacheProfile(deviceId, it) }
        // Fails with `NotConnectedException` when offline. An empty reply becomes
        // `LOProfile.EMPTY`, which is added after the store step and so is never cached.
        val network = fetchProfileFromNetwork()
            .subscribeOn(Schedulers.io())
            .doAfterSuccess { storeProfile(it, deviceId) }
            .defaultIfEmpty(LOProfile.EMPTY)
        // `concat` subscribes to each source only after the one before it completes empty, and
        // `firstElement` stops at the first value. A memory hit therefore never touches the disk
        // or the network; a forced refresh skips both caches.
        val source = if (forceRefresh) network else Maybe.concat(memory, disk, network).firstElement()
        return source.observeOn(AndroidSchedulers.mainThread())
    }

    // All three sources start at once; the first non-null result in the preferred order wins.
    suspend fun syncProfile(forceRemote: Boolean): LOProfile = withContext(Dispatchers.IO) {
        val deviceId = prefs.getOrCreateDeviceId()
        // All three lookups start at once on the IO dispatcher, so a slow network call does not
        // delay the cache reads.
        val memoryResult = async { profileCache.getCached(deviceId) }
        val diskResult = async { profileCache.loadProfile(deviceId) }
        val networkResult = async {
            val profile = fetchActivatedProfileSuspend()
            profile?.let { storeProfile(it, deviceId) }
            profile
        }
        if (forceRemote) {
            // A forced remote load prefers the network and falls back to memory, then disk, then
            // `LOProfile.EMPTY`.
            networkResult.await() ?: memoryResult.await() ?: diskResult.await() ?: LOProfile.EMPTY
        } else {
            // A memory hit cancels the disk and network lookups; a disk hit cancels only the
            // network lookup.
            memoryResult.await()?.also {
                diskResult.cancel()
                networkResult.cancel()
            } ?: diskResult.await()?.also { networkResult.cancel() }
                ?: networkResult.await() ?: LOProfile.EMPTY
        }
    }

    private fun fetchProfileFromNetwork(): Maybe<LOProfile> {
        // Being offline is reported as an error rather than as an empty result.
        if (!application.isConnected) {
            return Maybe.error(NotConnectedException())
        } else {
            val sessionId = prefs.getStringValue(StringPref.ACTIVATION_CODE) ?: ""
            val single = if (sessionStorage.isLoggedIn()) {
                val guid = Optional.presentIfNotNull(sessionStorage.getSession().appUserGuid)
                serviceProvider.getApolloClient().query(GetLoProfileQuery(sessionId, guid))
                    .toSingleDefault()
                    .flatMapMaybe { maybeOf(it.data?.toLoProfile()) }
            } else {
                serviceProvider.getApolloClient().query(GetPublicLOProfileQuery(sessionId))
                    .toSingleDefault()
                    .flatMapMaybe { maybeOf(it.data?.toLoProfile()) }
            }
            return single
        }
    }

    private fun storeProfile(profile: LOProfile, deviceId: String) {
        // The update time is recorded only if the device id still matches the current one. The
        // profile itself is cached and saved under the given id either way.
        if (deviceId == prefs.getOrCreateDeviceId()) {
            prefs.setLongValue(LongPref.LAST_PROFILE_UPDATE, System.currentTimeMillis())
        }
        profileCache.cacheProfile(deviceId, profile)
        profileCache.saveProfile(deviceId, profile)
        prefs.setStringValue(StringPref.DEFAULT_LO_STATE, profile.state)
        sessionStorage.setFeatureFlags(profile.featureFlags)
    }
}
