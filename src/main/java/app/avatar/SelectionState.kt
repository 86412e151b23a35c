package app.avatar

/**
 * A yes/no choice: the two labels, the answer (null until one is picked), whether it can be
 * changed, and an error with its message.
 */
data class SelectionState(
    val yesLabel: String,
    val noLabel: String,
    val answer: Boolean? = null,
    val isEnabled: Boolean = true,
    val hasError: Boolean = false,
    val errorMessage: String = "",
) {
    // The choice under the names of the account form: the "selected" label is the yes side
    constructor(
        unselectedLabel: String,
        selectedLabel: String,
        selectedValue: Boolean? = null,
    ) : this(yesLabel = selectedLabel, noLabel = unselectedLabel, answer = selectedValue)

    /** The answer, under the name the account form reads it by. */
    val value: Boolean? get() = answer
}
