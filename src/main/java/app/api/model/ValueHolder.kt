package app.api.model

data class ValueHolder(var value: Any?) {

    /**
     * Prints the label P rather than the class name.
     */
    override fun toString(): String = "P(value=$value)"
}
