/*
 * Concrete stat with a given type and message, used for new and stored stats.
 */
package app.di.providers

data class GenericStatEntry(override val type: String, override val msg: Map<String, Any>) : StatEntry()
