/*
 * Names cache entries as PrefKey values, each with its storage string. No constant passes
 * keepAcrossSessions, so isKeptAcrossSessions returns false for all five.
 */
package app.prefs

enum class CacheKey(
    override val key: String,
    override val keepAcrossSessions: Boolean = false,
) : PrefKey {
    SCREENSHOT_LIST("screenshot_list"),
    CACHED_PROFILE_KEYS("cached_profiles"),
    CONTACTS_META_KEYS("contacts_meta_keys"),
    LOANS_META_KEYS("loans_meta_keys"),
    LAST_LINKS_UPDATE_KEYS("last_links_update_keys");

    override fun isKeptAcrossSessions(): Boolean {
        return keepAcrossSessions
    }
}
