package app.prefs

import com.ralmetia.GlobalApplication
import java.util.UUID

class AppPreferences(application: GlobalApplication) : BasePreferences(application) {

    /**
     * Blows away every key in [keys] whose `keepAcrossSessions` flag is false. Anything
     * keeping across sessions (env, device id, activation code) stays put.
     */
    private fun <T> clearNonPersistent(keys: Array<T>) where T : Enum<T>, T : PrefKey {
        // Each key is removed through its own removeKeys call, so each removal is a separate
        // apply.
        keys.filterNot { it.keepAcrossSessions }
            .map { it.key }
            .forEach(::removeKeys)
    }

    /**
     * Reset. Clears every prefixed cache and everything in the Long, String,
     * cache-set and Boolean keys that isn't marked as a cross-session key.
     */
    fun resetAll() {
        // Must run before the CacheKey sets are cleared below. clearPrefix reads those sets to
        // find its keys, and once they are gone the prefixed entries could not be found.
        KeyPrefix.values().forEach(::clearPrefix)
        clearNonPersistent(LongPref.values())
        clearNonPersistent(StringPref.values())
        clearNonPersistent(CacheKey.values())
        clearNonPersistent(BoolPref.values())
    }

    // ---- Generic PrefKey accessors ----

    fun hasKey(key: PrefKey): Boolean = contains(key.key)
    fun getFlag(key: BoolPref): Boolean = getBoolean(key.key, key.defaultValue)
    fun setFlag(key: BoolPref, value: Boolean) = putBoolean(key.key, value)
    fun getIntValue(key: IntPref): Int = getInt(key.key, key.defaultValue)
    fun setIntValue(key: IntPref, value: Int) = putInt(key.key, value)
    fun getLongValue(key: LongPref): Long = getLong(key.key, key.defaultValue)
    fun setLongValue(key: LongPref, value: Long) = putLong(key.key, value)

    /** Returns the stored value, or the key's default when it is unset. */
    fun getStringValue(key: StringPref): String? = getString(key.key) ?: key.defaultValue

    /**
     * A null value clears the key. An empty string is only stored for keys
     * whose [StringPref.allowEmpty] is true; otherwise it clears the key too.
     */
    fun setStringValue(key: StringPref, value: String?) {
        // A null value always clears the key. When allowEmpty is true, the null still reaches
        // putValue, which removes the key.
        if (value.isNullOrEmpty() && !key.allowEmpty) removeKeys(key.key)
        else putString(key.key, value)
    }

    /** Same as [getStringValue]. */
    fun getString(key: StringPref): String? = getStringValue(key)

    /** Same as [getStringValue]. */
    fun string(key: StringPref): String? = getStringValue(key)

    /** Same as [setStringValue]. */
    fun putString(key: StringPref, value: String?) = setStringValue(key, value)

    fun put(key: StringPref, value: String?) = setStringValue(key, value)

    /** Same as [getFlag]. */
    fun getBoolean(key: BoolPref): Boolean = getFlag(key)

    fun putBoolean(key: BoolPref, value: Boolean) = setFlag(key, value)

    fun getStringSetFor(key: CacheKey): Set<String> = getStringSet(key.key)

    /** Replaces the whole set. */
    fun setStringSet(key: CacheKey, value: Set<String>) = putStringSet(key.key, value)

    /** Adds [value] to the stored set. */
    fun addToSet(key: CacheKey, value: String) {
        // This is a read-then-write, not atomic. Adding a value already in the set leaves it
        // unchanged.
        setStringSet(key, getStringSetFor(key) + value)
    }

    fun removeFromSet(key: CacheKey, value: String) = setStringSet(key, getStringSetFor(key) - value)

    fun clearPrefix(prefix: KeyPrefix) {
        // The CacheKey set itself stays as it is. Removing a key that is already gone does
        // nothing.
        getStringSetFor(prefix.getKeyValuesSet()).forEach { key -> removeKeys(key) }
    }

    fun setPrefixed(prefix: KeyPrefix, key: String, value: String?) {
        // The entry is removed, but its name stays in the CacheKey set.
        if (value == null) {
            removeKeys(prefix.prefixedKey(key))
            return
        }
        // The key is registered before the write so clearPrefix can find every stored entry.
        addToSet(prefix.getKeyValuesSet(), prefix.prefixedKey(key))
        putString(prefix.prefixedKey(key), value)
    }

    /** Reads a namespaced entry, returning null for anything that was never written. */
    fun getPrefixed(prefix: KeyPrefix, key: String): String? = getString(prefix.prefixedKey(key))

    fun setLoanScreenTitle(list: List<*>) {
        // A list of size 2 gives "res:nav_loans"; a list of size 0 or 1 gives "res:nav_my_loan".
        setStringValue(StringPref.MY_LOAN_SCREEN_TITLE, "res:nav_" + if (list.size > 1) "loans" else "my_loan")
    }

    /**
     * Returns the stored device id, or generates + persists a new UUID the first time.
     */
    fun getOrCreateDeviceId(): String {
        val key = StringPref.DEVICE_ID
        // A blank stored id is replaced. The new UUID is non-empty, so setStringValue stores it
        // despite allowEmpty being false.
        return getStringValue(key).takeUnless { it.isNullOrBlank() } ?: UUID.randomUUID().toString().also { created ->
            setStringValue(key, created)
        }
    }
}
