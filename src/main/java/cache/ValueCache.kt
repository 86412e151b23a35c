/*
 * Caches UniqueIdentifiable values in an android LruCache under each value's own uniqueId; every
 * entry weighs 1, so cacheSize caps the entry count.
 */
package cache

import android.util.LruCache

abstract class ValueCache(cacheSize: Int) {

    private val cache = ValueLruCache(cacheSize)

    operator fun get(id: String): UniqueIdentifiable? = cache[id]

    fun remove(id: String?) {
        if (id != null) {
            cache.remove(id)
        }
    }

    fun clear() {
        cache.evictAll()
    }

    fun put(value: UniqueIdentifiable?) {
        // A null value or a null uniqueId gives a null id, so remove and the put below both skip
        // and the call changes nothing.
        val id = value?.uniqueId

        remove(id)

        if (value != null && id != null) {
            cache.put(id, value)
        }
    }

    internal class ValueLruCache(size: Int) : LruCache<String, UniqueIdentifiable>(size) {

        private fun entryWeight(key: String, value: UniqueIdentifiable): Int {
            return 1
        }

        override fun sizeOf(key: String, value: UniqueIdentifiable): Int {
            return entryWeight(key, value)
        }
    }
}
