package app.ui.util

/**
 * Returns the value for [key] if the map contains it, otherwise [defaultValue].
 *
 * @receiver [Map]
 */
fun <K, V> Map<K, V>.getOrDefault(key: K, defaultValue: V): V {
    // containsKey is checked so a key mapped to null returns null instead of defaultValue.
    return if (containsKey(key)) getValue(key) else defaultValue
}
