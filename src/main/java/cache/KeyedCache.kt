package cache

import android.util.LruCache

/**
 * An in-memory LRU cache of [cacheSize] entries of one type, keyed by string.
 */
open class KeyedCache<T : Any>(cacheSize: Int) {

    private val cache = LruCache<String, T>(cacheSize)

    operator fun get(id: String?): T? = id?.let { cache[it] }

    fun remove(id: String?) {
        if (id != null) {
            cache.remove(id)
        }
    }

    fun clear() {
        cache.evictAll()
    }

    /**
     * A null value clears the entry; a null id stores nothing.
     */
    fun put(id: String?, value: T?) {
        remove(id)
        if (value != null && id != null) {
            cache.put(id, value)
        }
    }
}
