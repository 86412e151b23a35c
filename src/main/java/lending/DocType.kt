package lending

/**
 * A documentation type a product search can be limited to, by the raw value the pricing API
 * uses. The app only passes stored values on, so any raw value is kept as it is.
 */
data class DocType(val rawValue: String) {

    companion object {
        fun fromRawValue(rawValue: String): DocType = DocType(rawValue)
    }
}
