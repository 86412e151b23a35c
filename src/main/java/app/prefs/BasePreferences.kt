package app.prefs

import android.content.Context
import android.content.SharedPreferences
import logging.Logger2
import com.ralmetia.GlobalApplication
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Thin wrapper over Android's SharedPreferences that skips the boilerplate
 * of getting a prefs object and checking contains(). Subclasses figure out
 * which keys to store and how to store them.
 *
 * Typed writers cover Boolean, Int, Long, String, and String-sets. [putAll]
 * takes Int, String, Boolean, Long and Float values and logs anything else.
 */
abstract class BasePreferences(
    private val application: GlobalApplication,
    private val keysClass: Class<*>? = null,
    namespace: String = DEFAULT_NAMESPACE
) {

    companion object {
        const val DEFAULT_NAMESPACE = "com.ralmetia"
    }

    /**
     * Opened once per instance. Every accessor reads and writes this one namespace file.
     */
    private val prefs = application.getSharedPreferences(namespace, Context.MODE_PRIVATE)

    protected fun getApplication(): GlobalApplication = application

    fun contains(key: String): Boolean = prefs.contains(key)

    /** Boolean read. Tri-state: null if the key was never written. */
    protected fun getBooleanOrNull(key: String): Boolean? =
        if (prefs.contains(key)) prefs.getBoolean(key, false) else null

    /**
     * The default applies only when the key is absent. A stored false is still returned as false.
     */
    protected fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        getBooleanOrNull(key) ?: defaultValue

    protected fun getInt(key: String, defaultValue: Int): Int =
        getIntOrNull(key) ?: defaultValue

    /**
     * SharedPreferences.getInt throws ClassCastException if the key holds a non-int value. The
     * contains check does not guard against that.
     */
    protected open fun getIntOrNull(key: String): Int? =
        if (prefs.contains(key)) prefs.getInt(key, 0) else null

    protected fun getLong(key: String, defaultValue: Long): Long =
        getLongOrNull(key) ?: defaultValue

    protected fun getLongOrNull(key: String): Long? =
        if (prefs.contains(key)) prefs.getLong(key, 0) else null

    fun getString(key: String): String? = prefs.getString(key, null)

    protected fun getStringOrDefault(key: String, defaultValue: String): String =
        getString(key) ?: defaultValue

    /**
     * The elvis covers a null platform return. Callers should not mutate the returned set;
     * AppPreferences builds new sets with + and -.
     */
    protected fun getStringSet(key: String): Set<String> =
        prefs.getStringSet(key, emptySet()) ?: emptySet()

    /**
     * Walks the public static String fields on [keysClass] via reflection and
     * removes the pref entries named by their values.
     */
    fun clearDeclaredKeys() {
        // Without a keys class there is nothing to walk, so nothing is removed.
        if (keysClass == null) return

        val editor = prefs.edit()
        for (field: Field in keysClass.declaredFields) {
            val mod = field.modifiers
            // Only public static String fields are used. field.get(null) needs a static field, and
            // non-String constants are ignored.
            if (Modifier.isPublic(mod) && Modifier.isStatic(mod) && String::class.java == field.type) {
                try {
                    editor.remove(field.get(null) as String)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }
        }
        // All removals go out in one asynchronous apply.
        editor.apply()
    }

    /**
     * True if ANY of the keys are set and equal to true.
     */
    protected open fun anyTrue(vararg keys: String): Boolean {
        for (key in keys) {
            try {
                // A key holding a non-boolean throws ClassCastException. It is printed and
                // skipped, and the loop moves on to the next key.
                if (prefs.contains(key) && prefs.getBoolean(key, false)) return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Shared write helper. Null/blank key is a silent no-op, but a null
     * value is an explicit "clear this key" rather than a skippable write.
     */
    protected fun putValue(key: String?, value: Any?, writer: (SharedPreferences.Editor, String, Any) -> Unit) {
        // Returns before touching prefs, so neither a removal nor a write happens.
        if (key.isNullOrBlank()) return

        // A null value is a deliberate "clear this key", not a no-op, so
        // callers of typed putters can actually reset a preference.
        if (value == null) removeKeys(key)
        // Removal goes through its own editor, so a null value never also reaches the writer.
        if (value != null) {
            val editor = prefs.edit()
            // The writer casts value, so the value's runtime type must match the typed putter.
            writer.invoke(editor, key, value)
            editor.apply()
        }
    }

    protected fun putBoolean(key: String?, value: Boolean?) =
        putValue(key, value) { editor, k, v -> editor.putBoolean(k, v as Boolean) }

    protected fun putInt(key: String?, value: Int?) =
        putValue(key, value) { editor, k, v -> editor.putInt(k, v as Int) }

    protected fun putLong(key: String?, value: Long?) =
        putValue(key, value) { editor, k, v -> editor.putLong(k, v as Long) }

    protected fun putString(key: String?, value: String?) =
        putValue(key, value) { editor, k, v -> editor.putString(k, v as String) }

    protected fun putStringSet(key: String, value: Set<String>) =
        putValue(key, value) { editor, k, v ->
            @Suppress("UNCHECKED_CAST")
            editor.putStringSet(k, v as Set<String>)
        }

    /**
     * Writes all [entries] into the prefs file in one batch instead of
     * calling put* per entry.
     */
    fun putAll(entries: Map<String, Any?>) {
        val editor = prefs.edit()
        for ((key, value) in entries) {
            // Null and unsupported types such as Double are logged and skipped. A null does not
            // clear its key here, and the rest of the batch is still written.
            when (value) {
                is Int -> editor.putInt(key, value)
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> Logger2.log("Invalid prefs type")
            }
        }
        // One apply for the whole batch.
        editor.apply()
    }

    /** Wipes whichever keys the caller passes in. Null and blank strings are skipped. */
    fun removeKeys(vararg keys: String?) {
        val editor = prefs.edit()
        // The null check only smart-casts; blanks were already filtered out.
        for (key in keys.filterNot { it.isNullOrBlank() }) if (key != null) editor.remove(key)
        editor.apply()
    }
}
