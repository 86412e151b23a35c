/*
 * Wraps an android LruCache keyed by string id that holds any non-null value, each entry weighing
 * 1, so cacheSize caps the entry count. Null ids are ignored.
 */
package cache

import android.util.LruCache

abstract class ObjectCache(cacheSize: Int) {

    private val cache = ObjectLruCache(cacheSize)

    operator fun get(id: String): Any? = cache[id]

    fun remove(id: String?) {
        if (id != null) {
            cache.remove(id)
        }
    }

    fun clear() {
        cache.evictAll()
    }

    fun put(id: String?, value: Any?) {
        // Removing first means put(id, null) deletes the cached entry rather than keeping the old
        // value.
        remove(id)

        if (value != null && id != null) {
            cache.put(id, value)
        }
    }

    internal class ObjectLruCache(size: Int) : LruCache<String, Any>(size) {

        private fun entryWeight(key: String, value: Any): Int {
            return 1
        }

        override fun sizeOf(key: String, value: Any): Int {
            return entryWeight(key, value)
        }
    }
}
