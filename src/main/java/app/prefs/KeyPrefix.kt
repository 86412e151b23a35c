package app.prefs

/**
 * Key prefixes for caches that want a whole-namespace wipe at once (contacts cache, profile cache,
 * loans cache, etc.). Each prefix is paired with a [CacheKey] holding the members currently under it,
 * so `clearPrefix` can throw away just that one cache's entries.
 */
enum class KeyPrefix(
    private val prefix: String,
    private val keyValuesSet: CacheKey
) {
    /**
     * The paired CacheKey set lists the full prefixed keys that setPrefixed wrote, and clearPrefix
     * removes only those.
     */
    CONTACTS_META("contacts_meta", CacheKey.CONTACTS_META_KEYS),
    LOANS_META("loans_meta", CacheKey.LOANS_META_KEYS),
    CACHED_PROFILE("cached_profile", CacheKey.CACHED_PROFILE_KEYS),
    LAST_LINKS_UPDATE("last_links_update", CacheKey.LAST_LINKS_UPDATE_KEYS);

    fun getKeyValuesSet(): CacheKey = keyValuesSet

    /**
     * For example, CONTACTS_META.prefixedKey("abc") gives "contacts_meta_abc".
     */
    fun prefixedKey(key: String): String = "${prefix}_${key}"
}
