/*
 * Keeps one validation callback per integer key in insertion order, runs the callback for a given
 * key on demand, and logs each registration and removal.
 */
package app.ui5

import logging.Logger2

class ValidatorRegistry {
    private val validators = LinkedHashMap<Int, (() -> Boolean)>()

    fun register(key: Int, validator: () -> Boolean) {
        validators[key] = validator
        Logger2.log(
            "ADDED $key"
        )
    }

    fun unregister(key: Int) {
        validators.remove(key)
        Logger2.log(
            "REMOVED $key"
        )
    }

    fun validate(key: Int): Boolean {
        // A key with no registered callback validates as false rather than throwing.
        return validators[key]?.invoke() ?: false
    }

    fun isEmpty(): Boolean = validators.isEmpty()
}
