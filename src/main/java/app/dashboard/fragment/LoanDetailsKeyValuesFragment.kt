package app.dashboard.fragment

/**
 * A row as the LoanDetailsKeyValuesFragment selection returns it: keys and values.
 */
data class LoanDetailsKeyValuesFragment(
    val __typename: String,
    val onLoanDetailsKeyValues: OnLoanDetailsKeyValues?
) {
    /**
     * One key, its value and the value type.
     */
    data class KeyValue(
        val key: String?,
        val value: String?,
        val type: String?
    )

    /**
     * The LoanDetailsKeyValues fields.
     */
    data class OnLoanDetailsKeyValues(
        val keyValues: List<KeyValue?>?
    )
}
