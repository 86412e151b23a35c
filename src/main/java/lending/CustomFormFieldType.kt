package lending

/**
 * The input type of one field of a custom form, by the raw value the API sends. The app shows the
 * field by its fragment (SSN, date, state) and passes the type on, so any raw value is kept as it
 * is.
 */
data class CustomFormFieldType(val rawValue: String) {

    companion object {
        fun fromRawValue(rawValue: String): CustomFormFieldType = CustomFormFieldType(rawValue)
    }
}
