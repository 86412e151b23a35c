/*
 * A mutable generic box whose toString prints "P(value=…)" instead of the class name.
 */
package app.api.model

data class ValueHolder<T>(var value: T) {

    override fun toString(): String = "P(value=$value)"
}
