/*
 * Keeps LOProfile objects in two tiers: a small in-memory LRU filled through cacheProfile and read
 * by getCached, and prefixed preference entries written by saveProfile and read by loadProfile.
 * The two tiers are independent, so loading from preferences does not fill memory. Persisted
 * entries can be read only under the build number stamped by the last save. clear wipes both
 * tiers.
 */
package app.contacts2

import android.util.LruCache
import app.json.toJsonString
import app.prefs.AppPreferences
import app.prefs.CacheKey
import app.prefs.KeyPrefix
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import contacts.LOProfile
import org.json.JSONObject

class ProfileCache(
    private val application: GlobalApplication,
    private val prefs: AppPreferences) {

    private val cache = MemoryCache()

    fun clear() {
        cache.evictAll()
        prefs.clearPrefix(KeyPrefix.CACHED_PROFILE)
    }

    fun getCached(code: String): LOProfile? {
        return cache[code]
    }

    fun loadProfile(code: String?): LOProfile? {
        val cachedVersion = prefs.getStringValue(StringPref.PROFILE_VERSION)
        val version = application.getBuildInfo().getBuildNumber().toString()
        // When the stored version differs from the current build number, null is returned before
        // any entry is looked up, so every stored profile is unreadable.
        if (cachedVersion != version) {
            return null
        }
        // The device's own profile is stored under an empty key
        val key =
            if (code == null || code == prefs.getOrCreateDeviceId()) ""
            else code
        val profileString = prefs.getPrefixed(KeyPrefix.CACHED_PROFILE, key)
        // Blank or missing entries read as null, and that includes entries cleared by saving a
        // null profile.
        return if (profileString == null || profileString.isBlank()) {
            null
        } else {
            val profileJson = JSONObject(profileString)
            LOProfile.PARSER.invoke(profileJson)
        }
    }

    fun cacheProfile(code: String, profile: LOProfile) {
        cache.put(code, profile)
    }

    fun saveProfile(code: String?, profile: LOProfile?) {
        val key =
            if (code == null || code == prefs.getOrCreateDeviceId()) ""
            else code
        if (profile != null) {
            // Saving any profile stamps the current build number that loadProfile checks; entries
            // stored under a different build number are cleared first.
            val version = application.getBuildInfo().getBuildNumber().toString()
            if (prefs.getStringValue(StringPref.PROFILE_VERSION) != version) {
                prefs.clearPrefix(KeyPrefix.CACHED_PROFILE)
            }
            prefs.setStringValue(StringPref.PROFILE_VERSION, version)
            prefs.setPrefixed(KeyPrefix.CACHED_PROFILE, key, profile.toPayload().toJsonString())
            // Only non-device keys are tracked in CACHED_PROFILE_KEYS.
            if (!key.isBlank()) {
                prefs.addToSet(CacheKey.CACHED_PROFILE_KEYS, key)
            }
        } else {
            prefs.setPrefixed(KeyPrefix.CACHED_PROFILE, key, null)
            if (!key.isBlank()) {
                prefs.removeFromSet(CacheKey.CACHED_PROFILE_KEYS, key)
            }
        }
    }

    /**
     * The capacity is 3 and every entry has size 1, so at most three profiles stay in memory
     * before the least recently used one is evicted.
     */
    class MemoryCache: LruCache<String, LOProfile>(3) {
        override fun sizeOf(key: String, value: LOProfile): Int {
            return entrySize(key, value)
        }

        protected fun entrySize(key: String, value: LOProfile): Int {
            return 1
        }
    }
}
